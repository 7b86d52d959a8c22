/*
 * Wraps a named private preferences file for long values. getLong returns 1111111111 for an absent
 * key, which cannot be told apart from that value stored. putLong unboxes its Long, so null
 * throws. Each write opens a fresh editor and commits synchronously.
 */
package com.valneno.pointwall.util;

import android.content.Context;
import android.content.SharedPreferences;

public final class LongPrefs {
	Context context;
	SharedPreferences.Editor editor;
	SharedPreferences prefs;

	public LongPrefs(Context context, String name) {
		super();
		this.context = context;
		prefs = this.context.getSharedPreferences(name, context.MODE_PRIVATE);
		editor = prefs.edit();
	}
	
	public long getLong(String key) {
		return prefs.getLong(key, 1111111111L);
	}

	public void putLong(String key, Long value) {
		editor = prefs.edit();
		editor.putLong(key, value);
		editor.commit();
	}

}
