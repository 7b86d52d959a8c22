package com.sellevo.dr.request;

final class CallbackCallback implements Runnable {
	private CallbackRequest request;
	private String url;

	CallbackCallback(CallbackRequest request, String url) {
		this.request = request;
		this.url = url;
	}

	@Override
	public void run() {
		request.callback.callback(url);
	}

	
}
