package com.sydedor.AdPublisher;

import android.os.AsyncTask;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 请求应用墙页面，连接失败或服务器拒绝时交给 onLoadError 重试
 */
class LoadUrlTask extends AsyncTask<String, Void, Integer> {
	final AdsOffersWebView owner;
	private String url;
	private String message;

	LoadUrlTask(AdsOffersWebView owner) {
		this.owner = owner;
	}

	@Override
	protected Integer doInBackground(String... params) {
		this.url = params[0];
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(this.url).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(15000);
			int code = conn.getResponseCode();
			this.message = conn.getResponseMessage();
			conn.disconnect();
			return code;
		} catch (IOException e) {
			this.message = e.toString();
			return -1;
		}
	}

	@Override
	protected void onPostExecute(Integer code) {
		if (code == HttpURLConnection.HTTP_OK) {
			this.owner.onLoadSuccess();
		} else {
			this.owner.onLoadError(code, this.message, this.url);
		}
	}
}
