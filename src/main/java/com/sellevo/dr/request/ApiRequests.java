package com.sellevo.dr.request;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import com.sellevo.dr.adstate.DesCipher;
import com.sellevo.dr.adstate.Logger;
import com.sellevo.dr.adstate.RequestSigner;
import com.sellevo.dr.adstate.StringUtil2;
import com.sellevo.dr.config.Config;
import com.sellevo.dr.http.StringCallback;

public final class ApiRequests {

	static Handler handler = new Handler(Looper.getMainLooper());
	
	public static String getBaseParams() {

		StringBuilder sb = new StringBuilder();
		sb.append("appid=").append(getLowId());
		sb.append("&uid=").append(getHighId());
		sb.append("&appuserid=").append(Config.reportUrl);

		return sb.toString();

	}

	public static String getAppKey(Context context) {

		String appKey = "";
		try {
			PackageManager pm = context.getPackageManager();
			ApplicationInfo appInfo = pm.getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			appKey = appInfo.metaData == null ? null : appInfo.metaData.getString("DR_APPKEY");
			if (appKey == null) {
				appKey = "";
			}

		} catch (PackageManager.NameNotFoundException e) {
			return appKey;
		}

		return appKey;
	}

	public static String getParam(String name) {
		if ("appid".equals(name)) {
			return getLowId();
		} else if ("uid".equals(name)) {
			return getHighId();
		} else if ("appuserid".equals(name)) {
			return Config.reportUrl;
		}
		return null;
	}

	public static void fetchSpace(int type, Context context,
			StringCallback callback) {

		new Thread(new SpaceRequest(context, type, callback)).start();

	}

	public static void fetchCollection(Context context, int state,
			String bundleids, String dels, String reinstall,
			StringCallback callback) {

		new Thread(new CollectionRequest(state, bundleids, dels, reinstall,
				context, callback)).start();

	}

	public static void fetchScore(Context context, StringCallback callback) {
		
		new Thread(new ScoreGetRequest(context,callback)).start();

	}

	static void postToMainThread(Runnable run) {
		
		try {
			if (handler == null) {
				Looper.prepare();
				handler = new Handler(Looper.getMainLooper());
				Looper.loop();
			}
			handler.post(run);
		} catch (Exception e) {
			Logger.d("Handler has an exception:"+e.getMessage());
		}
		
	}

	public static void reportRunningProcesses(String runningProcesses,
			Context context, StringCallback callback) {
		new Thread(new CallbackRequest(runningProcesses,context,callback)).start();
	}

	public static void setAppIds(String appId, String appUserId) {
		Config.cacheUrl = appId;
		Config.reportUrl = appUserId;
	}

	public static String getAppId() {
		return Config.cacheUrl;
	}

	public static String getSignedParams(Context context) {

		StringBuilder sb = new StringBuilder();
		sb.append(getBaseParams()).append("&")
				.append(DeviceInfo.getDeviceInfo(context));

		return sb.toString();
	}

	public static void checkCallback(Context context,
			StringCallback stringCallback) {

		new Thread(new CallbackCheckRequest(context,stringCallback)).start();

	}

	// Each pair of letters 'A'..'P' encodes one character, XOR-ed with 0x7f.
	public static String unscramble(String input) {
		StringBuilder builder = new StringBuilder();
		for (int i = 0, z = input.length(); i < z; i += 2) {
			int hc = (input.charAt(i) - 'A') << 4;
			int lc = (input.charAt(i + 1) - 'A');
			char c = (char) ((hc | lc) ^ 0x7f);
			builder.append(c);
		}
		return builder.toString();
	}

	public static void reportException(String exception, Context context,
			StringCallback stringCallback) {

		new Thread(new TryReportRequest(exception,context,stringCallback)).start();

	}

	public static void fetchCachedImage(int count, Context context,
			StringCallback stringCallback) {
		new Thread(new CacheImgRequest(context, 1, stringCallback)).start();
	}

	public static String getHost() {
		return "BHALALAPEFFAFAAMBLBEFBBABJBJBKANAIBOBDBDFBBKAHBOBCAPBDBK";
	}

	public static void fetchSpecial(Context context,
			StringCallback stringCallback) {
		new Thread(new SpecialRequest(context,stringCallback)).start();
	}

	public static String signWithChecksum(String params) {
		String md5 = RequestSigner.sign(params);
		String sign = params + "&checksum=" + md5;
		String desKey = StringUtil2.toDesKey("");
		return DesCipher.encrypt(sign, desKey);
	}

	public static void reportOpenApp(String runningProcesses, Context context,
			StringCallback stringCallback) {
		new Thread(new OpenAppRequest(runningProcesses,context,stringCallback)).start();
	}

	public static void fetchScoreSpend(int spend,Context context, StringCallback callback) {
		new Thread(new ScoreSpendRequest(spend,context,callback)).start();
		
	}
	
	public static String signWithDefaultKey(String params) {
		String md5 = RequestSigner.sign(params);
		String sign = params + "&checksum=" + md5;
		String desKey = StringUtil2.toDesKey("");
		return DesCipher.encrypt(sign, desKey);
	}

	public static void reportActive(Context context, StringCallback callback) {
		new Thread(new ActiveRequest(context, callback)).start();
	}
	
	public static String getLowId() {
		return "" + (keyToLong() & 0xffffffffL);
	}

	private static String getHighId() {
		return "" + (keyToLong() >> 32 & 0xffffffffL);

	}

	// Parses the 16-digit hex app id into a long, byte by byte.
	private static long keyToLong() {
		long longData = 0;
		short[] shortData = new short[8];

		int[] ii = {};

		if (Config.cacheUrl.length() == 16) {

			for (int i = 0; i < 16; i += 2) {

				shortData[i / 2] = Short.parseShort(
						Config.cacheUrl.substring(i, i + 2), 16);
			}

			short[] b = { 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00 };

			for (int i = 0; i < 16; i += 2) {
				b[i / 2] = 0x00;
			}

			short[] res = { 0, 0, 0, 0, 0, 0, 0, 0 };

			for (int i = 0; i < 8; i++) {

				res[ii[i]] = (short) (shortData[i] ^ b[i]);
			}

			for (int i = 0; i < 8; i++) {

				long a = res[7 - i] & 0xffffffffffffffffL;
				int n = i << 3;
				longData += a << n;
			}

		}

		return longData;
	}

}
