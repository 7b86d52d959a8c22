package com.sellevo.dr.request;

import android.content.Context;
import com.sellevo.dr.http.StringCallback;

final class CollectionRequest implements Runnable {

	private int state;
	private String bundleids;
	private String dels;
	private String reinstall;
	final StringCallback callback;
	private Context context;

	CollectionRequest(int state, String bundleids, String dels,
			String reinstall, Context context, StringCallback callback) {

		this.state = state;
		this.bundleids = bundleids;
		this.dels = dels;
		this.reinstall = reinstall;
		this.context = context;
		this.callback = callback;

	}

	@Override
	public void run() {

		StringBuilder sb = new StringBuilder();
		sb.append("state=").append(this.state);
		sb.append("&bundleids=").append(this.bundleids);
		sb.append("&dels=").append(this.dels);
		sb.append("&reinstall=").append(this.reinstall);
		sb.append("&").append(ApiRequests.getSignedParams(context));

		String params = ApiRequests.signWithDefaultKey(sb.toString());
		StringBuilder url = new StringBuilder();
		url.append(ApiRequests.unscramble(ApiRequests.getHost()))
				.append("/collection/v2_index.do").append("?").append(params);

		ApiRequests.postToMainThread(new CollectionCallback(this,url.toString()));

	}
	

}
