/*
 * Turns a score response into an int for DRScoreInterface. A non-empty result is decrypted with
 * DesCipher and parsed, with empty decrypted text giving 0. An empty response gets no callback,
 * errors report 0, and non-numeric decrypted text makes parseInt throw.
 */
package com.sellevo.dr.http;

import com.sellevo.dr.adstate.DesCipher;
import com.sellevo.dr.adstate.StringUtil2;
import com.sellevo.dr.sdk.DRScoreInterface;

final class ScoreHttpCallback implements HttpCallback {
	private DRScoreInterface callback;

	ScoreHttpCallback(DRScoreInterface callback) {
		this.callback = callback;
	}

	@Override
	public final void onResponse(int statusCode, String url, Object result) {
		if (!StringUtil2.isEmpty(result)) {
			String sc = String.valueOf(result);
			sc = DesCipher.decrypt(sc, StringUtil2.toDesKey(""));

			final int score = StringUtil2.isEmpty((Object) sc) ? 0 : Integer.parseInt(sc);
			callback.scoreResultCallback(score);
		}
	}

	@Override
	public final void onError(Throwable ex) {
		callback.scoreResultCallback(0);
	}
}
