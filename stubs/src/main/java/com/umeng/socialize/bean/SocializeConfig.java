/*
 * Stand-in for the Umeng social SDK's config (com.umeng.socialize), which no registry serves.
 * It keeps the SSO handlers by the request code they answer.
 */
package com.umeng.socialize.bean;

import android.util.SparseArray;

import com.umeng.socialize.sso.UMSsoHandler;

public class SocializeConfig {

	private SparseArray<UMSsoHandler> mSsoHandlers = new SparseArray<UMSsoHandler>();

	public UMSsoHandler getSsoHandler(int requestCode) {
		return mSsoHandlers.get(requestCode);
	}
}
