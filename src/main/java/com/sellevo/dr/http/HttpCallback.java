/*
 * Receives the outcome of a network request: a status, URL and result, or an error.
 */
package com.sellevo.dr.http;

/**
 * 回调类，网络请求结束后，通过此类将最终事件通知加入等待队列初的请求者。
 */
public interface HttpCallback {
	public void onResponse(int statusCode, String url, Object result);

	public void onError(Throwable ex);
}
