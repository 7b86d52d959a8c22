package com.garnetec.install.tracker;

import android.os.Message;
import android.util.Log;

import com.valneno.pointwall.ActivatedAdStore;
import com.valneno.pointwall.AdItem;
import com.valneno.pointwall.QSdkManager;
import com.valneno.pointwall.ShowActivity;
import com.qm.offernew.kd.SdkParams;
import com.qm.offernew.kd.HttpHelper;

import org.json.JSONException;
import org.json.JSONObject;

final class AdActivateRequest implements Runnable {
    private final String adId;
    private final String trackId;
    private final String adName;
    private final String packageName;
    private final String timeNeed;

    public final void run() {
        String sdkToken = SdkParams.getBaseParams();
        String params = String.valueOf(sdkToken) + "&ad_id=" + this.adId + "&&track_id=" + this.trackId + "&";
        try {
            String response = HttpHelper.request("http://api.points.example/index.php/api/sdk/clickedandroid/actived?", params, true);

            if (response != null) {
                JSONObject jsonObject = new JSONObject(response);
                String state = jsonObject.getString("state");
                JSONObject data = new JSONObject(jsonObject.getString("data"));
                String returnPoint = data.getString("return_point");
                int balancePoint = data.getInt("balance_point");
                if (state.equalsIgnoreCase("success")) {
                    JSONObject activatedAd = new JSONObject();
                    try {
                        activatedAd = new JSONObject();
                        activatedAd.put("adid", adId);
                        activatedAd.put("adname", adName);
                        activatedAd.put("adpackagename", packageName);
                        activatedAd.put("adtrackid", trackId);
                        activatedAd.put("timeneed", timeNeed);
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                    }

                    AdItem aDBean = new AdItem();
                    aDBean.adId = adId;
                    aDBean.setAdName(adName);
                    aDBean.setPackageName(packageName);
                    aDBean.setTimeNeed(Integer.valueOf(timeNeed).intValue());
                    aDBean.setTrackId(trackId);


                    ActivatedAdStore.save(activatedAd.toString());
                    new PrefsStore(QSdkManager.ctx, "qumiactan").putLong(this.adId + "acttimeann",
                            System.currentTimeMillis());
                    if (returnPoint.equalsIgnoreCase("true")) {
                        if (ShowActivity.qumiNotifier != null) {
                            Message message = new Message();
                            message.what = 0;
                            message.obj = "javascript:updatePoint(" + balancePoint + ")";
                            ShowActivity.updatestate.sendMessage(message);
                            int points = data.getInt("point");
                            if (points > 0) {
                                data.getString("verifycode");
                                new Thread(new AdPointsDelayRunnable(this, packageName, balancePoint, points)).start();
                            }

                        }
                    } else {
                        Log.i("激积分奖励", "无需奖励积分");
                    }
                    return;
                }
                if (state.equalsIgnoreCase("error")) {
                    Log.i("acme激活通知", "激活通知 失败 ");
                }
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
            Log.i("ac激活通知", "qojson错误的");
        }
    }

    AdActivateRequest(final String adId, final String trackId, final String adName, final String packageName, final String timeNeed) {
        super();
        this.adId = adId;
        this.trackId = trackId;
        this.adName = adName;
        this.packageName = packageName;
        this.timeNeed = timeNeed;
    }
}
