/*
 * Stand-in for the Wanpu offer-wall SDK (repackaged per app as com.lordator.kww1077), which no registry serves.
 * Ad services are not rebuilt: showing the wall shows a notice naming the wall and its user.
 */
package com.lordator.kww1077;

import android.content.Context;
import android.widget.Toast;

public class AppConnect {

	private static AppConnect sInstance;

	private String mAppId;

	public static synchronized AppConnect getInstance(String appId, String channel, Context context) {
		if (sInstance == null) {
			sInstance = new AppConnect();
		}
		sInstance.mAppId = appId;
		return sInstance;
	}

	public static AppConnect getInstance(Context context) {
		return sInstance;
	}

	public void showOffers(Context context, String userId) {
		Toast.makeText(context, "万普积分墙 " + userId, Toast.LENGTH_SHORT).show();
	}

	public void close() {
		sInstance = null;
	}
}
