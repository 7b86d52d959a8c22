/*
 * Runs HttpTask jobs on one shared thread pool. getInstance must be called before any submit
 * method, because only the constructor creates the static executor; before that, get, submit,
 * submitBitmap and post fail with NullPointerException. requestType picks the work HttpTask.run
 * does: 1 GET text, 2 POST text, 3 GET bitmap.
 */
package com.sellevo.dr.http;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class HttpRequester {

	private static final String THREAD_NAME_PREFIX = "DRHttpReuqester";

	private static ThreadPoolExecutor executor;

	private static HttpRequester instance = null;

	private HttpRequester() {
		final int cpus = Runtime.getRuntime().availableProcessors();
		HttpThreadFactory factory = new HttpThreadFactory(this);
		LinkedBlockingQueue<Runnable> taskQueue = new LinkedBlockingQueue<Runnable>(
				128);
		// With 4 CPUs this gives 5 core threads and at most 9; threads above core start only once
		// the 128-slot queue is full, end after 30 idle seconds, and past that submit throws
		// RejectedExecutionException.
		executor = new ThreadPoolExecutor(cpus + 1, (cpus << 1) + 1, 30,
				TimeUnit.SECONDS, taskQueue, factory);
	}

	private static void post(HttpRequest request, ResultDispatcher dispatcher,
			HttpCallback callback) {
		executor.submit(new HttpTask(request, 2, dispatcher, callback));
	}

	/**
	 * 提交普通get请求。
	 */
	public static HttpTask get(HttpRequest request, ResultDispatcher dispatcher,
			HttpCallback callback) {
		// The three-argument constructor keeps requestType 1, a plain GET read as text.
		HttpTask task = new HttpTask(request, dispatcher, callback);
		executor.submit(task);
		return task;
	}

	public static HttpTask submitBitmap(HttpRequest request,
			ResultDispatcher dispatcher, HttpCallback callback) {
		HttpTask task = new HttpTask(request, 3, dispatcher, callback);
		executor.submit(task);
		return task;
	}

	public static HttpRequester getInstance() {
		if (instance != null) {
			return instance;
		}
		synchronized (HttpRequester.class) {
			if (instance != null) {
				return instance;
			}
			instance = new HttpRequester();
			return instance;
		}
	}

	public static void purgeQueue() {
		if (executor != null) {
			// Drops queued tasks whose Futures were cancelled; running and other queued tasks
			// stay.
			executor.purge();
		}
	}

	/*
	 * requestType: 1、普通get数据 2、post Date 3、Bitmap
	 */
	public static void submit(HttpRequest request, int requestType,
			ResultDispatcher dispatcher, HttpCallback callback) {
		executor.submit(new HttpTask(request, requestType, dispatcher, callback));
	}
}
