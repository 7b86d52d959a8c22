/*
 * One-shot timer task that reports an earned-points amount for an ad through the notifier of the
 * originating InstallChecker, reached via RewardScheduler and its ActivateRequest.
 */
package com.garnetec.install.tracker;

import java.util.TimerTask;

final class PointAwardTask extends TimerTask {
    final RewardScheduler scheduler;
    private final int adId;
    private final int points;

    PointAwardTask(RewardScheduler scheduler, int adId, int points) {
        this.scheduler = scheduler;
        this.adId = adId;
        this.points = points;
    }

    @Override
    public final void run() {
        scheduler.request.checker.notifier.earnedPoints(adId, points);
    }
}
