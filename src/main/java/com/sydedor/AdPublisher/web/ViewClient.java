package com.sydedor.AdPublisher.web;

import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 页面中领取任务的链接（带 app、task 参数）交给宿主处理，其余链接在本页打开
 */
class ViewClient extends WebViewClient
{
	final AdWebView owner;

	ViewClient(AdWebView owner)
	{
		this.owner = owner;
	}
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url)
	{
		Uri uri = Uri.parse(url);
		if (!uri.isHierarchical() || uri.getQueryParameter("task") == null)
		{
			return false;
		}
		owner.listener.onTaskRequested(uri.getQueryParameter("app"), uri.getQueryParameter("task"));
		return true;
	}
}
