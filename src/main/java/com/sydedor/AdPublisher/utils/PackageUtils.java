package com.sydedor.AdPublisher.utils;

import android.app.ActivityManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.text.TextUtils;

import com.sydedor.AdPublisher.service.AdsService;

import java.util.List;

/**
 * 应用包方法管理器，提供 获取安装包信息、打开应用等功能
 */
public class PackageUtils
{
	private final static String TAG = PackageUtils.class.getSimpleName();
	// 获得前台运行的程序
	public static ComponentName getTopActivity(Context context, ComponentName topActivity)
	{
		ComponentName ret = null;
		if (context == null) return ret;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
		{
			ret = getForegroundComponent(context, topActivity);
		}
		else
		{
			ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
			List<ActivityManager.RunningTaskInfo> runningAppProcessesInfos = activityManager.getRunningTasks(10);
			if (!runningAppProcessesInfos.isEmpty() && runningAppProcessesInfos.size() > 0)
			{
				ret = runningAppProcessesInfos.get(0).topActivity;
			}
		}
		return ret;
	}
	public static PackageInfo getPackageInfo(PackageManager pm, String packageName)
	{
		try
		{
			return pm.getPackageInfo(packageName, 0);
		} catch (PackageManager.NameNotFoundException ex)
		{
			// ignore
		}
		return null;
	}
	public static int getInstalledAppCount(Context context){
		PackageManager pm = context.getPackageManager();
		int appCount = 0;
		List<PackageInfo> packageList = pm.getInstalledPackages(0);
		if(packageList != null){
			appCount = packageList.size();
		}

		return appCount;
	}
	// 是否有访问权限
	public static boolean isUsageAccessDenied(Context context)
	{
		boolean denied = false;

		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
		{
			denied = false;
		}
		else
		{
			if (!isActionSupported(context, android.provider.Settings.ACTION_USAGE_ACCESS_SETTINGS))
			{
				denied = false;
			}
			else
			{
				UsageStatsManager usageStatsManager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
				long ts = System.currentTimeMillis();
				List<UsageStats> usageStatsList = usageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, ts - 1000 * 60 * 60 * 24, ts);
				if (null == usageStatsList)
				{
					denied = true;
				}
				else
				{
					if (usageStatsList.size() == 0) denied = true;
				}
			}
		}

		return denied;
	}
	public static boolean launchApp(Context context,String pkgName){

		boolean needServiceRefresh = false;
		Intent i = new Intent(Intent.ACTION_MAIN,null);
		i.addCategory(Intent.CATEGORY_LAUNCHER);
		i.setPackage(pkgName);
		PackageManager pm = context.getPackageManager();
		List<ResolveInfo> resolveList = pm.queryIntentActivities(i,0);
		ResolveInfo item = resolveList.isEmpty() ? null : resolveList.iterator().next();
		if (null != item)
		{
			String appPkg = item.activityInfo.packageName;
			String appClass = item.activityInfo.name;

			Intent launchIntent = new Intent(Intent.ACTION_MAIN);
			launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
			launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			launchIntent.setComponent(new ComponentName(appPkg, appClass));

			context.startActivity(launchIntent);

			if(isUsageAccessUnsupported(context)){

				AdsService.callServiceSetCurrPkg(context, pkgName, true);
			}

			needServiceRefresh = true;
		}


		return needServiceRefresh;
	}
	public static boolean isUsageAccessUnsupported(Context context)
	{
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && !isActionSupported(context, android.provider.Settings.ACTION_USAGE_ACCESS_SETTINGS);
	}
	// 获得前台运行的组件
	public static ComponentName getForegroundComponent(Context context, ComponentName topActivity)
	{
		ComponentName componentName = null;
		if (isUsageAccessUnsupported(context))
		{
			if (topActivity != null && hasPackage(context.getPackageManager(), topActivity.getPackageName()))
			{
				componentName = topActivity;
			}
		}
		else
		{
			UsageStatsManager usageStatsManager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
			long ts = System.currentTimeMillis();
			UsageEvents usageEvents = usageStatsManager.queryEvents(ts - 1000 * 30, ts);
			UsageEvents.Event e = null;
			while (usageEvents.hasNextEvent())
			{
				UsageEvents.Event event = new UsageEvents.Event();
				if (usageEvents.getNextEvent(event)) {
					int eventType = event.getEventType();
					if (eventType != UsageEvents.Event.MOVE_TO_BACKGROUND
							&& eventType != UsageEvents.Event.MOVE_TO_FOREGROUND) {
						continue;
					}
					e = event;
				}
			}
			if (e == null)
			{
				componentName = topActivity;
			}
			else
			{
				String packageName = e.getPackageName();
				String className = e.getClassName();
				componentName = new ComponentName(packageName, className);
			}
		}
		return componentName;
	}
	public static boolean isActionSupported(Context context, String action)
	{
		final PackageManager packageManager = context.getPackageManager();
		final Intent intent = new Intent(action);
		List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
		if (list.size() > 0)
		{
			return true;
		}
		return false;
	}
	public static boolean hasPackage(PackageManager pm, String packageName)
	{
        return null != getPackageInfo(pm, packageName);
	}
	public static Intent getLaunchIntent(PackageManager pm, String packageName)
	{
		Intent ret = null;
		if (!TextUtils.isEmpty(packageName) && pm != null)
		{
			Intent i = new Intent(Intent.ACTION_MAIN, null);
			i.addCategory(Intent.CATEGORY_LAUNCHER);
			i.setPackage(packageName);

			List<ResolveInfo> resolveList = pm.queryIntentActivities(i, 0);
			ResolveInfo item = resolveList.isEmpty() ? null : resolveList.iterator().next();
			if (null != item)
			{
				String appPkg = item.activityInfo.packageName;
				String appClass = item.activityInfo.name;

				ret = new Intent(Intent.ACTION_MAIN);
				ret.addCategory(Intent.CATEGORY_LAUNCHER);
				ret.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				ret.setComponent(new ComponentName(appPkg, appClass));

			}
		}
		return ret;
	}
	
	public static String getAppLabel(PackageManager pm, String packageName)
	{
		String ret = "";
		if (!TextUtils.isEmpty(packageName) && pm != null)
		{
			Intent i = new Intent(Intent.ACTION_MAIN, null);
			i.addCategory(Intent.CATEGORY_LAUNCHER);
			i.setPackage(packageName);

			List<ResolveInfo> resolveList = pm.queryIntentActivities(i, 0);
			ResolveInfo item = resolveList.isEmpty() ? null : resolveList.iterator().next();
			if (null != item)
			{
				ret = (String) item.loadLabel(pm);
			}
		}
		return ret;
	}
}
