/*
 * Shows one shareable article in a WebView and lets the user share its link through OpenManager.
 * The entity comes from the launching intent and supplies the title, the page URLs and the share
 * text. A broadcast receiver stores an open id when a share-success broadcast arrives and sets a
 * flag. The next onResume reports the share to the server and clears the flag. The same open id is
 * added to the page URL on later loads.
 */
package com.lordator.kww.activity.earn;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lordator.kww.R;
import com.lordator.kww.activity.YdBaseActivity;
import com.lordator.kww.common.http.request.RShareSuccRequest;
import com.lordator.kww.common.util.HttpUtil;
import com.lordator.kww.common.util.MiscUtil;
import com.lordator.kww.common.util.NetUtil;
import com.lordator.kww.entity.EarnShareEntity;
import com.lordator.kww.manager.CommManager;
import com.lordator.kww.manager.OpenManager;

/**
 * 分享详情
 * 
 * @文件名:ShareDetailActivity.java
 */
public class ShareDetailActivity extends YdBaseActivity {
	private EarnShareEntity mEarnShareEntity;
	private OpenManager mOpenManager;
	private WebView wvAdver;
	private ProgressBar pbAdver;
	/**
	 * Filled only by the share-success broadcast; loadPage and onShareSucc both send it.
	 */
	private String mOpendid;
	/**
	 * Set by the receiver and cleared in onResume, so each broadcast leads to at most one success
	 * report.
	 */
	private boolean mShareSucc = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Registered before anything else in onCreate and unregistered in onDestroy, so broadcasts
		// are caught for the activity's whole life.
		registerReceiver(mRefreshBroadcastReceiver, new IntentFilter(
				"com.lordator.kww.action_share_succ"));

		setContentView(R.layout.activity_share_detail);

		// Read under the same key that MyShareActivity writes.
		mEarnShareEntity = (EarnShareEntity) getIntent()
				.getSerializableExtra("com.lordator.kww.key_data");

		initUI();

		loadPage();

		mOpenManager = new OpenManager(this);
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void initUI() {
		if (mEarnShareEntity != null) {
			TextView tv_title = (TextView) findViewById(R.id.tv_title);
			tv_title.setText(mEarnShareEntity.title);
		}

		findViewById(R.id.rl_left).setOnClickListener(this);
		findViewById(R.id.rl_right).setOnClickListener(this);

		findViewById(R.id.ll_share).setOnClickListener(this);

		wvAdver = (WebView) findViewById(R.id.wv_advertise);
		pbAdver = (ProgressBar) findViewById(R.id.pb_advertise);

		wvAdver.getSettings().setJavaScriptEnabled(true);
		wvAdver.setWebChromeClient(new WebChromeClient());
		wvAdver.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// The link loads in this same WebView instead of leaving the screen.
				view.loadUrl(url);
				return false;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				pbAdver.setVisibility(View.VISIBLE);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				pbAdver.setVisibility(View.GONE);
			}

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				// On a load error the view is blanked and its history dropped, so back navigation
				// cannot return to the failed page.
				view.stopLoading();
				view.clearView();
				view.loadUrl("about:blank");
				view.clearHistory();
				// 判断网络状态
				if (!NetUtil.isNetWorkOn(mContext)) {
					MiscUtil.toastShortShow(mContext, "网络连接异常，请检查网络");
				}

			}
		});
		TextView tvShare = (TextView) findViewById(R.id.tv_share);
		// A status of 3 selects the first label, and any other status selects the second.
		tvShare.setText(mEarnShareEntity.status == 3 ? "无偿分享" : "立即分享");
	}

	private BroadcastReceiver mRefreshBroadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals("com.lordator.kww.action_share_succ")) {
				mOpendid = intent.getStringExtra("com.lordator.kww.key_data");

				mShareSucc = true;
			}
		}
	};

	@Override
	protected void onResume() {
		// The report runs when the user comes back to this screen after sharing, not inside the
		// receiver callback.
		if (mShareSucc) {
			onShareSucc();
			mShareSucc = false;
		}
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(mRefreshBroadcastReceiver);
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.rl_left:
			onBackPressed();
			break;
		case R.id.rl_right:
			// Reloading picks up any open id received since the last load.
			loadPage();
			break;
		case R.id.ll_share:

			// The shared link carries only the article id, not the open id.
			String adds = "&id=" + mEarnShareEntity.id;
			String shareurl = CommManager.makePageUrl(mEarnShareEntity.shareurl,
					adds);
			mOpenManager.shareSingleWeixin_check_auth(shareurl,
					mEarnShareEntity.title, mEarnShareEntity.intro,
					mEarnShareEntity.imgsrc);

			break;

		default:
			break;
		}
	}

	// 加载页面
	private void loadPage() {

		String adds = "&id=" + mEarnShareEntity.id;
		adds = adds + "&wxopenid=" + mOpendid;
		String loadurl = CommManager.makePageUrl(mEarnShareEntity.showurl, adds);
		wvAdver.loadUrl(loadurl);
	}

	// 分享成功额外操作
	private void onShareSucc() {
		// The reply handler is null, so the result of the report is not processed.
		HttpUtil.post(new RShareSuccRequest(mEarnShareEntity.id, mOpendid),
				null);
	}
}
