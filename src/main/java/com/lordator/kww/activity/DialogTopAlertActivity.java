package com.lordator.kww.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.lordator.kww.R;
import com.lordator.kww.manager.CommManager;

/**
 * 置顶提醒：标题和提醒页面
 */
public class DialogTopAlertActivity extends YdBaseActivity {

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_top_alert);
		getWindow().setGravity(Gravity.CENTER);
		getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("com.lordator.kww.key_title"));
		findViewById(R.id.iv_close).setOnClickListener(this);
		WebView wvData = (WebView) findViewById(R.id.wv_data);
		wvData.getSettings().setJavaScriptEnabled(true);
		wvData.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});
		wvData.loadUrl(CommManager.makePageUrl(getIntent().getStringExtra("com.lordator.kww.key_url"), ""));
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.iv_close) {
			finish();
		}
	}
}
