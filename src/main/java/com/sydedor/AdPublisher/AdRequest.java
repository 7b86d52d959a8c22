package com.sydedor.AdPublisher;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

import com.sydedor.AdPublisher.utils.InstallNotifier;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载任务应用的安装包，进度发给 handler，下载完成后打开安装界面
 */
public class AdRequest {
	static final int MSG_PROGRESS = 1;

	private Context context;
	private String adUrl;
	private String adSource;
	private String adTag;
	private Handler handler;

	public AdRequest(Context context, String adUrl, String adSource, String adTag) {
		this.context = context.getApplicationContext();
		this.adUrl = adUrl;
		this.adSource = adSource;
		this.adTag = adTag;
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	void start() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				download();
			}
		}).start();
	}

	private void download() {
		File file = new File(this.context.getExternalFilesDir(null), this.adSource + ".apk");
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(this.adUrl).openConnection();
			int total = conn.getContentLength();
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(file);
			byte[] buffer = new byte[8192];
			int done = 0;
			int percent = -1;
			int n;
			while ((n = in.read(buffer)) > 0) {
				out.write(buffer, 0, n);
				done += n;
				if (total > 0 && done * 100 / total != percent) {
					percent = done * 100 / total;
					if (this.handler != null) {
						this.handler.obtainMessage(MSG_PROGRESS, percent, 0, this.adSource).sendToTarget();
					}
				}
			}
			out.close();
			in.close();
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			this.context.startActivity(intent);
		} catch (IOException e) {
			InstallNotifier.getInstance(this.context).postToast(this.adTag + " 下载失败，请重试。");
		}
	}
}
