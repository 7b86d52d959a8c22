package com.sydedor.AdPublisher;

import android.content.DialogInterface;

import com.sydedor.AdPublisher.cache.AdTask;

class ReinstallClickListener implements DialogInterface.OnClickListener {
	final AdsOffersWebView owner;
	private final AdTask task;

	ReinstallClickListener(AdsOffersWebView owner, AdTask task) {
		this.owner = owner;
		this.task = task;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.owner.downloadApk(this.task.getDownloadUrl(),
				this.task.getPackageName(), this.task.getAdAppName());
	}
}
