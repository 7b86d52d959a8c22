package com.qm.offernew.kd;

import android.os.Build;
import android.provider.Settings;

import com.valneno.pointwall.QSdkManager;

public final class SdkParams {
	private static final String SDK_VERSION = "1.0";

	/** 应用与设备 */
	public static String getBaseParams() {
		return "appid=" + QSdkManager.ctx.getPackageName() + "&deviceid="
				+ Settings.Secure.getString(QSdkManager.ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	/** 广告下载、安装、激活通知用 */
	public static String getSdkToken() {
		return getBaseParams() + "&sdkversion=" + SDK_VERSION;
	}

	/** 积分墙页面、列表、反馈用 */
	public static String getParams() {
		return getSdkToken() + "&osversion=" + Build.VERSION.SDK_INT;
	}
}
