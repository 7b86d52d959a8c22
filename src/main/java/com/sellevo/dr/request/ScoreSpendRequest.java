package com.sellevo.dr.request;

import android.content.Context;
import com.sellevo.dr.http.StringCallback;

final class ScoreSpendRequest implements Runnable {

	private int spend;
	private Context context;
	final StringCallback callback;

	ScoreSpendRequest(int spend, Context context, StringCallback callback) {

		this.spend = spend;
		this.context = context;
		this.callback = callback;

	}

	@Override
	public void run() {

		StringBuilder sb = new StringBuilder();
		sb.append("type=spend&value=").append(spend);
		sb.append("&").append(ApiRequests.getSignedParams(context));

		String params = ApiRequests.signWithDefaultKey(sb.toString());
		StringBuilder url = new StringBuilder();
		url.append(ApiRequests.unscramble(ApiRequests.getHost())).append(
				"/deep_encry_sdk/score.do").append("?").append(params);

		ApiRequests.postToMainThread(new ScoreSpendCallback(this, url
				.toString()));

	}

}
