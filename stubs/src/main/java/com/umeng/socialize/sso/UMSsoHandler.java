/*
 * Stand-in for the Umeng social SDK's SSO handler (com.umeng.socialize), which no registry serves.
 * It names the platform and the app id the app registered for it; sign-in is not rebuilt.
 */
package com.umeng.socialize.sso;

import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMSsoHandler {

	private SHARE_MEDIA mPlatform;
	private String mAppId;

	public UMSsoHandler(SHARE_MEDIA platform, String appId) {
		mPlatform = platform;
		mAppId = appId;
	}

	public SHARE_MEDIA getPlatform() {
		return mPlatform;
	}

	public String getAppId() {
		return mAppId;
	}

	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
	}
}
