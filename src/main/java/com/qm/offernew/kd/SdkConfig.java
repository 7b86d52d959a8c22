package com.qm.offernew.kd;

public final class SdkConfig {
	public static Boolean enabled = Boolean.TRUE;
}
