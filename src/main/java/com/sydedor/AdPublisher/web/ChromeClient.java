package com.sydedor.AdPublisher.web;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 把页面加载进度交给宿主的进度条
 */
class ChromeClient extends WebChromeClient
{
	final AdWebView owner;

	ChromeClient(AdWebView owner)
	{
		this.owner = owner;
	}
	@Override
	public void onProgressChanged(WebView view, int newProgress)
	{
		owner.listener.onDownloadProgress(newProgress);
	}
}
