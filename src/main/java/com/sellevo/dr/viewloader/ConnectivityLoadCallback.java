/*
 * Serves as the StringCallback that ViewLoader.open passes to ApiRequests.fetchSpace. It builds a
 * new ViewLoader, copies in the session, container, delegate, context and view tag, and applies
 * the display density to Config. If a network is available and the returned string is non-empty,
 * that string goes to loadUrl. Otherwise the delegate gets didViewOpen(null).
 */
package com.sellevo.dr.viewloader;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.RelativeLayout;

import com.sellevo.dr.adstate.StringUtil2;
import com.sellevo.dr.http.StringCallback;
import com.sellevo.dr.sdk.DRSdkInterface;

final class ConnectivityLoadCallback implements StringCallback {

	private Context context;

	private int sessionId;

	private RelativeLayout container;

	private DRSdkInterface delegate;

	private int viewTag;

	ConnectivityLoadCallback(Context context, int sessionId,
			RelativeLayout container, DRSdkInterface delegate, int viewTag) {
		this.context = context;
		this.sessionId = sessionId;
		this.container = container;
		this.delegate = delegate;

		this.viewTag = viewTag;

		return;
	}

	@Override
	public final void callback(String content) {

		final boolean ok;
		final ViewLoader loader = new ViewLoader();

		ViewLoader.applyDensity(context);

		loader.setSessionId(sessionId);

		loader.setContainer(container);
		loader.setDelegate(delegate);
		loader.setContext(context);

		loader.setViewTag(viewTag);

		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo networkInfo = manager.getActiveNetworkInfo();

		// A null active network counts as offline, and so does one that reports itself
		// unavailable; in that case content is not looked at.
		ok = networkInfo != null && networkInfo.isAvailable();
		if (!ok) {

			loader.getDelegate().didViewOpen(null);

			Log.d("drsdk", "当前网络不可用");

			return;

		} else if (!StringUtil2.isEmpty((Object) content)) {

			// A false result is only logged, and the delegate gets no didViewOpen call on this
			// path.
			if (!loader.loadUrl(content)) {
				Log.d("drsdk", " DREngine load view error ");
				return;
			}

		} else {
			loader.getDelegate().didViewOpen(null);
			return;
		}
	}
}
