package com.sellevo.dr.request;

final class ActiveCallback implements Runnable {
	private ActiveRequest request;
	private String url;

	ActiveCallback(ActiveRequest request, String url) {
		this.request = request;
		this.url = url;
	}

	@Override
	public void run() {
		request.callback.callback(url);
	}

}
