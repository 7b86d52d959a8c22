package com.sellevo.dr.request;

final class SpaceCallback implements Runnable {
	private SpaceRequest request;
	private String url;

	SpaceCallback(SpaceRequest request, String url) {
		this.request = request;
		this.url = url;
	}

	@Override
	public void run() {
		request.callback.callback(url);
	}

}
