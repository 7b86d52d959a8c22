/*
 * Runs the same ad-list request as AdListCheckThread, stores a non-null response in
 * QSdkManager.andatastr and posts it raw to mUiHandler as what 15. Failures are only printed, so
 * the UI gets no error message.
 */
package com.valneno.pointwall;

import android.os.Message;

import com.qm.offernew.kd.SdkParams;
import com.qm.offernew.kd.HttpHelper;

final class AdListThread extends Thread {
	public final void run() {
		try {
			String result = HttpHelper.request("http://list.offerwall.example/index.php/androidwall/wall/adlist?",
					(new StringBuilder(String.valueOf(SdkParams.getParams()))).append("&flash=1").toString(), true);
			if (result != null) {
				QSdkManager.andatastr = result;
				Message msg = ShowActivity.mUiHandler.obtainMessage();
				msg.obj = result;
				msg.what = 15;
				ShowActivity.mUiHandler.sendMessage(msg);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
