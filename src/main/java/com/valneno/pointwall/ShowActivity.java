package com.valneno.pointwall;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnetec.install.tracker.PackageUtils;
import com.qm.offernew.kd.SdkParams;
import com.valneno.pointwall.util.ZipUtils;

import java.io.File;
import java.net.URL;

/** 积分墙：WebView 载入下载到本地的页面，广告列表和状态由 js 推给页面 */
public class ShowActivity extends Activity {
	private static final String HTML_URL = "http://list.offerwall.example/index.php/androidwall/wall/html?";
	public static Context ctx;
	public static Handler mUiHandler;
	public static Handler updatestate;
	public static WebView mWebView;
	public static QEarnNotifier qumiNotifier;
	Handler mHandler = new ShowActivityHandler(this);
	View mLayoutError;
	String ZIP_PATH;
	private BroadcastReceiver mPackageReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			PackageUtils.sendPackageModify(intent.getAction(), intent.getData().getSchemeSpecificPart());
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ctx = this;
		QSdkManager.ctx = getApplicationContext();
		qumiNotifier = QmOs.earnNotifier;
		mUiHandler = new ToastHandler();
		updatestate = new WebHandler();
		ZIP_PATH = getFilesDir().getPath() + "/qumiwall/";
		setContentView(getContentView(this));
		getHtml();
		init(true);
		show();
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(mPackageReceiver);
		super.onDestroy();
	}

	View getContentView(ShowActivity activity) {
		FrameLayout layout = new FrameLayout(activity);
		mWebView = new WebView(activity);
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.getSettings().setAllowFileAccess(true);
		mWebView.addJavascriptInterface(new WallInterface(activity), "qumi");
		layout.addView(mWebView);
		LinearLayout error = new LinearLayout(activity);
		error.setOrientation(LinearLayout.VERTICAL);
		error.setGravity(Gravity.CENTER);
		TextView text = new TextView(activity);
		text.setText("网络不给力，请检查网络后重试");
		error.addView(text);
		Button retry = new Button(activity);
		retry.setText("重试");
		retry.setOnClickListener(new RetryClickListener(activity));
		error.addView(retry);
		layout.addView(error);
		mLayoutError = error;
		return layout;
	}

	/** 页面不在本地时后台下载并解压到 ZIP_PATH，完成发 8，失败发 0 */
	void getHtml() {
		if (new File(ZIP_PATH + "index.html").exists()) {
			return;
		}
		new Thread() {
			public void run() {
				try {
					File zip = new File(ZIP_PATH + "wall.zip");
					zip.getParentFile().mkdirs();
					ZipUtils.writeStream(new URL(HTML_URL + SdkParams.getParams()).openStream(), zip.getPath());
					ZipUtils.unzip(zip, ZIP_PATH);
					mHandler.sendEmptyMessage(8);
				} catch (Exception e) {
					e.printStackTrace();
					mHandler.sendEmptyMessage(0);
				}
			}
		}.start();
	}

	/** 载入本地页面并取广告列表；first 为 true 时开始监听应用的安装卸载 */
	void init(boolean first) {
		if (first) {
			IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
			filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
			filter.addDataScheme("package");
			registerReceiver(mPackageReceiver, filter);
		}
		File page = new File(ZIP_PATH + "index.html");
		if (page.exists()) {
			mWebView.loadUrl(Uri.fromFile(page).toString());
			new AdListCheckThread(this).start();
		}
	}

	void show() {
		mLayoutError.setVisibility(View.GONE);
		mWebView.setVisibility(View.VISIBLE);
	}

	static void refreshdata(boolean all) {
		new AdListThread().start();
	}
}
