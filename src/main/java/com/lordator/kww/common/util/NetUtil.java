/*
 * Sorts the active connection into the NET_* codes. Any active network that is not mobile, such as
 * ethernet, is reported as NET_WIFI.
 */
package com.lordator.kww.common.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络工具类
 * 
 */
public class NetUtil {

	public static final int NET_NONE = 0;
	public static final int NET_WIFI = 1;
	public static final int NET_MOBILE = 2;
	public static final int NET_MOBILE_3G = 3;

	/**
	 * 网络类型
	 */
	public static int getNetType(Context context) {

		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mobileInfo = cm.getActiveNetworkInfo();

		if (mobileInfo != null) {
			if (mobileInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
				// A mobile connection counts as 3G only when its extra info equals "3gnet",
				// ignoring case; every other mobile APN gives NET_MOBILE.
				if(mobileInfo.getExtraInfo()!=null && "3gnet".equalsIgnoreCase(mobileInfo.getExtraInfo())){
					return NET_MOBILE_3G;
				}else{
					return NET_MOBILE;
				}
			} else {
				return NET_WIFI;
			}
		} else {
			// With no active network the result is NET_NONE, the only case in which isNetWorkOn
			// returns false.
			return NET_NONE;
		}
	}

	/**
	 * 判断当前网络状态是否可用
	 */
	public static boolean isNetWorkOn(Context context) {
		return getNetType(context) != NET_NONE;
	}
}
