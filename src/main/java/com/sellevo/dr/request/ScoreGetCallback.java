package com.sellevo.dr.request;

final class ScoreGetCallback implements Runnable {
	private ScoreGetRequest request;
	private String url;

	ScoreGetCallback(ScoreGetRequest request, String url) {
		this.request = request;
		this.url = url;
	}

	@Override
	public void run() {
		request.callback.callback(url);
	}

}
