package com.valneno.pointwall;

import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

final class DownloadTask {
	private String name;
	private String url;
	private String zipPath;
	private Handler handler;

	DownloadTask(String name, String url, String zipPath, Handler handler) {
		this.name = name;
		this.url = url;
		this.zipPath = zipPath;
		this.handler = handler;
	}

	/** 后台下载到 zipPath，进度发 4，完成发 3（文件路径），失败发 5 */
	void download() {
		new Thread() {
			public void run() {
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					int length = conn.getContentLength();
					new File(zipPath).mkdirs();
					File file = new File(zipPath, name + ".apk");
					InputStream is = conn.getInputStream();
					FileOutputStream fos = new FileOutputStream(file);
					byte[] buf = new byte[1024];
					int len, read = 0, rate = -1;
					while ((len = is.read(buf)) != -1) {
						fos.write(buf, 0, len);
						read += len;
						if (length > 0 && read * 100 / length != rate) {
							rate = read * 100 / length;
							handler.sendMessage(Message.obtain(handler, 4, Integer.valueOf(rate)));
						}
					}
					fos.close();
					is.close();
					handler.sendMessage(Message.obtain(handler, 3, file.getPath()));
				} catch (Exception e) {
					e.printStackTrace();
					handler.sendEmptyMessage(5);
				}
			}
		}.start();
	}
}
