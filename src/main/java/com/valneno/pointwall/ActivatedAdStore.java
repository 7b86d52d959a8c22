package com.valneno.pointwall;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public final class ActivatedAdStore {

	/** 记下激活成功的广告（prefs "qumiactived"，键为广告 id） */
	public static void save(String json) {
		try {
			String adId = new JSONObject(json).getString("adid");
			QSdkManager.ctx.getSharedPreferences("qumiactived", Context.MODE_PRIVATE).edit().putString(adId, json).commit();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
