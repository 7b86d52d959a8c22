/*
 * Adapts HttpCallback to StringCallback and always passes a non-null string: the result's text, or
 * "" when it is empty or the request failed.
 */
package com.sellevo.dr.http;

import com.sellevo.dr.adstate.StringUtil2;

final class StringHttpCallback implements HttpCallback {
	private StringCallback callback;

	StringHttpCallback(StringCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void onResponse(int statusCode, String url, Object result) {
		callback.callback(StringUtil2.isEmpty(result) ? ""
				: String.valueOf(result));
	}

	@Override
	public final void onError(Throwable ex) {
		callback.callback("");
	}
}
