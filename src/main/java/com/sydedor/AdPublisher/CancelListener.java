package com.sydedor.AdPublisher;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnCancelListener {
	final AdsOffersWebView owner;

	CancelListener(AdsOffersWebView owner) {
		this.owner = owner;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		this.owner.finish();
	}
}
