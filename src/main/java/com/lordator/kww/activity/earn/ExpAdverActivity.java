/*
 * Shows an ad's detail page for a target app in a WebView and tracks how long that app is used.
 * The target's ad id, bundle id and page URL come from the ExpEntity intent extra. The page calls
 * the "android" JavaScript bridge to launch or download the app, and each path posts a flush
 * report and starts a LastMonitar thread. While the app is in the foreground, that thread adds 10
 * seconds every 10 seconds and signals the handler, which posts a report from the main thread.
 * Returning to this screen (onResume) or destroying it stops the monitoring.
 */
package com.lordator.kww.activity.earn;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lordator.kww.R;
import com.lordator.kww.activity.YdBaseActivity;
import com.lordator.kww.common.http.YdAsyncHttpResponseHandler;
import com.lordator.kww.common.http.request.RAppFlushRequest;
import com.lordator.kww.common.http.request.RAppLastRequest;
import com.lordator.kww.common.util.ApkFile;
import com.lordator.kww.common.util.HttpUtil;
import com.lordator.kww.common.util.LogUtils;
import com.lordator.kww.common.util.MiscUtil;
import com.lordator.kww.common.util.NetUtil;
import com.lordator.kww.entity.ExpEntity;
import com.lordator.kww.manager.CommManager;
import com.lordator.kww.result.ApkLastResult;
import com.lordator.kww.result.BaseResult;

/**
 * 功能-体验广告
 *
 */
public class ExpAdverActivity extends YdBaseActivity {

	private TextView mTvName;
	private WebView wvAdver;
	private ProgressBar pbAdver;

	private ExpEntity mExpEntity;

	private String bundleid;
	private String url;
	private String title;
	private int advid;

	/**
	 * lastid is the record id the server returned, sent back with each later report; last is the
	 * foreground time in seconds. Both are reset to 0 whenever a launch or download starts
	 * monitoring.
	 */
	private int lastid = 0;
	private int last = 0;
	
