/*
 * Polls, as a timer task that AdLauncher schedules after opening the installer, whether an ad's
 * package is installed. On a tick that finds it, it starts an ActiveCheckTask on a new 2-second
 * timer and posts the install-complete message to the handler. It then sends the installed notice
 * if none is recorded and cancels its own timer when the notice was sent or already recorded. It
 * also holds the ad data that ActivateRequest, ActiveCheckTask, RewardScheduler and PointAwardTask
 * read through their checker field. reportActive is how those tasks start an activation report.
 */
package com.garnetec.install.tracker;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.webkit.WebView;

import com.valneno.pointwall.QEarnNotifier;
import com.valneno.pointwall.QmOs;
import com.qm.offernew.kd.HttpHelper;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public final class InstallChecker extends TimerTask {
    QEarnNotifier notifier;
    String packageName;
    String adId;
    int retries;
    String adName;
    private boolean done;
    private Timer timer;
    Context context;

    String trackId;
    String sdkToken;
    int timeNeed;
    static WebView webView = null;

    String tipText;
    private Handler handler;

    public InstallChecker(Context ctx, String pn, String id, Timer timer,
            String trackId, String sdkToken, String adName,
            String timeNeed, Handler handler,String tipText) {
        this.packageName = pn;
        this.adId = id;
        this.retries = 0;
        this.done = false;
        this.timer = timer;
        this.context = ctx;
        this.trackId = trackId;
        // The notifier is read from QmOs.earnNotifier at construction. If it is null,
        // ActivateRequest skips the point award.
        this.notifier = QmOs.earnNotifier;
        this.sdkToken = sdkToken;
        this.adName = adName;
        // timeNeed must be a decimal integer string, or construction throws NumberFormatException.
        this.timeNeed = Integer.valueOf(timeNeed);
        this.handler = handler;
        this.tipText = tipText;
    }

    /**
     * Installed means getPackageInfo returns without NameNotFoundException; that exception maps to
     * false.
     */
    private boolean isInstalled(String pn) {
        PackageInfo pi = null;

        try {
            pi = this.context.getPackageManager().getPackageInfo(pn, 0);
        } catch (PackageManager.NameNotFoundException e) {
        }

        return pi != null;
    }

    /**
     * Each report runs on a fresh thread, so the network call does not hold up the timer thread
     * that calls this.
     */
    protected final void reportActive(int id, String packageName, int actcount,
            String trackId) {
        (new Thread(new ActivateRequest(this, id, actcount, trackId, packageName))).start();
    }

    @Override
    public final void run() {
        if (!this.done) {
            if (this.isInstalled(this.packageName)) {
                final Timer mTimer = new Timer();

                ActiveCheckTask checktask = new ActiveCheckTask(this, mTimer);

                // The new timer belongs to ActiveCheckTask, which cancels it on the first tick
                // that finds the app running.
                mTimer.schedule(checktask, 2000L, 2000L);

                Message msg = this.handler.obtainMessage();
                JSONObject sg = new JSONObject();
                try {
                    sg.put("rate", 100);
                    sg.put("adid", this.adId);
                    sg.put("status", 4);
                } catch (JSONException e) {
                }
                msg.obj = sg.toString();
                msg.what = 7;
                this.handler.sendMessage(msg);
                PrefsStore pandi = new PrefsStore(this.context, "qumiinsan");
                String insand = pandi.getString(this.adId + "anins");
                // The notice is tried only while no success is recorded. The timer is cancelled
                // after the attempt whether or not it succeeded, so this checker does not retry a
                // failed notice.
                if (insand == null) {
                    try {
                        String sdktoken = this.sdkToken;
                        String requestData = sdktoken + "&ad_id=" + this.adId
                                + "&&track_id=" + this.trackId + "&";
                        String responseString = HttpHelper.request(
                                "http://new.wall.offerwall.example/index.php/api/sdk/clickedandroid/installed?", requestData, true);

                        if (responseString == null) {
                            Log.i("安装通知", "通知失败或者无返回");
                        } else {
                            JSONObject json = new JSONObject(responseString);
                            String state = json.getString("state");
                            JSONObject data = new JSONObject(
                                    json.getString("data"));
                            String returnpoint = data
                                    .getString("return_point");
                            int point = data.getInt("point");

                            if (state.equalsIgnoreCase("success")) {
                                PrefsStore ans = new PrefsStore(this.context,
                                        "qumiinsan");
                                ans.putString(this.adId + "anins", "1");
                            } else if (state.equalsIgnoreCase("error")) {

                                Log.i("发送安装通知", "安装通知 失败 ");
                            }

                        }

                    } catch (Exception e) {
                    }
                    if (this.timer != null)
                        this.timer.cancel();
                } else if (insand.equalsIgnoreCase("1")) {
                    if (this.timer != null)
                        this.timer.cancel();
                }

            }
        }
    }
}
