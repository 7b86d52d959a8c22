package com.valneno.pointwall;

import android.content.Context;

public final class QSdkManager {
	public static Context ctx;
	/** 最近一次取到的广告列表 */
	public static String andatastr;
	/** 为 true 时两次激活通知至少间隔 30 秒 */
	public static boolean dcflg;
}
