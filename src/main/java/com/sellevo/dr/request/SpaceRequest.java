package com.sellevo.dr.request;

import android.content.Context;
import com.sellevo.dr.http.StringCallback;

final class SpaceRequest implements Runnable {

	private int type;
	final StringCallback callback;
	private Context context;

	SpaceRequest(Context context, int type, StringCallback callback) {

		this.context = context;
		this.type = type;
		this.callback = callback;

	}

	@Override
	public void run() {

		StringBuilder sb = new StringBuilder();
		sb.append(ApiRequests.getSignedParams(context));
		sb.append("&type=");
		sb.append(type);

		String params = ApiRequests.signWithDefaultKey(sb.toString());
		StringBuilder url = new StringBuilder();
		url.append(ApiRequests.unscramble(ApiRequests.getHost()))
				.append("/deep_encry_sdk/space.do").append("?").append(params);

		ApiRequests.postToMainThread(new SpaceCallback(this, url.toString()));

	}
	

}
