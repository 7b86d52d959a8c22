package com.garnetec.install.tracker;

import java.util.Timer;

final class ActivePointsDelayRunnable implements Runnable {
    private final int balancePoint;
    private final int points;
    final ActivateRequest2 outer;
    public final void run() {
        // the stored "dur" value plus two seconds is the delay before the points are reported
        int n=new PrefsStore(this.outer.outer.outer.context, "qumiads").getInt(this.outer.outer.packageName + "dur");
        if (n < 0) {
            n = 1;
        }
        final Timer timer = new Timer();
        timer.schedule(new ActivePointsEarnTimerTask(this, this.balancePoint, this.points), (2 + n) * 1000);
    }
    ActivePointsDelayRunnable(final ActivateRequest2 outer, final int balancePoint, final int points) {
        super();
        this.outer = outer;
        this.balancePoint = balancePoint;
        this.points = points;
    }
}
