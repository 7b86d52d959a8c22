/*
 * On the main thread, passes one task's result to each of its listeners in order, through the
 * task's dispatcher with the request URL.
 */
package com.sellevo.dr.http;

import java.util.ArrayList;

/**
 * 结果传递
 * 
 */
final class ResultNotifier implements Runnable {

	private Object result;

	private HttpTask task;

	ResultNotifier(HttpTask task, Object result) {
		this.task = task;
		this.result = result;
	}

	@Override
	public final void run() {
		for (HttpCallback listener : (ArrayList<HttpCallback>) task.listeners) {
			task.dispatcher.dispatch(listener, task.request.getUrl(), result);
		}
	}
}
