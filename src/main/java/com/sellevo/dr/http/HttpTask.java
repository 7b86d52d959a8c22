/*
 * Runs one request on a pool thread and delivers its outcome on the Android main thread. run picks
 * the work by requestType and turns the HttpEntity into a String or a Bitmap. It then posts a
 * ResultNotifier that dispatches the result to every registered listener. Any exception instead
 * posts an ErrorNotifier, which reaches only the constructor's callback, and is not rethrown to
 * the pool thread.
 */
package com.sellevo.dr.http;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.sellevo.dr.adstate.StringUtil2;
import com.sellevo.dr.adstate.Logger;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;

/**
 * 主要的任务实现
 * 实现对工作队列的网络请求，利用try catch，这样分开最外层的try catch，不然在一个异常类会阻断掉队列线程
 * 
 */
public final class HttpTask implements Runnable {

	private int requestType = 1;

	ResultDispatcher dispatcher;

	HttpRequest request;

	HttpCallback callback;

	/**
	 * Starts with the constructor callback; addListener appends more, and all get the same result
	 * in insertion order.
	 */
	ArrayList listeners = new ArrayList();

	//一个主线程的阻塞消息队列
	private Handler handler = new Handler(Looper.getMainLooper());

	public HttpTask(HttpRequest request, int type, ResultDispatcher dispatcher,
			HttpCallback callback) {
		this(request, dispatcher, callback);
		requestType = type;
	}

	public HttpTask(HttpRequest request, ResultDispatcher dispatcher,
			HttpCallback callback) {
		this.dispatcher = dispatcher;
		this.request = request;
		this.callback = callback;
		this.listeners.add(callback);
	}

	//加入到主线程的消息队列
	private void postToMainThread(Runnable r) {
		try {
			if (null == handler) {
				Looper.prepare();
				handler = new Handler(Looper.getMainLooper());
				Looper.loop();
			}
			handler.post(r);
		} catch (Exception e) {
			Log.e("DRHttpUtil",
					"Handler has an exception:" + e.getMessage());
		}
	}

	/**
	 * Listeners added here receive results but not errors, since ErrorNotifier uses only callback.
	 */
	public final void addListener(HttpCallback callback) {
		this.listeners.add(callback);
	}

	@Override
	public final void run() {
		try {
			Object resultToUse = null;
			// A result that is not an HttpEntity, such as the FileCache bitmap on 304, leaves
			// resultToUse null for types 1 and 2.
			if (1 == requestType) {//普通
				Object result = HttpRequest.getWithUri(request);
				if (result != null && result instanceof HttpEntity) {
					String textResult = HttpRequest.readEntity(
							(HttpEntity) result, "UTF-8");
					resultToUse = textResult;
				}
			} else if (2 == requestType) {//带参数
				final List list = request.getFormParams();
				final Object result = HttpRequest.postRequest(request, list);
				if (result != null && result instanceof HttpEntity) {
					resultToUse = HttpRequest.readEntity((HttpEntity) result,
							"UTF-8");
				}
			} else if (3 == requestType) {
				final Object result = HttpRequest.getWithUri(request);
				if (result != null) {
					// A 200 body is decoded into a Bitmap; a 304 already yields a Bitmap from
					// FileCache, passed on as is.
					if (result instanceof HttpEntity) {
						resultToUse = BitmapFactory
								.decodeStream(((HttpEntity) result)
										.getContent());
					} else if (result instanceof Bitmap) {
						resultToUse = result;
					}
				}
			}

			// An unknown requestType reaches here with a null result.
			postToMainThread(new ResultNotifier(this, resultToUse));
		} catch (Exception e) {
			Logger.debug(
							" 请求失败   url："
									+ request.getUrl() + "，异常:"
									+ StringUtil2.stackTraceOf(e));
			postToMainThread(new ErrorNotifier(this));
		}
	}

}
