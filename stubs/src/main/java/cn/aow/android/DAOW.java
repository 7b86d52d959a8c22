/*
 * Stand-in for the Domob offer-wall SDK (cn.aow.android), which no registry serves.
 * Ad services are not rebuilt: showing the wall shows a notice naming the wall and its user.
 */
package cn.aow.android;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

public class DAOW {

	private static DAOW sInstance;

	private String mPublisherId;
	private String mUserId;

	public static synchronized DAOW getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new DAOW();
		}
		return sInstance;
	}

	public void init(Activity activity, String publisherId) {
		mPublisherId = publisherId;
	}

	public void setUserId(String userId) {
		mUserId = userId;
	}

	public void show(Activity activity) {
		Toast.makeText(activity, "多盟积分墙 " + mUserId, Toast.LENGTH_SHORT).show();
	}
}
