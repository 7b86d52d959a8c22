package com.sydedor.AdPublisher.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * 在主线程显示 InstallNotifier 的提示
 */
class ToastHandler extends Handler
{
	final InstallNotifier owner;

	ToastHandler(InstallNotifier owner)
	{
		super(Looper.getMainLooper());
		this.owner = owner;
	}
}