	/**
	 * The monitor loop runs only while its own thread is the one stored here, so storing a new
	 * thread makes any older loop exit.
	 */
	private volatile Thread mLastThread;
	private LastMonitar mLastMonitar;
	private volatile boolean mPageOk = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_advtise);
		mExpEntity = (ExpEntity) getIntent().getSerializableExtra("com.lordator.kww.key_data");
		advid = mExpEntity.adid;
		bundleid = mExpEntity.bundleid;
		url = mExpEntity.detailurl;
		title = mExpEntity.title;

		initUI();
	}
	
	@Override
	protected void onResume() {
		// Coming back here means the user has left the target app. The flag is cleared and the
		// sleep is interrupted, so the loop sees the flag at once instead of after up to 10
		// seconds.
		mPageOk = false;
    	if(mLastThread!=null&&mLastThread.isAlive()){
    		mLastThread.interrupt();
    	}
		super.onResume();
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void initUI() {

		mTvName = (TextView) findViewById(R.id.tv_name);
		mTvName.setText(title);

		findViewById(R.id.rl_left).setOnClickListener(this);
		findViewById(R.id.rl_right).setOnClickListener(this);
		
		mLastMonitar = new LastMonitar();

		wvAdver = (WebView) findViewById(R.id.wv_advertise);
		pbAdver = (ProgressBar) findViewById(R.id.pb_advertise);

		// The WebView is set up only when the ad data is usable; otherwise it stays empty. An
		// advid of 0 passes.
		if (advid >= 0 && bundleid != null && url != null && !"".equals(bundleid) && !"".equals(url)) {
			WebSettings settings = wvAdver.getSettings();
			settings.setJavaScriptEnabled(true);
			settings.setDefaultTextEncodingName("UTF-8");
			settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
			settings.setBlockNetworkImage(false);

			// The page reaches ExpJavaScriptInterface as the JavaScript object "android".
			wvAdver.addJavascriptInterface(new ExpJavaScriptInterface(), "android");

			loadExpAppInfo();

			wvAdver.setWebViewClient(new WebViewClient() {

				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					boolean b = true;
					if (url.indexOf("http://") < 0) {
						b = false;
					} else if (url.endsWith(".apk") || !TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(ExpAdverActivity.this.url).getHost())) {

						Uri uri = Uri.parse(url);
						Intent intent = new Intent(Intent.ACTION_VIEW, uri);
						startActivity(intent);
					} else {
						view.loadUrl(url);
					}
					return b;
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
				public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
					// The failed page is replaced with a blank one and history is cleared, so Back
					// does not reach the error page. A toast appears only when the network is
					// down.
					view.stopLoading();
					view.clearView();
					view.loadUrl("about:blank");
					view.clearHistory();
					if (!NetUtil.isNetWorkOn(mContext)) {
						MiscUtil.toastShortShow(mContext, "网络连接异常，请检查网络");
					}
				}

			});

			wvAdver.setWebChromeClient(new WebChromeClient() {
				@Override
				public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
					// Confirming the result lets the page's script continue without a dialog.
					result.confirm();
					return super.onJsAlert(view, url, message, result);
				}
			});
		}

	}

	private void loadExpAppInfo() {
		// For advid 5 and bundleid "a.b" when installed but not running, adds is
		// "&adid=5&bundleid=a.b&runflag=0&installflag=1".
		String adds = "&adid=" + advid;
		adds += "&bundleid=" + bundleid;
		adds += "&runflag=";
		adds += ApkFile.isRunning(mContext, bundleid) ? "1" : "0";
		adds += "&installflag=";
		adds += ApkFile.isAPKinstall(mContext, bundleid) ? 1 : 0;

		String loadurl = CommManager.makePageUrl(url, adds);
		wvAdver.loadUrl(loadurl);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

		switch (v.getId()) {
		case R.id.rl_left:
			onBackPressed();
			break;
		case R.id.rl_right:
			// The right button reloads the page with fresh run and install flags.
			loadExpAppInfo();
			break;
		}
	}
	
	@Override
	protected void onDestroy() {
		mPageOk = false;
		super.onDestroy();
	}

	final class ExpJavaScriptInterface {

		@JavascriptInterface
		public void OpenOtherApp(String message) {
			if (bundleid == null || "".equals(bundleid))
				return;
			FlushRequest("launch");
			ApkFile.startAnotherApp(mContext, bundleid);
			last = 0;
			lastid = 0;
			mPageOk = true;
			mLastThread = new Thread(mLastMonitar);
			mLastThread.start();
		}

		@JavascriptInterface
		public void Browser(String apkurl, String apkName) {
			// An installed app is treated as a launch. Otherwise it reports "install", starts the
			// download and begins monitoring at once.
			if (ApkFile.isAPKinstall(mContext, bundleid)) {
				OpenOtherApp("ss");
			} else {
				FlushRequest("install");

				DownloadExpApp downloader = new DownloadExpApp(mContext, apkurl, apkName, advid, bundleid);
				downloader.downloadExpApp();

				last = 0;
				lastid = 0;
				mPageOk = true;
				mLastThread = new Thread(mLastMonitar);
				mLastThread.start();
			}
		}

		@JavascriptInterface
		public void RefreshWeb() {
			// Bridge calls arrive off the UI thread, and the WebView must be used from the UI
			// thread.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					loadExpAppInfo();
				}
			});
		}

	}

	private void FlushRequest(String tag) {
		int install = 0;
		int run = 0;
		if (ApkFile.isAPKinstall(mContext, bundleid)) {
			install = 1;
		}
		if (ApkFile.isRunning(mContext, bundleid)) {
			run = 1;
		}

		// Sends the tag with the current install and run flags; no response handler is given.
		HttpUtil.post(new RAppFlushRequest(advid, install, run, tag), null);
	}

	private void LastRequest() {
		int install = 0;
		int run = 0;
		if (ApkFile.isAPKinstall(mContext, bundleid)) {
			install = 1;
		}
		if (ApkFile.isRunning(mContext, bundleid)) {
			run = 1;
		}

		// On an "ok" reply (any case) with records, the first record's id becomes lastid for the
		// next report.
		HttpUtil.post(new RAppLastRequest(lastid, advid, install, run, last),
				new YdAsyncHttpResponseHandler(mContext, ApkLastResult.class) {
					@Override
					public void onASuccess(BaseResult bresult) {
						ApkLastResult result = (ApkLastResult) bresult;
						if (result != null && result.Message != null && result.Message.toLowerCase().equals("ok")
								&& result.Records != null && result.Records.size() > 0) {
							lastid = result.Records.get(0).id;
						}
					}
				});
	}
	
	// Every 10 seconds, while the target app is in the foreground, adds to the play time and reports it
	private class LastMonitar implements Runnable {
    	@Override
    	public void run() {
    		
    		// The loop ends when mPageOk is cleared or when another thread has replaced
    		// mLastThread.
    		while(mPageOk && Thread.currentThread() == mLastThread)
    		{
	    		synchronized (this) {
	    			
					if (!TextUtils.isEmpty(bundleid) && ApkFile.isRunningForeground(mContext,bundleid)) {
						
						// After three foreground checks, last is 30.
						last += 10;
						LogUtils.e("last", bundleid + " " + last);
						Message msg = new Message();
						msg.what = 999;
						// The report is sent through the handler so that the HTTP call starts on
						// the main thread.
						handler.sendMessage(msg);
					}else{
						LogUtils.e("last", "-");
					}
					
				}
	    		try {
					// Any exception, including an interrupt, is ignored, and the loop condition is
					// checked again.
					Thread.sleep(1000 * 10);
				} catch (Exception e) {
				}
    		}
    		
    	}
    }

	/**
	 * The handler is created while the activity is constructed on the main thread, so
	 * handleMessage runs there.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 999:
				LastRequest();
				break;

			default:
				break;
			}
		}
	};

}
