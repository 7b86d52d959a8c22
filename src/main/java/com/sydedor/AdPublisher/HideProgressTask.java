package com.sydedor.AdPublisher;

class HideProgressTask implements Runnable {
	final AdsOffersWebView owner;

	HideProgressTask(AdsOffersWebView owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		this.owner.showLoading(false, null);
	}
}
