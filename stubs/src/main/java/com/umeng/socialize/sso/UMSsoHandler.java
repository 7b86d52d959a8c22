/*
 * Stand-in for the Umeng social SDK's SSO handler (com.umeng.socialize), which no registry serves.
 */
package com.umeng.socialize.sso;

import android.content.Intent;

public class UMSsoHandler {

	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
	}
}
