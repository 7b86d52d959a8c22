package com.sellevo.dr.request;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 设备信息参数
 */
public final class DeviceInfo {

	private static Map<String, String> collect(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		Map<String, String> info = new LinkedHashMap<String, String>();
		info.put("androidid", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
		info.put("model", Build.MODEL);
		info.put("osver", Build.VERSION.RELEASE);
		info.put("screen", dm.widthPixels + "x" + dm.heightPixels);
		info.put("pkg", context.getPackageName());
		return info;
	}

	public static String getDeviceInfo(Context context) {
		StringBuilder sb = new StringBuilder();
		for (Iterator<Map.Entry<String, String>> it = collect(context).entrySet().iterator(); it.hasNext();) {
			Map.Entry<String, String> e = it.next();
			sb.append(e.getKey()).append("=").append(e.getValue()).append(it.hasNext() ? "&" : "");
		}
		return sb.toString();
	}

	public static String getDeviceInfo(String name, Context context) {
		return collect(context).get(name);
	}
}
