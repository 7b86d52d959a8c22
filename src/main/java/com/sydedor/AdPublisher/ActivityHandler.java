package com.sydedor.AdPublisher;

import android.os.Handler;
import android.os.Message;

/**
 * 把 AdRequest 的下载进度交给页面
 */
class ActivityHandler extends Handler {
	final AdsOffersWebView owner;

	ActivityHandler(AdsOffersWebView owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == AdRequest.MSG_PROGRESS) {
			this.owner.notifyDownloadProgress((String) msg.obj, msg.arg1);
		}
	}
}
