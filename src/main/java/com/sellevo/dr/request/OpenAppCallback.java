package com.sellevo.dr.request;

final class OpenAppCallback implements Runnable {
	private OpenAppRequest request;
	private String url;

	OpenAppCallback(OpenAppRequest request, String url) {
		this.request = request;
		this.url = url;
	}

	@Override
	public void run() {
		request.callback.callback(url);
	}

}
