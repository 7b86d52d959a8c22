package com.valneno.pointwall;

import android.webkit.JavascriptInterface;

import com.garnetec.install.tracker.AdLauncher;
import com.valneno.pointwall.bean.ApkMsgBean;
import com.valneno.pointwall.feedback.FeedbackSubmitter;

import org.json.JSONException;
import org.json.JSONObject;

/** 积分墙页面调用的接口（window.qumi） */
final class WallInterface {
	final ShowActivity activity;

	WallInterface(ShowActivity showactivity) {
		activity = showactivity;
	}

	/** 点击广告：已安装则打开，否则下载安装 */
	@JavascriptInterface
	public void clickAd(String adJson) {
		AdLauncher.dispatchAd(adJson, activity.mHandler);
	}

	/** 下载页面给出的安装包（dl_url、dl_name） */
	@JavascriptInterface
	public void downloadApk(String json) {
		try {
			JSONObject obj = new JSONObject(json);
			ApkMsgBean bean = new ApkMsgBean();
			bean.dlUrl = obj.getString("dl_url");
			bean.dlName = obj.getString("dl_name");
			activity.mHandler.sendMessage(activity.mHandler.obtainMessage(2, bean));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@JavascriptInterface
	public void feedback(String type, String content, String contact) {
		FeedbackSubmitter.submitFeedback(type, content, contact, activity.mHandler);
	}

	@JavascriptInterface
	public void refresh() {
		ShowActivity.mUiHandler.sendEmptyMessage(14);
	}

	@JavascriptInterface
	public void close() {
		activity.mHandler.sendEmptyMessage(6);
	}
}
