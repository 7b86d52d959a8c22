package com.sellevo.dr.adstate;

import android.content.Context;
import android.util.Log;

import com.sellevo.dr.http.HttpRequest;
import com.sellevo.dr.http.StringCallback;
import com.sellevo.dr.request.ApiRequests;

/**
 * SDK日志
 */
public final class Logger {

	private static final String TAG = "drsdk";

	public static void d(String msg) {
		Log.d(TAG, msg);
	}

	public static void debug(String msg) {
		Log.d(TAG, msg);
	}

	public static void info(String msg) {
		Log.i(TAG, msg);
	}

	public static void error(String msg) {
		Log.e(TAG, msg);
	}

	public static void print(String msg) {
		Log.v(TAG, msg);
	}

	/**
	 * 记录异常并上报服务器
	 */
	public static void log(String msg, Context context) {
		Log.e(TAG, msg);
		ApiRequests.reportException(msg, context, new StringCallback() {
			@Override
			public void callback(String url) {
				HttpRequest.getString(url, new StringCallback() {
					@Override
					public void callback(String result) {
					}
				});
			}
		});
	}
}
