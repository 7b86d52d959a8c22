package com.garnetec.install.tracker;

import com.valneno.pointwall.ShowActivity;

import java.util.TimerTask;

final class ActivePointsEarnTimerTask extends TimerTask {
    private final int balancePoint;
    private final int points;
    final ActivePointsDelayRunnable outer;
    public final void run() {
        ShowActivity.qumiNotifier.earnedPoints(this.balancePoint, this.points);
    }
    ActivePointsEarnTimerTask(final ActivePointsDelayRunnable outer, final int balancePoint, final int points) {
        super();
        this.outer = outer;
        this.balancePoint = balancePoint;
        this.points = points;
    }
}
