/*
 * Stand-in for the Midi offer-wall SDK (net.midi.wall.sdk), which no registry serves.
 * Ad services are not rebuilt: showing the wall shows a notice naming the wall and its user,
 * and tells the notifier that the wall was shown.
 */
package net.midi.wall.sdk;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

public class AdWall {

	private static Context sContext;
	private static String sUserParam;

	public static void init(Activity activity, String appId, String appSecret) {
		sContext = activity;
	}

	public static void setUserParam(String userParam) {
		sUserParam = userParam;
	}

	public static void showAppOffers(IAdWallShowAppsNotifier notifier) {
		Toast.makeText(sContext, "米迪积分墙 " + sUserParam, Toast.LENGTH_SHORT).show();
		notifier.onShowApps();
	}
}
