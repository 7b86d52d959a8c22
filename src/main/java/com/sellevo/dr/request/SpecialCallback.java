package com.sellevo.dr.request;

final class SpecialCallback implements Runnable {
	private SpecialRequest request;
	private String url;

	SpecialCallback(SpecialRequest request, String url) {
		this.request = request;
		this.url = url;
	}

	@Override
	public void run() {
		request.callback.callback(url);
	}

}
