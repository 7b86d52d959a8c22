/*
 * Stand-in for the Youmi offer wall (a.b.c.os), which no registry serves.
 * Ad services are not rebuilt: showing the wall shows a notice naming the wall and its user.
 */
package a.b.c.os;

import android.content.Context;
import android.widget.Toast;

public class OffersManager {

	private static OffersManager sInstance;

	private Context mContext;
	private String mUserId;
	private boolean mLaunched;

	public static synchronized OffersManager getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new OffersManager();
		}
		sInstance.mContext = context;
		return sInstance;
	}

	public void onAppLaunch() {
		mLaunched = true;
	}

	public void onAppExit() {
		mLaunched = false;
	}

	public void setCustomUserId(String userId) {
		mUserId = userId;
	}

	public void showOffersWall() {
		Toast.makeText(mContext, "有米积分墙 " + mUserId, Toast.LENGTH_SHORT).show();
	}
}
