/*
 * Handles a tap on an offerwall ad by parsing the ad JSON and choosing one of four paths: launch
 * the installed app, start a download, say a download is in progress, or open the installer for an
 * APK already on disk. Before branching it sends a downloadbefore notice. Launching can trigger
 * PackageUtils.startActivateRequest. A new download is handed to ApkDownloader. Opening the
 * installer either reports the install at once or schedules an InstallChecker to poll for it.
 * Shared state lives in the named preference stores qumiactan, qumiads, qumiAppStats and
 * qumiinsan.
 */
package com.garnetec.install.tracker;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.valneno.pointwall.QEarnNotifier;
import com.valneno.pointwall.QSdkManager;
import com.valneno.pointwall.ShowActivity;
import com.qm.offernew.kd.SdkParams;
import com.qm.offernew.kd.HttpHelper;

import java.io.File;
import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdLauncher {
    /**
     * Created lazily under the class lock in getInstance; dispatchAd is static and does not touch
     * it.
     */
    private static AdLauncher  instance = null;

    private AdLauncher() {
    }

    public synchronized static AdLauncher getInstance() {
        if (instance == null) {
            instance = new AdLauncher();
        }
        return instance;
    }

    /**
     * adMeta must be a JSON object with ad_id, ad_subject, package_name and download_url. If any
     * is missing, JSONException is caught at the end and the dispatch stops after printing the
     * trace. tips_text, track_id and time_need are optional and keep the defaults below.
     */
    public static void dispatchAd(String adMeta, Handler uiHandler) {
        String adId = "0";
        String adName = "";
        String packageName = "";
        String downloadUrl = "";
        // ApkDownloader and InstallChecker parse this with Integer.valueOf, so time_need must be a
        // decimal integer string. Otherwise those constructors throw NumberFormatException.
        String timeNeed = "2";
        String trackId = "";
        String tipText = "";
        try {
            JSONObject ad = new JSONObject(adMeta);
            adId = ad.getString("ad_id");
            adName = ad.getString("ad_subject");
            packageName = ad.getString("package_name");
            downloadUrl = ad.getString("download_url");
            //被激活成功后提示信息 
            if (ad.has("tips_text")) {
                tipText = ad.getString("tips_text");
            }
            //广告az id记录用
            if (ad.has("track_id")) {
                trackId = ad.getString("track_id");
            }
            //被激活成功后需要占用的时间
            if (ad.has("time_need")) {
                timeNeed = ad.getString("time_need");
            }

            try {
                // A failure of this notice is only printed, so the dispatch goes on whatever the
                // server does.
                HttpHelper.request("http://wx.mob.offerwall.example/index.php/api/sdk/clickedandroid/downloadbefore?",
                        SdkParams.getSdkToken() + "&ad_id=" + adId + "&track_id=" + trackId, true);
            } catch (Exception ex) {
                 ex.printStackTrace();
            }
            if (PackageUtils.isAppInstalled(packageName)) {
                ToastRunnable run = new ToastRunnable(tipText);
                ShowActivity.updatestate.post(run);
                Intent startIntent2 = QSdkManager.ctx.getPackageManager().getLaunchIntentForPackage(packageName);
                // FLAG_ACTIVITY_NEW_TASK lets startActivity run from a context that is not an
                // activity.
                startIntent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                QSdkManager.ctx.startActivity(startIntent2);
                PrefsStore actps = new PrefsStore(QSdkManager.ctx, "qumiactan");
                int actcount = actps.getInt(adId + "actcount");
                long millis3 = actps.getLong(adId + "acttime");
                // Launch-time activations are limited to one per 20 seconds per ad through the
                // same acttime key that ActiveCheckTask gates at 10 seconds. The stamp is written
                // before the request, so a second tap 15 seconds after the first sends nothing.
                if (System.currentTimeMillis() - millis3 >= 20000) {
                    actps = new PrefsStore(QSdkManager.ctx, "qumiactan");
                    actps.putLong(adId + "acttime", System.currentTimeMillis());
                    // With dcflg set, the report also needs more than 30 seconds since the last
                    // successful activation (acttimeann), matching ActiveCheckTask.
                    if (QSdkManager.dcflg == true) {
                        PrefsStore mEditor = new PrefsStore(QSdkManager.ctx, "qumiads");
                        long mins = mEditor.getInt(packageName + "dur");
                        PrefsStore actps2 = new PrefsStore(QSdkManager.ctx,
                                "qumiactan");
                        long millisann = actps2.getLong(adId + "acttimeann");
                        if (System.currentTimeMillis() - millisann > 30000) {
                            PackageUtils.startActivateRequest(adId, trackId, packageName, adName, timeNeed);
                        }
                    } else {
                        PackageUtils.startActivateRequest(adId, trackId, packageName, adName, timeNeed);
                    }
                }
            } else {
                // The downloaded check is keyed by the ad name, which ApkDownloader also uses as
                // the APK file name and preference prefix.
                if (!PackageUtils.isApkDownloaded(adName)) {
                    ApkDownloader downloader = new ApkDownloader(
                            downloadUrl, Integer.valueOf(adId), adName, packageName,
                            trackId, tipText, timeNeed, uiHandler);
                    downloader.start();
                } else {
                    PrefsStore downstatus = new PrefsStore(QSdkManager.ctx, "qumiAppStats");
                    long dFinishTime = downstatus.getLong(adName + "dFinishTime");
                    long dStart = downstatus.getLong(adName + "dStart");

                    if (dFinishTime == 1111111111) {//下载尚未完成：超过50秒则重新下载，否则提示正在下载
                        // For example, a dStart 60 seconds old restarts the download, while one 30
                        // seconds old only posts the code 2 notice.
                        if (System.currentTimeMillis() - dStart > 50000) {
                            ApkDownloader downloader = new ApkDownloader(
                                    downloadUrl, Integer.valueOf(adId), adName, packageName,
                                    trackId, tipText, timeNeed, uiHandler);
                            downloader.start();
                        } else {
                            Message msgdown = new Message();
                            msgdown.what = 2;
                            msgdown.obj = "下载中,不需要重复点击";
                            ShowActivity.updatestate.sendMessage(msgdown);
                        }
                    } else {//开启安装窗
                        final Timer mTimer = new Timer();
                        Intent intenttoinstall = new Intent(Intent.ACTION_VIEW);
                        intenttoinstall.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // The file is looked up under PackageUtils.getStoragePath plus the ad name
                        // and .apk, the same path ApkDownloader gives its own install intent.
                        intenttoinstall.setDataAndType(
                                Uri.fromFile(new File(PackageUtils
                                                .getStoragePath(QSdkManager.ctx)
                                                + File.separator
                                                + adName + ".apk")),
                                "application/vnd.android.package-archive");
                        QSdkManager.ctx.startActivity(intenttoinstall);
                        // startActivity does not wait for the installer, so this check sees only a
                        // package that was already present. Otherwise the else branch starts
                        // polling.
                        if (PackageUtils.isAppInstalled(packageName)) {

                            // Code 7 with status 4 and rate 100 is the install-complete message
                            // that InstallChecker and ApkDownloader also send.
                            Message msg = uiHandler.obtainMessage();
                            JSONObject sg = new JSONObject();
                            try {
                                sg.put("rate", 100);
                                sg.put("adid", adId);
                                sg.put("status", 4);
                            } catch (JSONException e) {
                            }
                            msg.obj = sg.toString();
                            msg.what = 7;
                            uiHandler.sendMessage(msg);
                            PrefsStore pandi = new PrefsStore(QSdkManager.ctx,
                                    "qumiinsan");
                            // The value 1 under adId + anins in qumiinsan marks the install as
                            // already reported. A null means the installed notice is still owed
                            // and is sent here.
                            String insand = pandi.getString(adId + "anins");
                            if (insand == null) {
                                try {
                                    String sdktoken = SdkParams.getSdkToken();
                                    String requestData = sdktoken
                                            + "&ad_id=" + adId + "&&track_id="
                                            + trackId + "&";
                                    String responseString = HttpHelper
                                            .request("http://new.wall.offerwall.example/index.php/api/sdk/clickedandroid/installed?",
                                                    requestData, true);

                                    if (responseString != null) {
                                        JSONObject json = new JSONObject(
                                                responseString);
                                        String state = json.getString("state");
                                        JSONObject data = new JSONObject(
                                                json.getString("data"));
                                        String returnpoint = data
                                                .getString("return_point");
                                        int point = data.getInt("point");
                                        if (state.equalsIgnoreCase("success")) {
                                            PrefsStore ans = new PrefsStore(
                                                    QSdkManager.ctx, "qumiinsan");
                                            ans.putString(adId + "anins", "1");
                                            PrefsStore ansd = new PrefsStore(
                                                    QSdkManager.ctx, "qumiinsan");
                                            ansd.putString(adId + "anins", "1");
                                            if (returnpoint
                                                    .equalsIgnoreCase("true")) {
                                                QEarnNotifier notif = ShowActivity.qumiNotifier;
                                            } else {
                                                Log.i("安装积分奖励", "无需奖励 ");
                                            }
                                        } else if (state
                                                .equalsIgnoreCase("error")) {
                                        }
                                    }
                                } catch (Exception e) {
                                    Log.i("offerwall", "通知安装时出现错误");
                                }
                            } else if (insand.equalsIgnoreCase("1")) {
                            }

                            // The timer was never scheduled on this path; cancelling ends the
                            // thread it created on construction.
                            mTimer.cancel();

                        } else {
                            // The checker first runs 5 seconds after scheduling and then every 20
                            // seconds. It cancels mTimer once the installed notice has been
                            // attempted or was already recorded.
                            mTimer.schedule(new InstallChecker(
                                            QSdkManager.ctx, packageName, adId, mTimer, trackId,
                                            SdkParams.getSdkToken(), adName, timeNeed, uiHandler,tipText),
                                    5000, 20000);
                        }
                    }
                }
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }
}
