package com.sellevo.dr.request;

import android.content.Context;
import com.sellevo.dr.http.StringCallback;

final class ScoreGetRequest implements Runnable {

	final StringCallback callback;
	private Context context;

	ScoreGetRequest(Context context, StringCallback callback) {

		this.context = context;
		this.callback = callback;

	}

	@Override
	public void run() {

		StringBuilder sb = new StringBuilder();
		sb.append("type=get");
		sb.append("&")
				.append(ApiRequests.getSignedParams(context));

		String params = ApiRequests.signWithDefaultKey(sb.toString());
		StringBuilder url = new StringBuilder();
		url.append(ApiRequests.unscramble(ApiRequests.getHost())).append(
				"/deep_encry_sdk/score.do").append("?").append(params);

		ApiRequests.postToMainThread(new ScoreGetCallback(this,url.toString()));

	}

}
