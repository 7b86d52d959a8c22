package com.sydedor.AdPublisher.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.text.TextUtils;

/**
 * 应用成功安装，拉起 Activity 的任务通知
 */
public class InstallNotifier
{
	private static InstallNotifier instance;
	Context context;
	//用来标识开始结束状态
	private final int flagStart = 1;
	private final int flagEnd = 2;
	private final int flagDefault = flagStart;

	private final String toastKey = "toast_key_msg";

	private Handler handler2 = new ToastHandler(this);

	private InstallNotifier(Context context)
	{
		this.context = context.getApplicationContext();
	}
	public static InstallNotifier getInstance(Context context)
	{
		if (instance == null)
		{
			instance = new InstallNotifier(context);
		}
		return instance;
	}
	public void notifyInstalled(String packageName)
	{
		PackageManager pm = context.getPackageManager();
		PackageInfo latestPkg = PackageUtils.getPackageInfo(pm, packageName);
		if (null != latestPkg)
		{
			Intent i = PackageUtils.getLaunchIntent(pm, latestPkg.packageName);
			if (null != i)
			{
				PendingIntent pi = PendingIntent.getActivity(context, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);

				Notification notification = new Notification();
				notification.flags |= Notification.FLAG_AUTO_CANCEL;
				notification.tickerText = PackageUtils.getAppLabel(pm, latestPkg.packageName);

				notification.icon = context.getApplicationInfo().icon;
				notification.contentIntent = pi;

				notification.setLatestEventInfo(context, notification.tickerText, "安装成功", pi);

				NotificationManager nm = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
				nm.notify(null, 1, notification);
			}

		}
	}
	public void postToast(String text)
	{
		if (!TextUtils.isEmpty(text))
		{
				handler2.post(new ToastRunnable(this, context, text));
		}

	}
	public void clearPending(String packageName)
	{
	}
}
