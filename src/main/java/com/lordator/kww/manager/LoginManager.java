/*
 * Keeps the chosen login type in its own SharedPreferences file and maps that numeric type (1, 2
 * or 3) to an app id and a stored token, besides reading the app's version name. setLoginType and
 * getLoginType share the preference name and key, so what one writes the other reads back.
 */
package com.lordator.kww.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.lordator.kww.common.Constant;
import com.lordator.kww.entity.TokenEntity;

public class LoginManager implements Constant {

	private static final String PREFERENCES_NAME_LOGIN_TYPE = "preferences_login_type";
	private static final String KEY_LOGIN_TYPE = "login_type";

	
	public static void setLoginType(Context context, int loginType) {
		SharedPreferences mSharedPrefferences;
		SharedPreferences.Editor mPrefEditor;

		mSharedPrefferences = context.getSharedPreferences(PREFERENCES_NAME_LOGIN_TYPE, Context.MODE_APPEND);
		mPrefEditor = mSharedPrefferences.edit();
		mPrefEditor.putInt(KEY_LOGIN_TYPE, loginType);
		// commit writes synchronously; its boolean result is ignored.
		mPrefEditor.commit();
	}

	public static int getLoginType(Context context) {
		SharedPreferences mSharedPrefferences;
		mSharedPrefferences = context.getSharedPreferences(PREFERENCES_NAME_LOGIN_TYPE, Context.MODE_APPEND);
		// A type never saved reads as 0, which getLoginAppid maps to an empty id and
		// getTokenByType to null.
		return mSharedPrefferences.contains(KEY_LOGIN_TYPE) ? mSharedPrefferences.getInt(KEY_LOGIN_TYPE, 0) : 0;
	}

	public static String getAppVersion(Context context) {
		String sAppVersion;
		try {
			PackageManager manager = context.getPackageManager();
			PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
			sAppVersion = info.versionName;
		} catch (Exception e) {
			e.printStackTrace();
			sAppVersion = "没有查找到版本号";
		}
		return sAppVersion;
	}

	/**
	 * Types 1 and 3 return fixed strings, 2 reads the config item through CommManager, and any
	 * other type gives an empty string.
	 */
	public static String getLoginAppid(int type) {
		String appid = "";

		if (type == 1) {
			appid = "YOUR_QQ_APP_ID";
		} else if (type == 2) {
			appid = CommManager.getConfigItem("wx_app_id");
		} else if (type == 3) {
			appid = "YOUR_WEIBO_APP_ID";
		}

		return appid;
	}
	
	/**
	 * Returns null for any type other than 1, 2 or 3; each listed case reads its token from
	 * TokenKeeper.
	 */
	public static TokenEntity getTokenByType(Context context,int loginType) {
		TokenEntity tokenEntity = null;
		switch (loginType) {
		case 1:
			tokenEntity = TokenKeeper.readQQConnectToken(context);
			break;
		case 3:
			tokenEntity = TokenKeeper.readSinaWeiboToken(context);
			break;
		case 2:
			tokenEntity = TokenKeeper.readWeixin(context);
			break;
		}
		return tokenEntity;
	}
}
