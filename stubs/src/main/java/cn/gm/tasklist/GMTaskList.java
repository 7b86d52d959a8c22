/*
 * Stand-in for the GM task-list SDK's entry (cn.gm.tasklist), which no registry serves.
 * Ad services are not rebuilt: showing the task list shows a notice naming it and its user.
 */
package cn.gm.tasklist;

import android.app.Activity;
import android.widget.Toast;

public class GMTaskList {

	public static void show(Activity activity, String userId, GMScoreCallBack callBack) {
		Toast.makeText(activity, "果盟任务墙 " + userId, Toast.LENGTH_SHORT).show();
	}
}
