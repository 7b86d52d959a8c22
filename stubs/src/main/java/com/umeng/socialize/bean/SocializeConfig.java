/*
 * Stand-in for the Umeng social SDK's config (com.umeng.socialize), which no registry serves.
 * It keeps the SSO handlers by the request code they answer, and the platforms the share board offers.
 */
package com.umeng.socialize.bean;

import android.util.SparseArray;

import com.umeng.socialize.sso.UMSsoHandler;

public class SocializeConfig {

	private SparseArray<UMSsoHandler> mSsoHandlers = new SparseArray<UMSsoHandler>();
	private SHARE_MEDIA[] mPlatforms = SHARE_MEDIA.values();

	public UMSsoHandler getSsoHandler(int requestCode) {
		return mSsoHandlers.get(requestCode);
	}

	public void setSsoHandler(UMSsoHandler handler) {
		mSsoHandlers.put(handler.getPlatform().getReqCode(), handler);
	}

	public SHARE_MEDIA[] getPlatforms() {
		return mPlatforms;
	}

	public void setPlatforms(SHARE_MEDIA... platforms) {
		mPlatforms = platforms;
	}
}
