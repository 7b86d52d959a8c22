package com.sydedor.AdPublisher.utils;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.Iterator;
import java.util.List;

public class PackageUtils {

	public static PackageInfo getPackageInfo(PackageManager packageManager,
			String packageName) {
		try {
			return packageManager.getPackageInfo(packageName, 0);
		} catch (PackageManager.NameNotFoundException e) {
		}
		return null;
	}

	public static boolean hasPackage(PackageManager packageManager,
			String packageName) {

		PackageInfo packageInfo = getPackageInfo(packageManager, packageName);
		if (packageInfo == null)
			return false;

		return true;
	}

	public static Intent getLaunchIntent(PackageManager packageManager,
			PackageInfo packageInfo) {

		if ((packageManager == null) || (packageInfo == null))
			return null;

		Intent intent = new Intent("android.intent.action.MAIN", null);
		intent.addCategory("android.intent.category.LAUNCHER");

		intent.setPackage(packageInfo.packageName);

		Iterator<ResolveInfo> iterator = packageManager.queryIntentActivities(intent, 0).iterator();

		if (iterator.hasNext()) {
			ResolveInfo info = iterator.next();
			if (info != null) {
				String pkgName = info.activityInfo.packageName;
				String className = info.activityInfo.name;

				Intent intentx = new Intent("android.intent.action.MAIN");
				intentx.addCategory("android.intent.category.LAUNCHER");
				intentx.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

				intentx.setComponent(new ComponentName(pkgName, className));
				return intentx;
			}
		}

		return null;
	}

	public static void launchApp(Context context, String packageName) {
		Intent intent = new Intent("android.intent.action.MAIN", null);
		intent.addCategory("android.intent.category.LAUNCHER");
		intent.setPackage(packageName);

		Iterator<ResolveInfo> iterator = context
				.getPackageManager().queryIntentActivities(intent, 0).iterator();

		if (iterator.hasNext()) {
			ResolveInfo resolveInfo = iterator.next();
			if (resolveInfo != null) {
				String pkgName = resolveInfo.activityInfo.packageName;
				String className = resolveInfo.activityInfo.name;

				Intent launchIntent = new Intent("android.intent.action.MAIN");
				launchIntent.addCategory("android.intent.category.LAUNCHER");
				launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				launchIntent.setComponent(new ComponentName(pkgName, className));
				context.startActivity(launchIntent);
				return;
			}
		}
	}

	public static String getAppLabel(PackageManager packageManager,
			PackageInfo packageInfo) {
		if ((packageInfo == null) || (packageManager == null))
			return "";

		Intent intent = new Intent("android.intent.action.MAIN",
				null);
		intent.addCategory("android.intent.category.LAUNCHER");
		intent.setPackage(packageInfo.packageName);

		Iterator<ResolveInfo> iterator = packageManager
				.queryIntentActivities(intent, 0).iterator();
		if (iterator.hasNext()) {
			ResolveInfo resolveInfo = iterator.next();
			if (resolveInfo != null)
				return (String) resolveInfo.loadLabel(packageManager);
		}

		return "";
	}

	public static ComponentName getTopActivity(Context context) {
		if (context == null)
			return null;

		ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

		List<ActivityManager.RunningTaskInfo> runningTasks = mActivityManager
				.getRunningTasks(1);

		if (runningTasks.isEmpty()) {
			return null;
		}
		if (runningTasks.size() <= 0)
			return null;

		ActivityManager.RunningTaskInfo topTaskInfo = runningTasks.get(0);

		return topTaskInfo.topActivity;
	}

	public static int getInstalledCount(Context context) {
		PackageManager packageManager = context.getPackageManager();

		List<PackageInfo>  packages = packageManager
				.getInstalledPackages(0);
		
		if (packages != null)
			return packages.size();
		
		return 0;
	}
}
