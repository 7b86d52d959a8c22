package com.sydedor.AdPublisher;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
	final AdsOffersWebView owner;

	CancelClickListener(AdsOffersWebView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.owner.finish();
	}
}
