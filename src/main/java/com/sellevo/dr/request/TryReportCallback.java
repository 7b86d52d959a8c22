package com.sellevo.dr.request;

final class TryReportCallback implements Runnable {
	private TryReportRequest request;
	private String url;

	TryReportCallback(TryReportRequest request, String url) {
		this.request = request;
		this.url = url;
	}

	@Override
	public void run() {
		request.callback.callback(url);
	}

}
