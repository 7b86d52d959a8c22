package com.garnetec.install.tracker;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Message;

import com.valneno.pointwall.QEarnNotifier;
import com.valneno.pointwall.ShowActivity;
import com.qm.offernew.kd.HttpHelper;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

final class InstallCheckTask extends TimerTask {
    String packageName;
    String adId;
    int attemptCount;
    private boolean finished;
    private Timer timer;
    String trackId;
    String apkName;
    String appName;
    final ApkDownloader outer;

    public InstallCheckTask(final ApkDownloader apkDownloader, final String apkName, final String packageName, final String adId, final Timer timer, final String trackId, final String appName) {
        super();
        this.outer = apkDownloader;
        this.packageName = packageName;
        this.adId = adId;
        this.attemptCount = 5;
        this.finished = false;
        this.timer = timer;
        this.trackId=trackId;
        this.apkName=apkName;
        this.appName=appName;
    }

    private boolean isInstalled(final String packageName) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = this.outer.context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException ex) {
        }
        return null != packageInfo;
    }
    protected final void startActivation(final int adId, final String apkName, final String packageName, final int acount, final String trackid){
        new Thread(new ActivateRequest2(this, adId, acount, trackid, apkName, packageName)).start();
    }
    public final void run() {
        if (this.finished) {
            return;
        }
        if (this.isInstalled(this.packageName)) {
            final Message message = this.outer.uiHandler.obtainMessage();
            final JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("rate", 100);
                jsonObject.put("adid", this.outer.adId);
                jsonObject.put("status", 4);
            } catch (JSONException ex2) {
            }
            message.obj = jsonObject.toString();
            message.what = 7;
            this.outer.uiHandler.sendMessage(message);
            final Timer timer = new Timer();
            timer.schedule(new ActivationCheckTask(this, timer), 2000L, 2000L);
            String storageDir;
            if (Environment.getExternalStorageState().equals("mounted")) {
                storageDir = Environment.getExternalStorageDirectory().getAbsolutePath();
            } else {
                storageDir = ShowActivity.ctx.getFilesDir().getPath();
            }
            if (!Environment.getExternalStorageState().equals("mounted")) {
                new File(String.valueOf(storageDir) + File.separator + this.apkName + ".apk").delete();
            }
            final String installNoticed = new PrefsStore(this.outer.context, "qumiinsan").getString(String.valueOf(this.adId) + "anins");
            if (installNoticed == null) {
                try {
                    final String params = String.valueOf(this.outer.sdkToken) + "&ad_id=" + this.adId + "&track_id=" + this.trackId + "&";
                    final String response = HttpHelper.request("http://api.points.example/index.php/api/sdk/clickedandroid/installed?", params, true);
                    if (response != null) {
                        final JSONObject reply = new JSONObject(response);
                        final String state = reply.getString("state");
                        final JSONObject data = new JSONObject(reply.getString("data"));
                        final String returnPoint = data.getString("return_point");
                        data.getInt("point");
                        if (state.equalsIgnoreCase("success")) {
                            new PrefsStore(this.outer.context, "qumiinsan").putString(String.valueOf(this.adId) + "anins", "1");
                            if (returnPoint.equalsIgnoreCase("true")) {
                                final QEarnNotifier qumiNotifier = ShowActivity.qumiNotifier;
                            }
                        }
                        else if (state.equalsIgnoreCase("error")) {}
                    }
                }
                catch (Exception ex3) {}
                if (this.timer != null) {
                    this.timer.cancel();
                }
            }
            else if (installNoticed.equalsIgnoreCase("1") && this.timer != null) {
                this.timer.cancel();
            }
        }
    }
}
