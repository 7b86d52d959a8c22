/*
 * Part of the stand-in server (StubServer): the qumi offer wall's server (com.valneno.pointwall with
 * com.garnetec.install.tracker). It serves the wall page (a zip), the ad list and each ad's APK (a small payload
 * made from the ad), and takes the downloadbefore / downloaded / installed / actived notices, package changes and
 * feedback. State per device (deviceid): the ads' progress and the points earned; an ad pays its points once,
 * on the first activation after its install was reported.
 */
package stubs.server;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import stubs.server.StubServer.Request;
import stubs.server.StubServer.Response;

class QumiSite implements StubServer.Site {

	private static final String API = "/index.php/api/sdk/clickedandroid/";
	private static final String WALL = "/index.php/androidwall/wall/";

	/** ad progress per device: "deviceid/adid" -> downloaded, installed, paid */
	private final Map<String, String> mProgress = new HashMap<String, String>();
	private final Map<String, Integer> mPoints = new HashMap<String, Integer>();
	final List<String> mFeedback = new ArrayList<String>();
	final List<String> mPackageChanges = new ArrayList<String>();

	static void register() {
		StubServer.register(new QumiSite(), "list.offerwall.example", "wx.mob.offerwall.example",
				"new.wall.offerwall.example", "api.points.example", "report.points.example", "feedback.offerwall.example");
	}

	private static JsonObject data() {
		return Data.section("qumi");
	}

	private static JsonObject ad(String id) {
		for (JsonElement e : data().getAsJsonArray("ads")) {
			if (e.getAsJsonObject().get("ad_id").getAsString().equals(id)) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	@Override
	public synchronized Response handle(Request request) throws Exception {
		String device = request.param("deviceid");
		String adId = request.param("ad_id");
		String key = device + "/" + adId;
		String step = mProgress.get(key);
		int balance = mPoints.containsKey(device) ? mPoints.get(device) : 0;
		if (request.path.equals(WALL + "html")) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			ZipOutputStream zip = new ZipOutputStream(out);
			zip.putNextEntry(new ZipEntry("index.html"));
			zip.write(data().get("page").getAsString().getBytes(StandardCharsets.UTF_8));
			zip.close();
			return new Response(200, "application/zip", out.toByteArray());
		}
		if (request.path.equals(WALL + "apk")) {
			JsonObject ad = ad(adId);
			if (ad == null) {
				return Response.notFound(request);
			}
			byte[] apk = new byte[ad.get("size").getAsInt()];
			byte[] mark = ad.get("package_name").getAsString().getBytes(StandardCharsets.UTF_8);
			for (int i = 0; i < apk.length; i++) {
				apk[i] = mark[i % mark.length];
			}
			return new Response(200, "application/vnd.android.package-archive", apk);
		}
		if (request.path.equals(WALL + "adlist")) {
			JsonArray ads = new JsonArray();
			boolean allPaid = true;
			for (JsonElement e : data().getAsJsonArray("ads")) {
				JsonObject ad = e.getAsJsonObject().deepCopy();
				String id = ad.get("ad_id").getAsString();
				String progress = mProgress.get(device + "/" + id);
				allPaid &= "paid".equals(progress);
				ad.remove("size");
				ad.addProperty("track_id", Integer.toHexString((device + id).hashCode()));
				ad.addProperty("download_url", "http://list.offerwall.example" + WALL + "apk?ad_id=" + id);
				ad.addProperty("status", progress == null ? "new" : progress);
				ads.add(ad);
			}
			JsonObject answer = state("success");
			answer.addProperty("successCode", allPaid ? "7111" : "7000");
			answer.addProperty("successMessage", allPaid ? "今天的任务都完成了，明天再来吧" : "");
			answer.addProperty("point", balance);
			answer.add("data", ads);
			return Response.json(answer.toString());
		}
		if (request.path.equals(API + "pakagemodify")) {
			mPackageChanges.add(device + " " + request.param("action") + " " + request.param("packagename"));
			return Response.json(state("success").toString());
		}
		if (request.path.equals("/index.php/androidwall/feedback/feedback")) {
			String type = decrypt(request.param("feedback_type"));
			String content = decrypt(request.param("feedback_content"));
			if (content.trim().isEmpty()) {
				return Response.json(state("error").toString());
			}
			mFeedback.add(device + " [" + type + "] " + content + " / " + decrypt(request.param("feedback_contact")));
			return Response.json(state("success").toString());
		}
		if (!request.path.startsWith(API) || ad(adId) == null) {
			return Response.notFound(request);
		}
		String action = request.path.substring(API.length());
		JsonObject answer = state("success");
		JsonObject result = new JsonObject();
		result.addProperty("return_point", "false");
		result.addProperty("point", 0);
		result.addProperty("balance_point", balance);
		if (action.equals("downloadbefore")) {
			// 点击记录，不改进度
		} else if (action.equals("downloaded")) {
			if (step == null) {
				mProgress.put(key, "downloaded");
			}
		} else if (action.equals("installed")) {
			if (step == null) {
				answer = state("error");
			} else if (step.equals("downloaded")) {
				mProgress.put(key, "installed");
			}
		} else if (action.equals("actived")) {
			if ("installed".equals(step)) {
				int point = ad(adId).get("point").getAsInt();
				mProgress.put(key, "paid");
				mPoints.put(device, balance + point);
				result.addProperty("return_point", "true");
				result.addProperty("point", point);
				result.addProperty("balance_point", balance + point);
				result.addProperty("verifycode", Integer.toHexString((key + point).hashCode()));
			} else if (step == null) {
				answer = state("error");
			}
		} else {
			return Response.notFound(request);
		}
		answer.add("data", result);
		return Response.json(answer.toString());
	}

	private static JsonObject state(String state) {
		JsonObject answer = new JsonObject();
		answer.addProperty("state", state);
		return answer;
	}

	/** the wall's CryptoHelper: DES on the key's first 8 bytes, hex */
	private static String decrypt(String hex) throws Exception {
		if (hex == null || hex.isEmpty()) {
			return "";
		}
		Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(
				new DESKeySpec(data().get("feedback_key").getAsString().getBytes(StandardCharsets.UTF_8))));
		byte[] bytes = new byte[hex.length() / 2];
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		}
		return new String(cipher.doFinal(bytes), StandardCharsets.UTF_8);
	}
}
