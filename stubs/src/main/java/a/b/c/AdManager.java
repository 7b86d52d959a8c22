/*
 * Stand-in for the Youmi offer-wall SDK (obfuscated package a.b.c), which no registry serves.
 * Ad services are not rebuilt: it keeps the app id it is given.
 */
package a.b.c;

import android.content.Context;

public class AdManager {

	private static AdManager sInstance;

	private String mAppId;

	public static synchronized AdManager getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new AdManager();
		}
		return sInstance;
	}

	public void init(String appId, String appSecret) {
		mAppId = appId;
	}
}
