package com.sellevo.dr.request;

import android.content.Context;
import com.sellevo.dr.http.StringCallback;

final class SpecialRequest implements Runnable {

	final StringCallback callback;
	private Context context;
	
	SpecialRequest(Context context,
			StringCallback callback) {
		
		this.context = context;
		this.callback = callback;
		
	}

	@Override
	public void run() {

		StringBuilder sb = new StringBuilder();
		sb.append(ApiRequests.getSignedParams(context));

		String params = ApiRequests.signWithDefaultKey(sb.toString());
		StringBuilder url = new StringBuilder();
		url.append(ApiRequests.unscramble(ApiRequests.getHost())).append("/deep_encry_sdk/special.do").append("?")
				.append(params);

		ApiRequests.postToMainThread(new SpecialCallback(this,url.toString()));

	}
	

}
