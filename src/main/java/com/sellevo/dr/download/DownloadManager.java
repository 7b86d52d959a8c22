package com.sellevo.dr.download;

import android.content.Context;
import android.net.Uri;

/**
 * 广告应用下载: 交给系统下载服务
 */
public final class DownloadManager {

	private static DownloadManager instance = null;

	private Context context;

	private DownloadManager(Context context) {
		this.context = context.getApplicationContext();
	}

	public static DownloadManager getInstance(Context context) {
		if (instance == null) {
			instance = new DownloadManager(context);
		}
		return instance;
	}

	public final void startDownload(String appName, String url) {
		android.app.DownloadManager manager = (android.app.DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
		android.app.DownloadManager.Request request = new android.app.DownloadManager.Request(Uri.parse(url));
		request.setTitle(appName);
		manager.enqueue(request);
	}

	public final void release() {
		instance = null;
	}
}
