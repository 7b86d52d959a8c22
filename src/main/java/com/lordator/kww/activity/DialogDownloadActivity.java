package com.lordator.kww.activity;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.ProgressBar;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.lordator.kww.R;
import com.lordator.kww.common.util.FileUtil;
import com.lordator.kww.common.util.HttpUtil;
import com.lordator.kww.common.util.MiscUtil;

import org.apache.http.Header;

import java.io.File;

/**
 * 下载新版本：对话框和通知栏显示进度，下载完成后安装
 */
public class DialogDownloadActivity extends YdBaseActivity {
	private static final String APK_PATH = Environment.getExternalStorageDirectory() + "/kww/download/kww.apk";
	private static final int NOTIFY_ID = 16421;

	private boolean mCancelable;
	private ProgressBar mPbProgress;
	private RemoteViews mRemoteViews;
	private Notification.Builder mBuilder;
	private NotificationManager mNotificationManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_download);
		getWindow().setGravity(Gravity.CENTER);
		getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		mCancelable = getIntent().getBooleanExtra("com.lordator.kww.key_cancelable", true);
		setFinishOnTouchOutside(mCancelable);
		String msg = getIntent().getStringExtra("com.lordator.kww.key_msg");
		((TextView) findViewById(R.id.tv_msg)).setText(msg);
		mPbProgress = (ProgressBar) findViewById(R.id.pb_progress);
		findViewById(R.id.iv_close).setVisibility(mCancelable ? View.VISIBLE : View.GONE);
		findViewById(R.id.iv_close).setOnClickListener(this);

		mRemoteViews = new RemoteViews(getPackageName(), R.layout.notification_view);
		mRemoteViews.setImageViewResource(R.id.notification_large_icon, android.R.drawable.stat_sys_download);
		mRemoteViews.setImageViewResource(R.id.notification_small_icon, android.R.drawable.stat_sys_download);
		mRemoteViews.setTextViewText(R.id.notification_title, msg);
		mBuilder = new Notification.Builder(this).setSmallIcon(android.R.drawable.stat_sys_download).setContent(mRemoteViews).setOngoing(true);
		mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		down(getIntent().getStringExtra("com.lordator.kww.key_data"));
	}

	// 关闭对话框后继续在通知栏下载
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.iv_close) {
			finish();
		}
	}

	@Override
	public void onBackPressed() {
		if (mCancelable) {
			super.onBackPressed();
		}
	}

	private void showProgress(int percent) {
		mPbProgress.setProgress(percent);
		mRemoteViews.setProgressBar(R.id.progress, 100, percent, false);
		mRemoteViews.setTextViewText(R.id.notification_text, percent + "%");
		mNotificationManager.notify(NOTIFY_ID, mBuilder.build());
	}

	private void down(String url) {
		final Context context = getApplicationContext();
		showProgress(0);
		HttpUtil.down(url, new FileAsyncHttpResponseHandler(FileUtil.createFile(APK_PATH)) {
			@Override
			public void onProgress(int bytesWritten, int totalSize) {
				if (totalSize > 0) {
					showProgress((int) (bytesWritten * 100L / totalSize));
				}
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, File file) {
				mNotificationManager.cancel(NOTIFY_ID);
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
				setResult(RESULT_OK);
				finish();
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
				mNotificationManager.cancel(NOTIFY_ID);
				MiscUtil.toastShortShow(context, "下载失败，请稍后重试");
				finish();
			}
		});
	}
}
