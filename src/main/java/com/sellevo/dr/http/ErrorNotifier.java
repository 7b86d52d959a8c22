/*
 * Hands a failed HttpTask's original callback a null result through the task's dispatcher, running
 * on the main thread.
 */
package com.sellevo.dr.http;

/**
 * 异常处理
 * 
 */
final class ErrorNotifier implements Runnable {

	private HttpTask task;

	ErrorNotifier(HttpTask task) {
		this.task = task;
	}

	/**
	 * 发生异常，结果为null，由回调类决定如何处理。
	 */
	@Override
	public final void run() {
		task.dispatcher.dispatch(task.callback, task.request.getUrl(), null);
	}
}
