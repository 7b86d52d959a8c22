/*
 * Loads URLs into ShowActivity.mWebView and shows long toasts, chosen by what: 0 and 12 load
 * msg.obj, and 2 toasts it. The null checks skip loads once the web view is gone, and case 12 also
 * swallows any exception from loadUrl.
 */
package com.valneno.pointwall;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class WebHandler extends Handler {
	
	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			if (ShowActivity.mWebView != null) {
				ShowActivity.mWebView.loadUrl(msg.obj + "");
			}
			break;
		case 2:
			Toast.makeText(ShowActivity.ctx, msg.obj + "", Toast.LENGTH_LONG)
					.show();
			break;
		case 12:
			if (ShowActivity.mWebView != null) {
				try {
					ShowActivity.mWebView.loadUrl(msg.obj + "");
				} catch (Exception e) {
				}
			}
			break;
			
		}
	}
}
