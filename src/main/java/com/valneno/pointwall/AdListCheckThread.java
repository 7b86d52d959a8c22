/*
 * Fetches the ad list on a background thread, passes the raw response to the activity's handler,
 * and then checks it for a server notice. The response is also stored in QSdkManager.andatastr, so
 * code reading that field sees the latest list. Any exception, including a parse error after
 * message 1 was sent, sends message 0 to mHandler.
 */
package com.valneno.pointwall;

import android.os.Message;

import com.qm.offernew.kd.SdkParams;
import com.qm.offernew.kd.HttpHelper;

import org.json.JSONObject;

final class AdListCheckThread extends Thread {
	final ShowActivity activity;
	AdListCheckThread(ShowActivity showactivity)
	{
		super();
		activity = showactivity;
	}
	public final void run() {
		try {
			String s = HttpHelper.request("http://list.offerwall.example/index.php/androidwall/wall/adlist?",
					(new StringBuilder(String.valueOf(SdkParams.getParams()))).append("&flash=1").toString(), true);
			if (s != null) {
				QSdkManager.andatastr = s;
				Message message = activity.mHandler.obtainMessage();
				message.obj = s;
				message.what = 1;
				activity.mHandler.sendMessage(message);
				// Message 1 is queued before parsing, so the page gets the data even when the
				// state fields below are missing or unreadable.
				JSONObject jsonobject = new JSONObject(s);
				String state = jsonobject
						.getString("state");
				if (state != null)
				{
					if(state
							.equalsIgnoreCase("success"))
					{
						String code = jsonobject
								.getString("successCode");
						String msg = jsonobject
								.getString("successMessage");
						if (code
								.equalsIgnoreCase("7111")) {
							if (msg != null
									&& !msg.equalsIgnoreCase("")) {
								// Obtained from mHandler, but sendMessage on mUiHandler makes
								// mUiHandler its target. A notice is sent only for a success state
								// with code 7111 and a non-empty message, and what 16 matches
								// ToastHandler's long-toast case.
								Message mes = activity.mHandler.obtainMessage();
								mes.what = 16;
								mes.obj = msg;
								ShowActivity.mUiHandler.sendMessage(mes);
							}
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			activity.mHandler.sendEmptyMessage(0);
		}
	}
}
