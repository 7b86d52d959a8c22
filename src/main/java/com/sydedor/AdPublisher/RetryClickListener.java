package com.sydedor.AdPublisher;

import android.content.DialogInterface;

class RetryClickListener implements DialogInterface.OnClickListener {
	final AdsOffersWebView owner;

	RetryClickListener(AdsOffersWebView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.owner.loadAdsOffers();
	}
}
