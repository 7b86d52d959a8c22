package com.sydedor.AdPublisher.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.sydedor.AdPublisher.utils.JSInterface;

/**
 * 广告对应的 WebView
 */
@SuppressLint("SetJavaScriptEnabled")
public class AdWebView extends WebView
{

	private Handler handler = new WebHandler(this);
	private ViewClient viewClient;
	private ChromeClient chromeClient;
	WebCallback listener;

	public AdWebView(Context context)
	{
		super(context);

		setupWebView();
	}
	private void setupWebView()
	{
		viewClient = new ViewClient(this);
		setWebViewClient(viewClient);

		chromeClient = new ChromeClient(this);
		setWebChromeClient(chromeClient);

		WebSettings mSettings = getSettings();
		mSettings.setJavaScriptEnabled(true);
		mSettings.setAppCacheEnabled(true);

		JSInterface mJsInterface = new JSInterface(getContext());
		mJsInterface.setHandler(handler);
		addJavascriptInterface(mJsInterface, "wall_interface");
	}
	public void setListener(WebCallback listener)
	{
		this.listener = listener;
	}
	public void setAdUserAgent(String id)
	{
		WebSettings mSettings = getSettings();
		String ua = mSettings.getUserAgentString();
		mSettings.setUserAgentString(ua + " adclient " + id);
	}
}
