/*
 * Stand-in for the Getui push SDK's PushManager (com.igexin.sdk), which no registry serves.
 * Push services are not rebuilt here: it keeps the on/off switch, gives the device a client id once,
 * and hands that id to the app's receiver the way the SDK does (a broadcast with action 10002).
 */
package com.igexin.sdk;

import java.util.UUID;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

public class PushManager {

	public static final String ACTION = "com.igexin.sdk.action.kww";

	private static PushManager sInstance = new PushManager();

	public static PushManager getInstance() {
		return sInstance;
	}

	private SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("getui_standin", Context.MODE_PRIVATE);
	}

	public void initialize(Context context) {
		SharedPreferences prefs = prefs(context);
		String cid = prefs.getString("clientid", null);
		if (cid == null) {
			cid = UUID.randomUUID().toString().replace("-", "");
			prefs.edit().putString("clientid", cid).commit();
		}
		Intent intent = new Intent(ACTION);
		intent.setPackage(context.getPackageName());
		intent.putExtra("action", 10002);
		intent.putExtra("clientid", cid);
		context.sendBroadcast(intent);
	}

	public void turnOnPush(Context context) {
		prefs(context).edit().putBoolean("push_on", true).commit();
	}

	public void turnOffPush(Context context) {
		prefs(context).edit().putBoolean("push_on", false).commit();
	}

	public boolean isPushTurnedOn(Context context) {
		return prefs(context).getBoolean("push_on", true);
	}

	public boolean sendFeedbackMessage(Context context, String taskid, String messageid, int actionid) {
		return taskid != null && messageid != null;
	}
}
