/*
 * Stand-in for the Umeng social SDK's listeners (com.umeng.socialize), which no registry serves.
 */
package com.umeng.socialize.controller.listener;

import java.util.Map;

import android.os.Bundle;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class SocializeListeners {

	/** answers an authorisation: onComplete gets "uid" and "access_token" */
	public interface UMAuthListener {
		void onStart(SHARE_MEDIA platform);

		void onComplete(Bundle value, SHARE_MEDIA platform);

		void onError(SHARE_MEDIA platform);
	}

	/** answers a user-info request: status 200 and the user's fields */
	public interface UMDataListener {
		void onStart();

		void onComplete(int status, Map<String, Object> info);
	}

	/** answers a share: eCode 200 when shared */
	public interface SnsPostListener {
		void onStart();

		void onComplete(SHARE_MEDIA platform, int eCode);
	}
}
