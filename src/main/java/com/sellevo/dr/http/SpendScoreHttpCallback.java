/*
 * Reports whether spending a score succeeded: the response counts as true only if it reads "true"
 * ignoring case. Errors give false, and an empty response gets no callback.
 */
package com.sellevo.dr.http;

import com.sellevo.dr.adstate.StringUtil2;
import com.sellevo.dr.sdk.DRScoreInterface;

final class SpendScoreHttpCallback implements HttpCallback {
	private DRScoreInterface callback;

	SpendScoreHttpCallback(DRScoreInterface callback) {
		this.callback = callback;
	}

	@Override
	public final void onResponse(int statusCode, String url, Object result) {
		if (!StringUtil2.isEmpty(result)) {
			callback.spendScoreCallback(Boolean.parseBoolean(String
					.valueOf(result)));
		}
	}

	@Override
	public final void onError(Throwable ex) {
		callback.spendScoreCallback(false);
	}
}
