package com.sellevo.dr.request;

import android.content.Context;
import com.sellevo.dr.http.StringCallback;

final class CallbackCheckRequest implements Runnable {

	final StringCallback callback;
	private Context context;

	CallbackCheckRequest(Context context, StringCallback callback) {
		this.context = context;
		this.callback = callback;
	}

	@Override
	public void run() {
		String params = ApiRequests.signWithDefaultKey(ApiRequests
				.getSignedParams(context));
		StringBuilder url = new StringBuilder();
		url.append(ApiRequests.unscramble(ApiRequests.getHost())).append(
				"/deep_encry_sdk/callbackcheck.do").append("?")
				.append(params);

		ApiRequests.postToMainThread(new CallbackCheckCallback(this,url.toString()));

	}

}
