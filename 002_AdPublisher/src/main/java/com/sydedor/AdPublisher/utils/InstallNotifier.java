package com.sydedor.AdPublisher.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.text.TextUtils;

public class InstallNotifier {
	Context context;
	private final int flagStart = 1;
	private final int flagEnd = 2;
	private final int flagDefault = 1;
	private final String toastKey = "toast_key_msg";
	private static InstallNotifier instance;
	private Handler handler = new ToastHandler(this);

	public static InstallNotifier getInstance(Context context) {
		if (instance == null)
			instance = new InstallNotifier(context);

		return instance;
	}

	private InstallNotifier(Context context) {
		this.context = context.getApplicationContext();
	}

	public void notifyInstalled(String packageName) {
		PackageInfo packageInfo = PackageUtils.getPackageInfo(
				this.context.getPackageManager(), packageName);
		if (packageInfo == null)
			return;

		Intent intent = PackageUtils.getLaunchIntent(
				this.context.getPackageManager(), packageInfo);
		if (intent == null)
			return;

		PendingIntent pendingIntent = PendingIntent.getActivity(this.context,
				0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

		Notification notification = new Notification();
		notification.flags |= Notification.FLAG_AUTO_CANCEL;

		String label = PackageUtils.getAppLabel(
				this.context.getPackageManager(), packageInfo);
		notification.tickerText = label;
		notification.icon = this.context.getApplicationInfo().icon;
		notification.contentIntent = pendingIntent;
		notification.setLatestEventInfo(this.context, label, "安装成功",
				pendingIntent);

		NotificationManager notificationManager = (NotificationManager) this.context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.notify(null, flagStart, notification);
	}

	public void clearPending(String str) {
	}

	public void postToast(String message) {
		if (TextUtils.isEmpty(message))
			return;

		this.handler.post(new ToastRunnable(this, this.context, message));
	}
}
