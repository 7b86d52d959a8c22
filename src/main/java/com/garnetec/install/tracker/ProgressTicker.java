/*
 * Once-a-second timer task that publishes an ApkDownloader's progress to its UI handler as a code
 * 7 JSON message with status 2. It also builds an alternating dotted text. On reaching 100, it
 * records dFinishTime, stops the progress timer and signals ProgressHandler.
 */
package com.garnetec.install.tracker;

import android.os.Message;

import com.valneno.pointwall.QSdkManager;

import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

final class ProgressTicker extends TimerTask {
    final ApkDownloader download;

    ProgressTicker(ApkDownloader download) {
        this.download = download;
    }

    @Override
    public final void run() {

        Message msg = new Message();
        msg.what = 0;

        // The text alternates two and three dots, for example 40.. then 40... on the next tick.
        if (download.dotToggle) {
            download.dotToggle = false;
            msg.obj = download.progress + "..";
        } else {
            download.dotToggle = true;
            msg.obj = download.progress + "...";
        }

        Message pmsg = download.uiHandler.obtainMessage();
        JSONObject sg = new JSONObject();
        try {
            sg.put("rate", download.progress);
            sg.put("adid", download.adId);
            sg.put("status", 2);
        } catch (JSONException e) {
        }
        pmsg.obj = sg.toString();
        pmsg.what = 7;

        download.uiHandler.sendMessage(pmsg);

        // Completion is seen only on the tick after progress becomes 100, so dFinishTime can lag
        // the real end of the download by up to a second.
        if (download.progress == 100) {
            msg.what = 1;

            PrefsStore downstatus = new PrefsStore(QSdkManager.ctx, "qumiAppStats");
            downstatus.putLong(download.apkName + "dFinishTime", System.currentTimeMillis());

            download.progressTimer.cancel();
            download.progressHandler.sendEmptyMessage(1);
        }

    }
}
