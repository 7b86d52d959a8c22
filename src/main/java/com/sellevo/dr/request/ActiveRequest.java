package com.sellevo.dr.request;

import android.content.Context;
import com.sellevo.dr.http.StringCallback;

final class ActiveRequest implements Runnable {

	final StringCallback callback;
	private Context context;

	ActiveRequest(Context context, StringCallback callback) {

		this.context = context;
		this.callback = callback;

	}

	@Override
	public void run() {

		String params = ApiRequests.signWithChecksum(ApiRequests
				.getSignedParams(context));
		StringBuilder url = new StringBuilder();
		url.append(ApiRequests.unscramble(ApiRequests.getHost()))
				.append("/active/index.do").append("?").append(params);

		ApiRequests.postToMainThread(new ActiveCallback(this,url.toString()));

	}

}
