package com.sydedor.AdPublisher.utils;

import android.content.Context;
import android.widget.Toast;

class ToastRunnable implements Runnable {
	private final Context context;
	private final String message;
	final InstallNotifier owner;

	ToastRunnable(InstallNotifier owner, Context context, String message) {
		this.owner = owner;
		this.context = context;
		this.message = message;
	}

	@Override
	public void run() {
		try {
			Toast.makeText(this.context, this.message, Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
		}
	}
}
