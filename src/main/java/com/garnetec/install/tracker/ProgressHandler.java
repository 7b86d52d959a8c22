/*
 * Handler bound to an ApkDownloader. ProgressTicker sends it message 1 when the download
 * completes, and handleMessage reads the code and takes no further step.
 */
package com.garnetec.install.tracker;

import android.os.Handler;
import android.os.Message;

final class ProgressHandler extends Handler {
    final ApkDownloader download;

    ProgressHandler(ApkDownloader download) {
        this.download = download;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        int what = msg.what;
    }
}
