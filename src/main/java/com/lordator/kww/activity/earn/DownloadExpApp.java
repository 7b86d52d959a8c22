package com.lordator.kww.activity.earn;

import java.io.File;

import org.apache.http.Header;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.lordator.kww.common.http.request.RDownloadCompleteRequest;
import com.lordator.kww.common.util.FileUtil;
import com.lordator.kww.common.util.HttpUtil;
import com.lordator.kww.common.util.MiscUtil;

/**
 * 下载体验应用：下载完成后上报，并打开安装界面
 */
public class DownloadExpApp {

	private Context mContext;
	private String mApkUrl;
	private String mApkName;
	private int mAdvid;
	private String mBundleid;

	public DownloadExpApp(Context context, String apkurl, String apkName, int advid, String bundleid) {
		mContext = context;
		mApkUrl = apkurl;
		mApkName = apkName;
		mAdvid = advid;
		mBundleid = bundleid;
	}

	public void downloadExpApp() {
		File apk = FileUtil.createFile(Environment.getExternalStorageDirectory() + "/kww/apk/" + mBundleid + ".apk");
		MiscUtil.toastShortShow(mContext, "开始下载" + mApkName);
		HttpUtil.down(mApkUrl, new FileAsyncHttpResponseHandler(apk) {

			@Override
			public void onSuccess(int statusCode, Header[] headers, File file) {
				HttpUtil.post(new RDownloadCompleteRequest(mAdvid), null);

				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				mContext.startActivity(intent);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
				MiscUtil.toastShortShow(mContext, mApkName + "下载失败");
			}
		});
	}
}
