package com.sellevo.dr.request;

final class ScoreSpendCallback implements Runnable {
	private ScoreSpendRequest request;
	private String url;

	ScoreSpendCallback(ScoreSpendRequest request, String url) {
		this.request = request;
		this.url = url;
	}

	@Override
	public void run() {
		request.callback.callback(url);
	}

}
