package com.valneno.pointwall;

public interface QEarnNotifier {
	/** 体验广告获得积分：balance 为积分余额，points 为本次所得 */
	void earnedPoints(int balance, int points);
}
