/*
 * Stand-in for Alibaba's UTDID (com.ta.utdid2.device.UTDevice), which no registry serves.
 * It does the work the app relies on: a device id made once and kept.
 */
package com.ta.utdid2.device;

import java.security.SecureRandom;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

public class UTDevice {

	public static synchronized String getUtdid(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("utdid", Context.MODE_PRIVATE);
		String utdid = prefs.getString("utdid", null);
		if (utdid == null) {
			byte[] bytes = new byte[18];
			new SecureRandom().nextBytes(bytes);
			utdid = Base64.encodeToString(bytes, Base64.NO_WRAP | Base64.URL_SAFE);
			prefs.edit().putString("utdid", utdid).commit();
		}
		return utdid;
	}
}
