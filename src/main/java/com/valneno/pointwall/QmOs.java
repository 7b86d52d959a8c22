package com.valneno.pointwall;

public final class QmOs {
	/** 由宿主应用设置，积分到账时回调 */
	public static QEarnNotifier earnNotifier;
}
