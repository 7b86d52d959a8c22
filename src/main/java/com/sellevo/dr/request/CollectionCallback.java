package com.sellevo.dr.request;

final class CollectionCallback implements Runnable {
	private CollectionRequest request;
	private String url;

	CollectionCallback(CollectionRequest request, String url) {
		this.request = request;
		this.url = url;
	}

	@Override
	public void run() {
		request.callback.callback(url);
	}

}
