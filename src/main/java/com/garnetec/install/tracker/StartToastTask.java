/*
 * Runnable posted to ApkDownloader's handler that shows a long toast saying the app has started
 * downloading.
 */
package com.garnetec.install.tracker;

import android.widget.Toast;

final class StartToastTask implements Runnable {
    final ApkDownloader download;

    StartToastTask(ApkDownloader download) {
        this.download = download;
    }

    @Override
    public final void run() {
        Toast.makeText(download.context, "应用已经开始下载", Toast.LENGTH_LONG).show();
    }
}
