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
        final String string = this.outer.outer.sdkToken;
        final String string3 = String.valueOf(string) + "&ad_id=" + this.adId + "&active_count=" + this.activeCount + "&track_id=" + this.trackId + "&";
        final String response = HttpHelper.request("http://api.points.example/index.php/api/sdk/clickedandroid/actived?", string3, true);
        try {
            if (response != null) {
                final JSONObject jsonObject = new JSONObject(response);
                final String string4 = jsonObject.getString("state");
                final JSONObject jsonObject2 = new JSONObject(jsonObject.getString("data"));
                final String string5 = jsonObject2.getString("return_point");
                final int int1 = jsonObject2.getInt("balance_point");
                if (string4.equalsIgnoreCase("success")) {
                    JSONObject jsonObject3 = new JSONObject();
                    try {
                        jsonObject3 = new JSONObject();
                        jsonObject3.put("adid", this.adId);
                        jsonObject3.put("adname", this.adName);
                        jsonObject3.put("adpackagename", this.packageName);
                        jsonObject3.put("adtrackid", this.trackId);
                        jsonObject3.put("timeneed", this.outer.outer.timeNeed);
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                    }
                    final AdItem adBean = new AdItem();
                    adBean.adId = this.adId + "";
                    adBean.setAdName(this.adName);
                    adBean.setPackageName(this.packageName);
                    adBean.setTimeNeed(this.outer.outer.timeNeed);
                    adBean.setTrackId(this.trackId);


                    ActivatedAdStore.save(jsonObject3.toString());
                    new PrefsStore(this.outer.outer.context, "qumiactan").putInt(this.adId + "actcount", this.activeCount + 1);
                    new PrefsStore(this.outer.outer.context, "qumiactan").putLong(this.adId + "acttimeann", System.currentTimeMillis());
                    if (string5.equalsIgnoreCase("true")) {
                        if (ShowActivity.qumiNotifier != null) {
                            final int int2 = jsonObject2.getInt("point");
                            if (int2 > 0) {
                                jsonObject2.getString("verifycode");
                                new Thread(new ActivePointsDelayRunnable(this, int1, int2)).start();
                            }
                        }
                    }
                    else {
                        Log.i("激活积分奖励", "无需奖励积分 ");
                    }
                }
                else if (string4.equalsIgnoreCase("error")) {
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
