package com.sellevo.dr.request;

final class CacheImgCallback implements Runnable {
	private CacheImgRequest request;
	private String url;

	CacheImgCallback(CacheImgRequest request, String url) {
		this.request = request;
		this.url = url;
	}

	@Override
	public void run() {
		request.callback.callback(url);
	}

}
