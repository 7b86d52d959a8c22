/*
 * Stand-in for the AdPublisher offer wall's servers (ws3a/ws3b.adwall.example): the offers page listing the
 * tasks (each handed out under a task request id), the task packages, and the task feedback that credits the
 * task's points once its reported usage fulfils the task. Requests carry the wall's encoded "info" and are
 * checked against the app's secret; tasks and secrets come from data.json, the rest is kept in memory.
 */
package stubs.server;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import stubs.server.StubServer.Request;
import stubs.server.StubServer.Response;

public class AdPublisherSite implements StubServer.Site {

	private static class Grant {
		String id, app, user;
		JsonObject task;
		boolean done;
	}

	private static final Map<String, Grant> GRANTS = new LinkedHashMap<String, Grant>();
	private static final Map<String, Integer> POINTS = new HashMap<String, Integer>();

	static void register() {
		StubServer.register(new AdPublisherSite(), "ws3a.adwall.example", "ws3b.adwall.example");
	}

	/** the points the wall has credited to a user of an app */
	public static synchronized int points(String app, String user) {
		Integer points = POINTS.get(app + "/" + user);
		return points == null ? 0 : points;
	}

	@Override
	public Response handle(Request request) throws Exception {
		synchronized (AdPublisherSite.class) {
			switch (request.path) {
			case "/android/AdsOffers":
				return offers(request);
			case "/android/Download":
				return download(request);
			case "/android/TaskFeedback":
				return feedback(request);
			default:
				return Response.notFound(request);
			}
		}
	}

	private Response offers(Request request) throws Exception {
		Map<String, String> info = decode(request.query.get("info"));
		String app = info.get("app_id"), user = info.get("user_id");
		String secret = secret(app);
		if (secret == null || !sha256(app + secret + info.get("timestamp") + info.get("udid") + user).equals(info.get("verifier"))) {
			return new Response(403, "text/plain", "verifier error".getBytes(StandardCharsets.UTF_8));
		}
		long now = System.currentTimeMillis() / 1000;
		StringBuilder html = new StringBuilder("<html><body><p>积分: " + points(app, user) + "</p><ul>");
		for (JsonElement element : Data.section("adpublisher").getAsJsonArray("tasks")) {
			JsonObject task = element.getAsJsonObject();
			Grant grant = grant(app, user, task);
			JsonObject sent = task.deepCopy();
			sent.addProperty("TaskRequestID", grant.id);
			sent.addProperty("ActiveDate", now);
			sent.addProperty("RequestDate", now);
			sent.addProperty("DownloadUrl", "http://" + request.host + "/android/Download?request_task_id=" + grant.id);
			String pkg = task.get("PackageName").getAsString();
			html.append("<li>").append(task.get("AdAppName").getAsString()).append(" +").append(task.get("Points").getAsInt());
			html.append(grant.done ? " 已完成" : " <a href=\"http://" + request.host + "/android/Task?app=" + pkg + "&task="
					+ URLEncoder.encode(encode(sent.toString()), StandardCharsets.UTF_8) + "\">领取</a>").append("</li>");
		}
		return Response.text("text/html; charset=utf-8", html.append("</ul></body></html>").toString());
	}

	private Response download(Request request) {
		Grant grant = GRANTS.get(request.query.get("request_task_id"));
		if (grant == null) {
			return Response.notFound(request);
		}
		byte[] apk = "HEAD".equals(request.method) ? new byte[0] : new byte[grant.task.get("Size").getAsInt()];
		return new Response(200, "application/vnd.android.package-archive", apk);
	}

