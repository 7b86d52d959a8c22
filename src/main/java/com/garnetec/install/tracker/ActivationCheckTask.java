package com.garnetec.install.tracker;

import android.os.Build;
import android.os.Message;

import com.valneno.pointwall.QSdkManager;
import com.valneno.pointwall.ShowActivity;

import java.util.Timer;
import java.util.TimerTask;

final class ActivationCheckTask extends TimerTask {
    private final Timer timer;
    final InstallCheckTask task;
    public final void run() {
        if ((Build.VERSION.SDK_INT > 20) ? PackageUtils.isProcessRunning(this.task.outer.context, this.task.packageName) : PackageUtils.isTaskRunning(this.task.outer.context, this.task.packageName)) {
            String str = this.task.appName + "";
            Message mes = ShowActivity.mUiHandler.obtainMessage();
            mes.what = 16;
            mes.obj = str;
            ShowActivity.mUiHandler.sendMessage(mes);
            PrefsStore store = new PrefsStore(this.task.outer.context, "qumiactan");
            int actcount = store.getInt(this.task.adId + "actcount");
            long acttime = store.getLong(this.task.adId + "acttime");
            PrefsStore store1 = new PrefsStore(this.task.outer.context, "qumiads");
            if (store1.getInt("in" + this.task.packageName) == 1 && System.currentTimeMillis() - acttime >= 20000L) {
                new PrefsStore(this.task.outer.context, "qumiactan").putLong(this.task.adId + "acttime", System.currentTimeMillis());
                if (QSdkManager.dcflg) {
                    final Timer timer = new Timer();
                    int dur = new PrefsStore(this.task.outer.context, "qumiads").getInt(this.task.packageName + "dur");
                    final long acttimeann = new PrefsStore(this.task.outer.context, "qumiactan").getLong(this.task.adId + "acttimeann");
                    if (System.currentTimeMillis() - acttimeann > 30000L) {
                        InstallCheckTask td = this.task;
                        td.startActivation(Integer.valueOf(this.task.adId), this.task.apkName, this.task.packageName, actcount, this.task.trackId);
                    }
                }
                else {
                    InstallCheckTask td2 = this.task;
                    td2.startActivation(Integer.valueOf(this.task.adId), this.task.apkName, this.task.packageName, actcount, this.task.trackId);
                }
            }
            this.timer.cancel();
        }
    }
    ActivationCheckTask(final InstallCheckTask task, final Timer timer) {
        super();
        this.task = task;
        this.timer = timer;
    }
}
