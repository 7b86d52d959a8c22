package com.sydedor.AdPublisher.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class ConfigPrefs {
	private static ConfigPrefs instance;
	protected SharedPreferences prefs;
	protected android.content.SharedPreferences.Editor editor;
	private Context context;
	
	private ConfigPrefs(Context context) {
		this.context = context.getApplicationContext();
		this.prefs = this.context.getSharedPreferences("sydedor_config", Context.MODE_PRIVATE);
		this.editor = this.prefs.edit();
	}
	
	public static ConfigPrefs getInstance(Context context) {
		if(instance == null)
			instance = new ConfigPrefs(context);
		return instance;
	}
	
	public String getString(String key,String defValue) {
		return prefs.getString(key, defValue);
	}
	
	public void putString(String key,String value) {
		this.editor.putString(key, value);
	}
	
	public boolean getBoolean(String key,boolean defValue) {
		return prefs.getBoolean(key, defValue);
	}
	
	public void putBoolean(String key,boolean value) {
		this.editor.putBoolean(key, value);
	}
	
	public void remove(String key) {
		this.editor.remove(key);
	}
	
	public boolean commit() {
		return this.editor.commit();
	}
}
