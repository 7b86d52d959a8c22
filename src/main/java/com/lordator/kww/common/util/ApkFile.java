package com.lordator.kww.common.util;

import java.util.List;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

/**
 * 其他应用：是否安装、是否运行、启动
 */
public class ApkFile {

	public static boolean isAPKinstall(Context context, String packageName) {
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public static boolean isRunning(Context context, String packageName) {
		return getProcess(context, packageName) != null;
	}

	public static boolean isRunningForeground(Context context, String packageName) {
		ActivityManager.RunningAppProcessInfo info = getProcess(context, packageName);
		return info != null && info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
	}

	public static void startAnotherApp(Context context, String packageName) {
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
		if (intent != null) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
	}

	private static ActivityManager.RunningAppProcessInfo getProcess(Context context, String packageName) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> list = am.getRunningAppProcesses();
		if (list != null) {
			for (ActivityManager.RunningAppProcessInfo info : list) {
				if (info.processName.equals(packageName)) {
					return info;
				}
			}
		}
		return null;
	}
}
