/*
 * Timer task, started by InstallChecker once the ad's package is installed, that polls whether the
 * app is running and then may report an activation. When it finds the app running, it posts the
 * tip text to the UI handler and applies the time gates kept in preferences. If the gates pass, it
 * calls InstallChecker.reportActive. It then cancels its own timer whether or not a report was
 * sent.
 */
package com.garnetec.install.tracker;

import android.os.Build;
import android.os.Message;

import com.valneno.pointwall.QSdkManager;
import com.valneno.pointwall.ShowActivity;

import java.util.Timer;
import java.util.TimerTask;

final class ActiveCheckTask extends TimerTask {
    final InstallChecker checker;
    private final Timer timer;

    ActiveCheckTask(InstallChecker checker, Timer timer) {
        this.checker = checker;
        this.timer = timer;
    }

    @Override
    public final void run() {
        boolean isAppRunning;
        // API 21 起改用进程判断，之前用任务列表判断
        if (Build.VERSION.SDK_INT > 20) {
            isAppRunning = PackageUtils.isProcessRunning(checker.context, checker.packageName);
        } else {
            isAppRunning = PackageUtils.isTaskRunning(checker.context, checker.packageName);
        }
        if (isAppRunning) {
            String ttip = "" + checker.tipText;
            Message mess = ShowActivity.mUiHandler.obtainMessage();
            // Code 16 carries the ad's tip text. Concatenating with an empty string turns a null
            // tipText into the text null.
            mess.what = 16;
            mess.obj = ttip;
            ShowActivity.mUiHandler.sendMessage(mess);
            PrefsStore actps = new PrefsStore(checker.context, "qumiactan");
            int actcount = actps.getInt(checker.adId + "actcount");
            long millis3 = actps.getLong(checker.adId + "acttime");

            PrefsStore ans = new PrefsStore(checker.context, "qumiads");
            // A report needs the in<package> flag to equal 1, which ApkDownloader sets after
            // opening the installer. At least 10 seconds must also have passed since the last
            // acttime stamp.
            boolean m_in = ans.getInt("in" + checker.packageName) == 1;
            if (m_in && System.currentTimeMillis() - millis3 >= 10000) {
                actps = new PrefsStore(checker.context, "qumiactan");
                // The stamp is written before reporting, so it counts as an attempt even if the
                // request later fails.
                actps.putLong(checker.adId + "acttime", System.currentTimeMillis());

                if (QSdkManager.dcflg == true) {
                    PrefsStore mEditor = new PrefsStore(checker.context, "qumiads");
                    long mins = mEditor.getInt(checker.packageName + "dur");
                    PrefsStore actps2 = new PrefsStore(
                            checker.context, "qumiactan");
                    long millisann = actps2.getLong(checker.adId
                            + "acttimeann");

                    // With dcflg set, a further gap of more than 30 seconds is required since the
                    // last successful activation, whose time ActivateRequest stores as acttimeann.
                    if (System.currentTimeMillis() - millisann > 30000) {
                        checker.reportActive(Integer
                                .valueOf(checker.adId), checker.packageName, actcount,
                                checker.trackId);
                    }
                } else {
                    checker.reportActive(Integer
                            .valueOf(checker.adId), checker.packageName, actcount,
                            checker.trackId);
                }
            }
            // Polling stops on the first tick that sees the app running, even when no gate let a
            // report through.
            timer.cancel();
        }
    }
}
