package com.sellevo.dr.request;

import android.content.Context;
import com.sellevo.dr.http.StringCallback;

final class CacheImgRequest  implements Runnable{

	private int type;
	final StringCallback callback;
	private Context context;
	
	CacheImgRequest(Context context, int type,StringCallback callback) {
		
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
		url.append(ApiRequests.unscramble(ApiRequests.getHost())).append("/deep_encry_sdk/cache_img.do").append("?")
				.append(params);

		ApiRequests.postToMainThread(new CacheImgCallback(this,url.toString()));
		
	}
}
