package com.sydedor.AdPublisher;

import android.content.Context;

import com.sydedor.AdPublisher.cache.AdTask;
import com.sydedor.AdPublisher.utils.ConfigPrefs;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 检查下载地址后开始下载；任务完成时把进度提交给应用墙
 */
public class AdReporter {
	private static final String FEEDBACK_URL = "http://ws3b.adwall.example/android/TaskFeedback";

	private Context context;

	public AdReporter(Context context) {
		this.context = context;
	}

	public static int fetchStatus(Context context, String url) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setRequestMethod("HEAD");
			int code = conn.getResponseCode();
			conn.disconnect();
			return code;
		} catch (IOException e) {
			return -1;
		}
	}

	public void report(Context context, AdRequest request, String adUrl,
			String adTag, int status, String adSource) throws IOException {
		if (status != HttpURLConnection.HTTP_OK) {
			throw new IOException(adTag + " " + adUrl + ": " + status);
		}
		request.start();
	}

	public int feedBack(AdTask task) throws IOException {
		ConfigPrefs prefs = ConfigPrefs.getInstance(this.context);
		String params = task.buildReportParams(
				prefs.getString("dtn_sdk_key_app_id", ""),
				prefs.getString("dtn_sdk_key_client_user_id", ""),
				prefs.getString("dtn_sdk_key_device_id", ""),
				prefs.getString("dtn_sdk_key_secret_key", ""),
				prefs.getString("dtn_sdk_key_ext_key", ""));
		HttpURLConnection conn = (HttpURLConnection) new URL(FEEDBACK_URL).openConnection();
		conn.setDoOutput(true);
		conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		OutputStream out = conn.getOutputStream();
		out.write(params.getBytes());
		out.close();
		int code = conn.getResponseCode();
		conn.disconnect();
		return code;
	}
}
