package com.garnetec.install.tracker;

import android.util.Log;

import com.valneno.pointwall.ActivatedAdStore;
import com.valneno.pointwall.AdItem;
import com.valneno.pointwall.ShowActivity;
import com.qm.offernew.kd.HttpHelper;

import org.json.JSONException;
import org.json.JSONObject;

final class ActivateRequest2 implements  Runnable {
    private final int adId;
    private final int activeCount;
    private final String trackId;
    private final String adName;
    private final String packageName;
    final InstallCheckTask outer;
    public final void run() {
        final String sdkToken = this.outer.outer.sdkToken;
        final String params = String.valueOf(sdkToken) + "&ad_id=" + this.adId + "&active_count=" + this.activeCount + "&track_id=" + this.trackId + "&";
        final String response = HttpHelper.request("http://api.points.example/index.php/api/sdk/clickedandroid/actived?", params, true);
        try {
            if (response != null) {
                final JSONObject jsonObject = new JSONObject(response);
                final String state = jsonObject.getString("state");
                final JSONObject data = new JSONObject(jsonObject.getString("data"));
                final String returnPoint = data.getString("return_point");
                final int balancePoint = data.getInt("balance_point");
                if (state.equalsIgnoreCase("success")) {
                    JSONObject activatedAd = new JSONObject();
                    try {
                        activatedAd = new JSONObject();
                        activatedAd.put("adid", this.adId);
                        activatedAd.put("adname", this.adName);
                        activatedAd.put("adpackagename", this.packageName);
                        activatedAd.put("adtrackid", this.trackId);
                        activatedAd.put("timeneed", this.outer.outer.timeNeed);
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                    }
                    final AdItem adBean = new AdItem();
                    adBean.adId = this.adId + "";
                    adBean.setAdName(this.adName);
                    adBean.setPackageName(this.packageName);
                    adBean.setTimeNeed(this.outer.outer.timeNeed);
                    adBean.setTrackId(this.trackId);


                    ActivatedAdStore.save(activatedAd.toString());
                    new PrefsStore(this.outer.outer.context, "qumiactan").putInt(this.adId + "actcount", this.activeCount + 1);
                    new PrefsStore(this.outer.outer.context, "qumiactan").putLong(this.adId + "acttimeann", System.currentTimeMillis());
                    if (returnPoint.equalsIgnoreCase("true")) {
                        if (ShowActivity.qumiNotifier != null) {
                            final int points = data.getInt("point");
                            if (points > 0) {
                                data.getString("verifycode");
                                new Thread(new ActivePointsDelayRunnable(this, balancePoint, points)).start();
                            }
                        }
                    }
                    else {
                        Log.i("激活积分奖励", "无需奖励积分 ");
                    }
                }
                else if (state.equalsIgnoreCase("error")) {
                    Log.i("acme激活通知", "激活通知 失败 ");
                }
            }

        }
        catch (JSONException ex) {
            ex.printStackTrace();
            Log.i("激活通知时", "odjson错误");
        }

    }
    ActivateRequest2(final InstallCheckTask task, final int adId, final int activeCount, final String trackId, final String adName, final String packageName) {
        super();
        this.outer = task;
        this.adId = adId;
        this.activeCount = activeCount;
        this.trackId = trackId;
        this.adName = adName;
        this.packageName = packageName;
    }
}
