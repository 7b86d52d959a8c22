package com.sellevo.dr.request;

import android.content.Context;
import com.sellevo.dr.http.StringCallback;

final class OpenAppRequest implements Runnable {

	private String runningProcesses;
	private Context context;
	final StringCallback callback;
	
	OpenAppRequest(String runningProcesses, Context context,
			StringCallback callback) {
		
		this.runningProcesses = runningProcesses;
		this.context = context;
		this.callback = callback;
		
	}

	@Override
	public void run() {

		StringBuilder sb = new StringBuilder();
		sb.append("runningProcesses=").append(runningProcesses);
		sb.append("&")
				.append(ApiRequests.getSignedParams(context));

		String params = ApiRequests.signWithDefaultKey(sb.toString());
		StringBuilder url = new StringBuilder();
		url.append(ApiRequests.unscramble(ApiRequests.getHost())).append("/deep_encry_sdk/open_app.do").append("?")
				.append(params);

		ApiRequests.postToMainThread(new OpenAppCallback(this,url.toString()));

	}
	

}
