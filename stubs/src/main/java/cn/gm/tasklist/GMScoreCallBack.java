/*
 * Stand-in for the GM task-list SDK's score callback (cn.gm.tasklist), which no registry serves.
 */
package cn.gm.tasklist;

import android.content.Context;

public interface GMScoreCallBack {

	void onSuccess(Context context, String result);
}
