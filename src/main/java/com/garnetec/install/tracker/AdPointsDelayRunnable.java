package com.garnetec.install.tracker;

import com.valneno.pointwall.QSdkManager;

import java.util.Timer;

final class AdPointsDelayRunnable implements Runnable {
    private final String packageName;
    private final int points;
    private final int balancePoint;
    final AdActivateRequest outer;
    public final void run() {
        // the stored "dur" value plus two seconds is the delay before the points are reported
        int n=new PrefsStore(QSdkManager.ctx, "qumiads").getInt(this.packageName + "dur");
        if (n < 0) {
            n = 1;
        }
        final Timer timer = new Timer();
        timer.schedule(new AdPointsEarnTimerTask(this, this.balancePoint, this.points), (2 + n) * 1000);
    }
    AdPointsDelayRunnable(final AdActivateRequest outer, final String packageName, final int balancePoint, final int points) {
        super();
        this.outer = outer;
        this.packageName = packageName;
        this.balancePoint = balancePoint;
        this.points = points;
    }
}