	private Response feedback(Request request) throws Exception {
		Map<String, String> info = decode(request.param("info"));
		Grant grant = GRANTS.get(info.get("request_task_id"));
		String app = info.get("app_id"), user = info.get("user_id");
		if (grant == null || !grant.app.equals(app) || !grant.user.equals(user)
				|| !grant.task.get("TaskID").getAsString().equals(info.get("task_id"))) {
			return Response.json("{\"Result\":0,\"Message\":\"no such task\"}");
		}
		if (!sha256(app + info.get("task_id") + grant.id + secret(app) + info.get("timestamp") + info.get("udid") + user).equals(info.get("verifier"))) {
			return Response.json("{\"Result\":0,\"Message\":\"verifier error\"}");
		}
		JsonObject period = JsonParser.parseString(new String(Base64.getDecoder().decode(info.get("period")), StandardCharsets.UTF_8)).getAsJsonObject();
		if (!fulfilled(grant.task, period)) {
			return Response.json("{\"Result\":0,\"Message\":\"任务未完成\"}");
		}
		if (!grant.done) {
			grant.done = true;
			POINTS.put(app + "/" + user, points(app, user) + grant.task.get("Points").getAsInt());
		}
		return Response.json("{\"Result\":1,\"Points\":" + points(app, user) + "}");
	}

	/** every must-do page was stayed on long enough, and the app was used for the task's total time */
	private static boolean fulfilled(JsonObject task, JsonObject period) {
		Map<String, Integer> stayed = new HashMap<String, Integer>();
		for (JsonElement e : period.getAsJsonArray("DetailPeriod")) {
			stayed.put(e.getAsJsonObject().get("Verifier").getAsString(), e.getAsJsonObject().get("PeriodTime").getAsInt());
		}
		for (JsonElement e : task.getAsJsonArray("Detail")) {
			JsonObject detail = e.getAsJsonObject();
			Integer time = stayed.get(detail.get("Verifier").getAsString());
			if (detail.get("MustDone").getAsInt() == 1 && (time == null || time < detail.get("StayTime").getAsInt())) {
				return false;
			}
		}
		return period.get("TotalPeriod").getAsInt() >= task.get("TotalTime").getAsInt();
	}

	private static Grant grant(String app, String user, JsonObject task) {
		for (Grant grant : GRANTS.values()) {
			if (grant.app.equals(app) && grant.user.equals(user) && grant.task == task) {
				return grant;
			}
		}
		Grant grant = new Grant();
		grant.id = "R" + (GRANTS.size() + 1);
		grant.app = app;
		grant.user = user;
		grant.task = task;
		GRANTS.put(grant.id, grant);
		return grant;
	}

	private static String secret(String app) {
		JsonElement secret = Data.section("adpublisher").getAsJsonObject("apps").get(String.valueOf(app));
		return secret == null ? null : secret.getAsString();
	}

	private static String sha256(String text) throws Exception {
		StringBuilder hex = new StringBuilder();
		for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
			hex.append(String.format("%02X", b));
		}
		return hex.toString();
	}

	/** the wall's text coding: each byte rotated left by one bit, Base64, the fifth character moved behind the ninth */
	private static String encode(String text) {
		byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = (byte) ((bytes[i] << 1) | ((bytes[i] >> 7) & 1));
		}
		String s = Base64.getEncoder().encodeToString(bytes);
		return s.length() > 10 ? s.substring(0, 4) + s.substring(5, 9) + s.charAt(4) + s.substring(9) : s;
	}

	/** decodes an "info" parameter into its fields (its '+' came through form decoding as ' ') */
	private static Map<String, String> decode(String text) {
		Map<String, String> fields = new LinkedHashMap<String, String>();
		if (text == null) {
			return fields;
		}
		text = text.replace(' ', '+');
		if (text.length() > 10) {
			text = text.substring(0, 4) + text.charAt(8) + text.substring(4, 8) + text.substring(9);
		}
		byte[] bytes = Base64.getDecoder().decode(text);
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = (byte) (((bytes[i] & 0xFF) >>> 1) | ((bytes[i] & 1) << 7));
		}
		for (String pair : new String(bytes, StandardCharsets.UTF_8).split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				fields.put(pair.substring(0, eq), pair.substring(eq + 1));
			}
		}
		return fields;
	}
}
