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

    private boolean isInstalled(final String s) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = this.outer.context.getPackageManager().getPackageInfo(s, 0);
        } catch (PackageManager.NameNotFoundException ex) {
        }
        boolean b = null != packageInfo;
        return b;
    }
    protected final void startActivation(final int adId, final String apkName, final String packageName, final int acount, final String trackid){
        new Thread(new ActivateRequest2(this, adId, acount, trackid, apkName, packageName)).start();
    }
    public final void run() {
        if (this.finished) {
            return;
        }
        if (this.isInstalled(this.packageName)) {
            final Message obtain = this.outer.uiHandler.obtainMessage();
            final JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("rate", 100);
                jsonObject.put("adid", this.outer.adId);
                jsonObject.put("status", 4);
            } catch (JSONException ex2) {
            }
            obtain.obj = jsonObject.toString();
            obtain.what = 7;
            this.outer.uiHandler.sendMessage(obtain);
            final Timer timer = new Timer();
            timer.schedule(new ActivationCheckTask(this, timer), 2000L, 2000L);
            String s;
            if (Environment.getExternalStorageState().equals("mounted")) {
                s = Environment.getExternalStorageDirectory().getAbsolutePath();
            } else {
                s = ShowActivity.ctx.getFilesDir().getPath();
            }
            if (!Environment.getExternalStorageState().equals("mounted")) {
                new File(String.valueOf(s) + File.separator + this.apkName + ".apk").delete();
            }
            final String string = new PrefsStore(this.outer.context, "qumiinsan").getString(String.valueOf(this.adId) + "anins");
            if (string == null) {
                try {
                    final String string2 = String.valueOf(this.outer.sdkToken) + "&ad_id=" + this.adId + "&track_id=" + this.trackId + "&";
                    final String response = HttpHelper.request("http://api.points.example/index.php/api/sdk/clickedandroid/installed?", string2, true);
                    if (response != null) {
                        final JSONObject jsonObject2 = new JSONObject(response);
                        final String string3 = jsonObject2.getString("state");
                        final JSONObject jsonObject3 = new JSONObject(jsonObject2.getString("data"));
                        final String string4 = jsonObject3.getString("return_point");
                        jsonObject3.getInt("point");
                        if (string3.equalsIgnoreCase("success")) {
                            new PrefsStore(this.outer.context, "qumiinsan").putString(String.valueOf(this.adId) + "anins", "1");
                            if (string4.equalsIgnoreCase("true")) {
                                final QEarnNotifier qumiNotifier = ShowActivity.qumiNotifier;
                            }
                        }
                        else if (string3.equalsIgnoreCase("error")) {}
                    }
                }
                catch (Exception ex3) {}
                if (this.timer != null) {
                    this.timer.cancel();
                }
            }
            else if (string.equalsIgnoreCase("1") && this.timer != null) {
                this.timer.cancel();
            }
        }
    }
}
