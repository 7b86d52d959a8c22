/*
 * Stand-in for the DianRu offer wall's server (sdk.offerwall.example), as com.sellevo.dr calls it: the view
 * config of a space, the wall's offer list, a score balance per app user (query, spend), activation, the
 * background service's callback check and callback (a watched ad app seen in front earns its points once,
 * and the app's backend is told, server to server, to credit its user: Backend's account of that user id
 * gets "xiandan_per_score" xiandan a point), opened apps and exception reports. /deep_encry_sdk/ requests and
 * the activation carry their parameters DES-encrypted (hex) with an MD5 checksum; the offer list takes a plain
 * query with a checksum. Fixed data: section "dianru".
 */
package stubs.server;

import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import stubs.server.StubServer.Request;
import stubs.server.StubServer.Response;

class DianRuSite implements StubServer.Site {

	private final JsonObject mData = Data.section("dianru");
	private final Map<String, Integer> mScores = new HashMap<String, Integer>();
	private final Map<String, Set<String>> mEarned = new HashMap<String, Set<String>>();
	private final List<String> mReports = new ArrayList<String>();
	private int mActive;

	static void register() {
		StubServer.register(new DianRuSite(), "sdk.offerwall.example");
	}

	@Override
	public synchronized Response handle(Request request) throws Exception {
		Map<String, String> p = params(request);
		if (p == null) {
			System.err.println("stub server: dianru: bad checksum " + request.path);
			return Response.text("text/plain", "");
		}
		String user = p.get("appuserid");
		switch (request.path) {
		case "/active/index.do":
			mActive++;
			System.err.println("stub server: dianru: activation " + mActive + " " + p);
			return Response.json("{\"message\":\"success\",\"active\":" + mActive + "}");
		case "/deep_encry_sdk/space.do":
			JsonElement space = mData.getAsJsonObject("spaces").get(p.get("type"));
			return Response.json(space == null ? "" : space.toString());
		case "/offer/list.do":
			JsonArray items = new JsonArray();
			for (JsonElement offer : watched(user)) {
				JsonObject item = offer.getAsJsonObject().deepCopy();
				item.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
				items.add(item);
			}
			JsonObject list = new JsonObject();
			list.add("items", items);
			return Response.json(list.toString());
		case "/deep_encry_sdk/score.do":
			int score = score(user);
			if ("spend".equals(p.get("type"))) {
				int value = Integer.parseInt(p.get("value"));
				boolean ok = value > 0 && value <= score;
				if (ok) {
					mScores.put(user, score - value);
				}
				return Response.text("text/plain", String.valueOf(ok));
			}
			return Response.text("text/plain", des(Cipher.ENCRYPT_MODE, String.valueOf(score), desKey()));
		case "/deep_encry_sdk/callbackcheck.do":
			JsonObject check = new JsonObject();
			check.add("data", watched(user));
			return Response.json(check.toString());
		case "/deep_encry_sdk/callback.do":
			// runningProcesses: adid$package$$@adid$package$$...
			for (String running : p.get("runningProcesses").split("@")) {
				String[] parts = running.split("\\$");
				for (JsonElement offer : watched(user)) {
					JsonObject ad = offer.getAsJsonObject();
					if (parts.length > 1 && ad.get("adid").getAsString().equals(parts[0]) && ad.get("name").getAsString().equals(parts[1])) {
						mEarned.get(user).add(parts[0]);
						mScores.put(user, score(user) + ad.get("score").getAsInt());
						Backend.Account account = Backend.ACCOUNTS.get(Integer.valueOf(user));
						if (account != null) {
							BackendEarn.earn(account, ad.get("score").getAsLong() * mData.get("xiandan_per_score").getAsLong(), 1,
									"点入 " + ad.get("title").getAsString());
						}
					}
				}
			}
			return Response.json("{\"message\":\"success\"}");
		case "/deep_encry_sdk/open_app.do":
		case "/deep_encry_sdk/try_report.do":
			mReports.add(request.path + " " + user + " " + p);
			return Response.json("{\"message\":\"success\"}");
		default:
			return Response.notFound(request);
		}
	}

	private int score(String user) {
		Integer score = mScores.get(user);
		return score != null ? score : mData.get("startscore").getAsInt();
	}

	/** the offers whose app the user has not yet earned points for */
	private JsonArray watched(String user) {
		if (!mEarned.containsKey(user)) {
			mEarned.put(user, new HashSet<String>());
		}
		JsonArray offers = new JsonArray();
		for (JsonElement offer : mData.getAsJsonArray("offers")) {
			if (!mEarned.get(user).contains(offer.getAsJsonObject().get("adid").getAsString())) {
				offers.add(offer);
			}
		}
		return offers;
	}

	/** the request's parameters, checked against their checksum; null if it does not match */
	private Map<String, String> params(Request request) throws Exception {
		String query;
		if (request.path.startsWith("/deep_encry_sdk/") || request.path.equals("/active/index.do")) {
			query = des(Cipher.DECRYPT_MODE, request.query.keySet().iterator().next(), desKey());
		} else {
			StringBuilder sb = new StringBuilder();
			for (Map.Entry<String, String> e : request.query.entrySet()) {
				sb.append(sb.length() > 0 ? "&" : "").append(e.getKey()).append('=').append(e.getValue());
			}
			query = sb.toString();
		}
		int at = query.lastIndexOf("&checksum=");
		if (at < 0 || !md5(query.substring(0, at)).equals(query.substring(at + 10))) {
			return null;
		}
		Map<String, String> params = new LinkedHashMap<String, String>();
		for (String pair : query.substring(0, at).split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				params.put(pair.substring(0, eq), pair.substring(eq + 1));
			}
		}
		return params;
	}

	/** the DES key the SDK derives from the app key (StringUtil2.toDesKey) */
	private String desKey() {
		return (mData.get("appkey").getAsString() + "00000000").substring(0, 8);
	}

	private static String md5(String text) throws Exception {
		StringBuilder sb = new StringBuilder();
		for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
			sb.append(String.format("%02x", b));
		}
		return sb.toString();
	}

	/** DES/ECB as the SDK's DesCipher: text in, hex out (or hex in, text out) */
	private static String des(int mode, String text, String key) throws Exception {
		Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
		cipher.init(mode, new SecretKeySpec(key.getBytes("UTF-8"), "DES"));
		if (mode == Cipher.DECRYPT_MODE) {
			byte[] bytes = new byte[text.length() / 2];
			for (int i = 0; i < bytes.length; i++) {
				bytes[i] = (byte) Integer.parseInt(text.substring(2 * i, 2 * i + 2), 16);
			}
			return new String(cipher.doFinal(bytes), "UTF-8");
		}
		StringBuilder sb = new StringBuilder();
		for (byte b : cipher.doFinal(text.getBytes("UTF-8"))) {
			sb.append(String.format("%02x", b));
		}
		return sb.toString();
	}
}
