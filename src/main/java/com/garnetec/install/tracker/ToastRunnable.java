package com.garnetec.install.tracker;

import android.widget.Toast;

import com.valneno.pointwall.QSdkManager;

final class ToastRunnable implements Runnable {
    private final String message;
    public final void run() {
        String str = "" + message;
        if (str != null && str.length() > 0) {
            Toast.makeText(QSdkManager.ctx, str, Toast.LENGTH_LONG).show();
        }
    }
    ToastRunnable(final String message) {
        super();
        this.message = message;
    }
}
