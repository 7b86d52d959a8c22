package com.sellevo.dr.request;

final class CallbackCheckCallback  implements Runnable {
	private CallbackCheckRequest request;
	private String url;

	CallbackCheckCallback(CallbackCheckRequest request, String url) {
		this.request = request;
		this.url = url;
	}

	@Override
	public void run() {
		request.callback.callback(url);
	}
	
	

}
