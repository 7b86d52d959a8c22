/*
 * Delivers a finished request's result for a URL to one callback.
 */
package com.sellevo.dr.http;

/**
 * 结果分发器接口，数据加载结束后，调用此接口，将数据通知各请求者。
 */
public interface ResultDispatcher {
	public void dispatch(HttpCallback callback, String url, Object resultToUse);
}
