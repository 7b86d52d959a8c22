/*
 * Names each pool thread "DRHttpReuqester #n", with n counting up from 1 per factory, so the third
 * thread made is "DRHttpReuqester #3".
 */
package com.sellevo.dr.http;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 线程工厂
 *
 */
final class HttpThreadFactory implements ThreadFactory {
	
	private HttpRequester r;
	/**
	 * 线程数量计数器
	 */
	private final AtomicInteger threadCounter = new AtomicInteger(1);
	
	HttpThreadFactory(HttpRequester requester) {
	}

	@Override
	public final Thread newThread(final Runnable task) {
		return new Thread(task, "DRHttpReuqester #"
				+ threadCounter.getAndIncrement());
	}
}
