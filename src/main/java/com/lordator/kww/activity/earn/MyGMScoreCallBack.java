/*
 * Receives score task success callbacks and ignores them, since onSuccess is empty.
 */
package com.lordator.kww.activity.earn;

import android.content.Context;

import cn.gm.tasklist.GMScoreCallBack;

public class MyGMScoreCallBack implements GMScoreCallBack {

	@Override
	public void onSuccess(Context mContext, String result) {
	}
}
