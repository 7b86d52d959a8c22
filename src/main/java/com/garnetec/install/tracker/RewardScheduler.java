/*
 * Runs once on its own thread to schedule a single PointAwardTask, delayed by the ad's stored
 * duration in qumiads plus two seconds.
 */
package com.garnetec.install.tracker;

import java.util.Timer;

final class RewardScheduler implements Runnable {
    final ActivateRequest request;
    private final int adId;
    private final int points;

    RewardScheduler(ActivateRequest request, int adId, int points) {
        this.request = request;
        this.adId = adId;
        this.points = points;
    }

    @Override
    public final void run() {
        PrefsStore mEditor = new PrefsStore(request.checker.context, "qumiads");
        int mins = mEditor.getInt(request.checker.packageName + "dur");
        // A negative duration becomes 1. For example, dur 5 gives a 7000 ms delay, and dur -3
        // gives 3000 ms.
        if (mins < 0) {
            mins = 1;
        }
        Timer timerAwdpoints = new Timer();
        PointAwardTask awdpoints = new PointAwardTask(this, adId, points);
        timerAwdpoints.schedule(awdpoints, (mins + 2) * 1000);
    }
}
