/*
 * Shows a web page inside the app, either the URL passed in the intent or a default help page
 * chosen by an id extra. onCreate reads the extras, initUI wires the WebView, and loadPage builds
 * and loads the address; the right button calls loadPage again. The WebViewClient decides which
 * links leave the app and shows the progress bar while a page loads. Page scripts can reach native
 * screens through a bridge object registered as "android". Back steps through the web history
 * before closing the activity.
 */
package com.lordator.kww.activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lordator.kww.R;
import com.lordator.kww.activity.earn.DanbaoListActivity;
import com.lordator.kww.activity.earn.EarnV2Activity;
import com.lordator.kww.activity.earn.InviteActivity;
import com.lordator.kww.activity.earn.SignActivity;
import com.lordator.kww.activity.exchange.ExchangeActivity;
import com.lordator.kww.activity.g28.G28Activity;
import com.lordator.kww.activity.sort.SortActivity;
import com.lordator.kww.activity.svip.SVIPActivity;
import com.lordator.kww.common.util.MiscUtil;
import com.lordator.kww.common.util.NetUtil;
import com.lordator.kww.manager.CommManager;

public class HelpActivity extends YdBaseActivity {

	private WebView wvAdver;
	private ProgressBar pbAdver;
	/**
	 * Extra with default 0; it is sent as the id query parameter only when no url extra was given.
	 */
	private int id;
	private String url;
	private String title;
	/**
	 * Any nonzero value sends every link the page navigates to outside the WebView.
	 */
	private int tobrowser;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help);
		// The extras must be read before initUI and loadPage, because both rely on these fields.
		id = getIntent().getIntExtra("com.lordator.kww.key_data", 0);
		url = getIntent().getStringExtra("com.lordator.kww.key_url");
		title = getIntent().getStringExtra("com.lordator.kww.key_title");
		tobrowser = getIntent().getIntExtra("com.lordator.kww.key_tobrowser", 0);
		initUI();
		loadPage();
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void initUI() {
		if (!TextUtils.isEmpty(title)) {
			((TextView) findViewById(R.id.tv_title)).setText(title);
		}
		// 返回
		findViewById(R.id.rl_left).setOnClickListener(this);
		findViewById(R.id.rl_right).setOnClickListener(this);
		wvAdver = (WebView) findViewById(R.id.wv_advertise);
		pbAdver = (ProgressBar) findViewById(R.id.pb_advertise);
       
		// Scripts must be enabled for page code to call the bridge, e.g. android.sign(...) from
		// the page.
		wvAdver.getSettings().setJavaScriptEnabled(true);
		wvAdver.addJavascriptInterface(new HelpJavaScriptInterface(), "android");
		wvAdver.setWebChromeClient(new WebChromeClient());
		wvAdver.setWebViewClient(new WebViewClient() {

			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning true stops the WebView from loading the link. With tobrowser 0, an
				// http or https link returns false and loads here, while a "tel:" link is handed
				// to another app.
				if (tobrowser != 0 || (!url.startsWith("http") && !url.startsWith("https"))) {
					Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					in.addCategory(Intent.CATEGORY_BROWSABLE);
					// If no app can handle the intent, nothing opens, but the link still counts as
					// handled.
					try {
						startActivity(in);
					} catch (ActivityNotFoundException e) {
					}
					return true;
				}
				return false;
			}

			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				pbAdver.setVisibility(View.VISIBLE);
			}

			public void onPageFinished(WebView view, String url) {
				pbAdver.setVisibility(View.GONE);
			}

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				// The failed page is replaced by a blank one and the history is cleared, so back
				// cannot return to the error. The toast appears only when the device is offline.
				view.stopLoading();
				view.clearView();
				view.loadUrl("about:blank");
				view.clearHistory();// 清除历史记录
				if (!NetUtil.isNetWorkOn(mContext)) {
					MiscUtil.toastShortShow(mContext, "网络连接异常，请检查网络");
				}
			}

			@Override
			public WebResourceResponse shouldInterceptRequest(WebView view,
					String url) {
				WebResourceResponse response = null;
				// Non-http addresses get no response from here; http ones get the default
				// handling.
				if (!url.startsWith("http") && !url.startsWith("https")) {
					response = null;
				} else
					response = super.shouldInterceptRequest(view, url);
				return response;
			}
		});
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.rl_left:
			HelpActivity.this.onBackPressed();
			break;
		case R.id.rl_right:
			// The address is rebuilt from the extras, so this returns to the starting page, not to
			// the page now shown.
			loadPage();
			break;
		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		if (wvAdver.canGoBack()) {
			wvAdver.goBack();
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * The query parameter is appended with "&" or "?", depending on whether the base address
	 * already has a query. For example, given url "page?b=1" it becomes "page?b=1&ltnothing=1",
	 * and with no url and id 5 the default page gets "?id=5". The result is passed through
	 * CommManager.makePageUrl before loading.
	 */
	private void loadPage() {
		String loadurl;
		if (TextUtils.isEmpty(url)) {
			loadurl = "http://api.appservice.example/mobile/help.aspx";
			if (loadurl.contains("?")) {
				loadurl += "&id=" + id;
			} else {
				loadurl += "?id=" + id;
			}
		} else {
			loadurl = url;
			if (loadurl.contains("?")) {
				loadurl += "&ltnothing=1";
			} else {
				loadurl += "?ltnothing=1";
			}
		}
		loadurl = CommManager.makePageUrl(loadurl, "");
		wvAdver.loadUrl(loadurl);
	}
	

	final class HelpJavaScriptInterface {
		@JavascriptInterface
		public void exp(String ssss){//快玩币
			Intent intent=new Intent(mContext,DanbaoListActivity.class);
			startActivity(intent);
		}
		@JavascriptInterface
		public void wall(String ssss){//多赚
			Intent intent=new Intent(mContext,EarnV2Activity.class);
			startActivity(intent);
		}
		@JavascriptInterface
		public void sign(String ssss){//签到
			Intent intent=new Intent(mContext,SignActivity.class);
			startActivity(intent);
		}
		@JavascriptInterface
		public void share(String ssss){//邀请
			Intent intent=new Intent(mContext,InviteActivity.class);
			startActivity(intent);
		}
		@JavascriptInterface
		public void toplist(String ssss){//排行
			Intent intent=new Intent(mContext,SortActivity.class);
			startActivity(intent);
		}
		@JavascriptInterface
		public void guess28(String ssss) {//快乐28
			startActivity(new Intent(mContext,G28Activity.class));
		}
		@JavascriptInterface
	    public void BuySvip(String ssss) {
			startActivity(new Intent(mContext,SVIPActivity.class));
		}
		@JavascriptInterface
        public void exchange(String ssss) {
			startActivity(new Intent(mContext,ExchangeActivity.class));
		}
		@JavascriptInterface
        public void chaihongbao(String ssss) {
			startActivity(new Intent(mContext,OpenRedActivity.class));
		}
	}
}
