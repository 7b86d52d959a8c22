/*
 * Stand-in for the servers the app and its offer walls talk to: one HTTP server on port 80 of the address
 * that stubs/hosts gives every host the code names (127.0.0.1). It hands each request to the site registered
 * for its Host header; a site answers from the request and its own in-memory state.
 * An unknown host or path answers 404 and is logged to stderr.
 */
package stubs.server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class StubServer {

	/** One site of the server: it answers the requests sent to the hosts it is registered for. */
	public interface Site {
		Response handle(Request request) throws Exception;
	}

	public static class Request {
		public String method;
		public String host;
		public String path;
		public Map<String, String> query = new LinkedHashMap<String, String>();
		/** the form fields of a urlencoded POST, else empty */
		public Map<String, String> form = new LinkedHashMap<String, String>();
		public Map<String, String> headers = new LinkedHashMap<String, String>();
		public byte[] body;

		/** a form field, else a query parameter of that name */
		public String param(String name) {
			String value = form.get(name);
			return value != null ? value : query.get(name);
		}

		public int intParam(String name, int def) {
			try {
				return Integer.parseInt(param(name).trim());
			} catch (Exception e) {
				return def;
			}
		}
	}

	public static class Response {
		public int status = 200;
		public String contentType;
		public byte[] body;

		public Response(int status, String contentType, byte[] body) {
			this.status = status;
			this.contentType = contentType;
			this.body = body;
		}

		public static Response text(String contentType, String text) {
			return new Response(200, contentType, text.getBytes(StandardCharsets.UTF_8));
		}

		public static Response json(String json) {
			return text("application/json; charset=utf-8", json);
		}

		public static Response notFound(Request request) {
			System.err.println("stub server: no answer for " + request.method + " http://" + request.host + request.path);
			return new Response(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
		}
	}

	private static HttpServer sServer;
	private static final Map<String, Site> SITES = new LinkedHashMap<String, Site>();

	/** Starts the server once per JVM; later calls do nothing. */
	public static synchronized void start() throws IOException {
		if (sServer != null) {
			return;
		}
		Sites.register();
		InetAddress address = InetAddress.getByName("api.appserver.example");
		sServer = HttpServer.create(new InetSocketAddress(address, 80), 50);
		sServer.setExecutor(Executors.newCachedThreadPool());
		sServer.createContext("/", StubServer::serve);
		sServer.start();
	}

	public static synchronized void register(Site site, String... hosts) {
		for (String host : hosts) {
			SITES.put(host, site);
		}
	}

	private static void serve(HttpExchange exchange) throws IOException {
		Response response;
		Request request = new Request();
		try {
			request.method = exchange.getRequestMethod();
			String host = exchange.getRequestHeaders().getFirst("Host");
			request.host = host == null ? "" : host.replaceFirst(":\\d+$", "");
			request.path = exchange.getRequestURI().getRawPath();
			for (Map.Entry<String, java.util.List<String>> e : exchange.getRequestHeaders().entrySet()) {
				request.headers.put(e.getKey().toLowerCase(), e.getValue().get(0));
			}
			parseQuery(exchange.getRequestURI().getRawQuery(), request.query);
			request.body = readAll(exchange.getRequestBody());
			String type = request.headers.get("content-type");
			if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
				parseQuery(new String(request.body, StandardCharsets.UTF_8), request.form);
			}
			Site site;
			synchronized (StubServer.class) {
				site = SITES.get(request.host);
			}
			response = site == null ? Response.notFound(request) : site.handle(request);
			if (response == null) {
				response = Response.notFound(request);
			}
		} catch (Exception e) {
			e.printStackTrace();
			response = new Response(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		}
		if (response.contentType != null) {
			exchange.getResponseHeaders().set("Content-Type", response.contentType);
		}
		byte[] body = response.body == null ? new byte[0] : response.body;
		exchange.sendResponseHeaders(response.status, body.length == 0 ? -1 : body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	public static void parseQuery(String query, Map<String, String> into) {
		if (query == null || query.isEmpty()) {
			return;
		}
		for (String pair : query.split("&")) {
			if (pair.isEmpty()) {
				continue;
			}
			int eq = pair.indexOf('=');
			String key = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
		}
	}

	public static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		int n;
		while ((n = in.read(buf)) > 0) {
			out.write(buf, 0, n);
		}
		return out.toByteArray();
	}
}
