/*
 * Stand-in for the Dianle offer-wall SDK (com.dlnetwork), which no registry serves.
 * Ad services are not rebuilt: showing the wall shows a notice naming the wall and its user.
 */
package com.dlnetwork;

import android.app.Activity;
import android.widget.Toast;

public class DevInit {

	private static String sAppId;
	private static String sUserId;

	public static void initGoogleContext(Activity activity, String appId, String channel) {
		sAppId = appId;
	}

	public static void setCurrentUserID(Activity activity, String userId) {
		sUserId = userId;
	}

	public static void showOffers(Activity activity) {
		Toast.makeText(activity, "电乐积分墙 " + sUserId, Toast.LENGTH_SHORT).show();
	}
}
