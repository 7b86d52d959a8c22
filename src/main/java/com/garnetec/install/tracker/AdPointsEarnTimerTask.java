package com.garnetec.install.tracker;

import com.valneno.pointwall.ShowActivity;

import java.util.TimerTask;

final class AdPointsEarnTimerTask extends TimerTask {
    private final int balance;
    private final int points;
    final AdPointsDelayRunnable outer;
    AdPointsEarnTimerTask(final AdPointsDelayRunnable outer, final int balance, final int points) {
        super();
        this.outer = outer;
        this.balance = balance;
        this.points = points;
    }
    public final void run() {
        ShowActivity.qumiNotifier.earnedPoints(this.balance, this.points);
    }
}
