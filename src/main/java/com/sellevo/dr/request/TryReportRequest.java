package com.sellevo.dr.request;

import android.content.Context;
import com.sellevo.dr.http.StringCallback;

final class TryReportRequest implements Runnable {

	private String runningProcesses;
	private Context context;
	final StringCallback callback;
	
	TryReportRequest(String runningProcesses, Context context,
			StringCallback callback) {
		
		this.runningProcesses = runningProcesses;
		this.context = context;
		this.callback = callback;
		
	}

	@Override
	public void run() {

		StringBuilder sb = new StringBuilder();
		sb.append("exception=").append(runningProcesses);
		sb.append("&")
				.append(ApiRequests.getSignedParams(context));

		String params = ApiRequests.signWithDefaultKey(sb.toString());
		StringBuilder url = new StringBuilder();
		url.append(ApiRequests.unscramble(ApiRequests.getHost())).append("/deep_encry_sdk/try_report.do").append("?")
				.append(params);

		ApiRequests.postToMainThread(new TryReportCallback(this,url.toString()));

	}
	

}
