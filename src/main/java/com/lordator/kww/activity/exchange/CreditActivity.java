package com.lordator.kww.activity.exchange;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordator.kww.activity.YdBaseActivity;

/**
 * 兑吧商城：标题栏用调用方给的颜色（navColor、titleColor），页面 url
 */
public class CreditActivity extends YdBaseActivity {

	private WebView mWebView;
	private TextView mTvTitle;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int titleColor = Color.parseColor(getIntent().getStringExtra("titleColor"));

		LinearLayout navBar = new LinearLayout(mContext);
		navBar.setBackgroundColor(Color.parseColor(getIntent().getStringExtra("navColor")));
		navBar.setGravity(Gravity.CENTER_VERTICAL);
		TextView tvBack = new TextView(mContext);
		tvBack.setText("返回");
		tvBack.setTextColor(titleColor);
		tvBack.setPadding(30, 30, 30, 30);
		tvBack.setOnClickListener(this);
		navBar.addView(tvBack);
		mTvTitle = new TextView(mContext);
		mTvTitle.setTextColor(titleColor);
		navBar.addView(mTvTitle);

		mWebView = new WebView(mContext);
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				mTvTitle.setText(view.getTitle());
			}
		});

		LinearLayout root = new LinearLayout(mContext);
		root.setOrientation(LinearLayout.VERTICAL);
		root.addView(navBar, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		root.addView(mWebView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		setContentView(root);

		mWebView.loadUrl(getIntent().getStringExtra("url"));
	}

	@Override
	public void onClick(View v) {
		onBackPressed();
	}

	@Override
	public void onBackPressed() {
		if (mWebView.canGoBack()) {
			mWebView.goBack();
		} else {
			super.onBackPressed();
		}
	}
}
