/*
 * Sends one activation report for an ad to the offerwall server and, when the reply's state is
 * success, records the activation locally and may schedule a point award. It is started by
 * InstallChecker.reportActive on its own thread. It reads the token, ad name, duration and
 * notifier from that checker. On a reward it hands off to RewardScheduler, which later reaches
 * back through this object's checker field. The counter and timestamp it writes under qumiactan
 * are the ones ActiveCheckTask reads to throttle further reports.
 */
package com.garnetec.install.tracker;

import android.os.Message;
import android.util.Log;

import com.valneno.pointwall.ActivatedAdStore;
import com.valneno.pointwall.AdItem;
import com.valneno.pointwall.ShowActivity;
import com.qm.offernew.kd.HttpHelper;

import org.json.JSONException;
import org.json.JSONObject;

final class ActivateRequest implements Runnable {
    /**
     * Package-visible so RewardScheduler and PointAwardTask can reach the checker's context,
     * package name and notifier through this request.
     */
    final InstallChecker checker;
    private final int adId;
    private final int activeCount;
    private final String trackId;
    private final String packageName;

    ActivateRequest(InstallChecker checker, int adId, int activeCount, String trackId,
            String packageName) {
        this.checker = checker;
        this.adId = adId;
        this.activeCount = activeCount;
        this.trackId = trackId;
        this.packageName = packageName;
    }

    @Override
    public final void run() {
        String responseString;
        JSONObject json;
        String state = "";

        // The query is the SDK token followed by ad_id, active_count and track_id. When the call
        // yields null, the whole body below is skipped and nothing is recorded.
        responseString = HttpHelper.request(
                "http://new.wall.offerwall.example/index.php/api/sdk/clickedandroid/actived?", this.checker.sdkToken
                        + "&ad_id=" + this.adId + "&active_count="
                        + this.activeCount + "&track_id=" + this.trackId + "&",
                true);

        try {
            if (responseString != null) {
                json = new JSONObject(responseString);

                // A missing state, data, return_point or balance_point key throws JSONException
                // before state is compared, so even a success reply without them ends in the
                // parse-error log.
                state = json.getString("state");
                JSONObject data = new JSONObject(json.getString("data"));

                String returnpoint = data.getString("return_point");

                int totalPoint = data.getInt("balance_point");

                if (state.equalsIgnoreCase("success")) {

                    // This JSON record of the ad is what gets saved to ActivatedAdStore.
                    JSONObject jsonss = new JSONObject();
                    try {
                        jsonss = new JSONObject();
                        jsonss.put("adid", this.adId);
                        jsonss.put("adname", this.checker.adName);
                        jsonss.put("adpackagename", this.packageName);
                        jsonss.put("adtrackid", this.trackId);
                        jsonss.put("timeneed", this.checker.timeNeed);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    AdItem reces = new AdItem();
                    reces.adId = "" + this.adId;
                    reces.setTitle(this.checker.adName);
                    reces.setPackageName(this.packageName);
                    reces.setTotal(this.checker.timeNeed);
                    reces.setTrackId(this.trackId);

                    ActivatedAdStore.save(jsonss.toString());
                    PrefsStore pandi = new PrefsStore(this.checker.context, "qumiactan");
                    // The stored count is the one just sent plus one, so the next report carries
                    // activeCount + 1. acttimeann is the stamp that the 30-second gap checks in
                    // ActiveCheckTask and AdLauncher compare against.
                    pandi.putInt(this.adId + "actcount", this.activeCount + 1);
                    pandi.putLong(this.adId + "acttimeann", System.currentTimeMillis());

                    // return_point is compared as the text true, not as a JSON boolean. The award
                    // path also needs the checker's notifier to be non-null.
                    if (returnpoint.equalsIgnoreCase("true")) {
                        if (this.checker.notifier != null) {
                            Message msg = new Message();
                            msg.what = 0;
                            // Message code 0 carries a javascript:updatePoint call with the new
                            // balance; for example, a balance of 120 gives
                            // javascript:updatePoint(120).
                            msg.obj = "javascript:updatePoint(" + totalPoint + ")";
                            ShowActivity.updatestate.sendMessage(msg);
                            int point2 = data.getInt("point");
                            String verifycode;
                            // A point value of zero or less schedules no award, and verifycode is
                            // read only when points are positive.
                            if (point2 > 0) {
                                verifycode = data.getString("verifycode");
                                (new Thread(new RewardScheduler(this, totalPoint, point2))).start();
                            }
                        }

                    } else {
                        Log.i("激活积分奖励", "无需奖励积分 ");
                    }

                } else if (state.equalsIgnoreCase("error")) {
                    Log.i("offerwall激活通知", "激活通知 失败 ");
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
            Log.i("激活通知时", "json错误");
        }
    }
}
