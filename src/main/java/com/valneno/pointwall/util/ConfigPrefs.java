/*
 * Reads and writes ints in the private "config" preferences file. The SharedPreferences from the
 * first context passed in is cached in a static field. Missing keys read as 0, and putInt2 commits
 * synchronously, so the next getInt sees the new value.
 */
package com.valneno.pointwall.util;

import android.content.Context;
import android.content.SharedPreferences;

public final class ConfigPrefs {
	
	private static SharedPreferences prefs;
	
	public static int getInt(Context context, String key) {
		if (prefs == null) {
			prefs = context.getSharedPreferences("config", context.MODE_PRIVATE);
		}
		return prefs.getInt(key, 0);
	}
	
	public static void putInt2(Context context, String key, int value) {
		if (prefs == null) {
			prefs = context.getSharedPreferences("config", context.MODE_PRIVATE);
		}
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt(key, value).commit();
	}
}
