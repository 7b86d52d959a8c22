/*
 * Defers loading a URL into the htmlView of the given JSInterface until run is called, by
 * packaging the load as a Runnable.
 */
package com.sellevo.dr.view.assist;

final class UrlLoader implements Runnable {
	private JSInterface jsInterface;
	private String url;
	UrlLoader(JSInterface jsInterface, String url) {
		this.jsInterface = jsInterface;
		this.url = url;
	}
	public final void run() {
		jsInterface.htmlView.loadUrl(url);
	}
}
