package com.sydedor.AdPublisher.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.sydedor.AdPublisher.AdReporter;
import com.sydedor.AdPublisher.cache.AdCacheManager;
import com.sydedor.AdPublisher.cache.AdTask;
import com.sydedor.AdPublisher.utils.DeviceUtils;
import com.sydedor.AdPublisher.utils.InstallNotifier;
import com.sydedor.AdPublisher.utils.PackageUtils;

/**
 * 任务跟踪服务：记录经应用墙安装的应用，统计其前台使用时长，任务完成后提交反馈
 */
public class AdsService extends Service {
	private static final int PERIOD = 5;

	private Handler handler = new Handler();
	private ComponentName currentActivity;

	private Runnable ticker = new Runnable() {
		@Override
		public void run() {
			trackUsage();
			handler.postDelayed(this, PERIOD * 1000L);
		}
	};

	private BroadcastReceiver installReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String packageName = intent.getData().getSchemeSpecificPart();
			if (AdCacheManager.getInstance(context).findByKey(packageName) != null) {
				AdCacheManager.getInstance(context).setInstallFinished(packageName, true);
				InstallNotifier.getInstance(context).notifyInstalled(packageName);
			}
		}
	};

	public static void callAdsServiceStart(Context context) {
		context.startService(new Intent(context, AdsService.class));
	}

	public static void callServiceNewTaskGet(Context context, long requestDate) {
		context.startService(new Intent(context, AdsService.class).putExtra(
				"request_date", requestDate));
	}

	public static void callAdsServiceFeedBack(Context context, String taskId) {
		context.startService(new Intent(context, AdsService.class).putExtra(
				"feedback_task_id", taskId));
	}

	public static void callServiceSetCurrPkg(Context context, String packageName, boolean current) {
		context.startService(new Intent(context, AdsService.class).putExtra(
				"curr_pkg", packageName).putExtra("curr", current));
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
		filter.addDataScheme("package");
		registerReceiver(installReceiver, filter);
		handler.postDelayed(ticker, PERIOD * 1000L);
	}

	@Override
	public void onDestroy() {
		handler.removeCallbacks(ticker);
		unregisterReceiver(installReceiver);
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent != null) {
			if (intent.hasExtra("request_date")) {
				AdCacheManager.getInstance(this).expireAds(
						intent.getLongExtra("request_date", 0L));
			}
			if (intent.hasExtra("curr_pkg")) {
				Intent launch = PackageUtils.getLaunchIntent(getPackageManager(),
						intent.getStringExtra("curr_pkg"));
				currentActivity = intent.getBooleanExtra("curr", false) && launch != null
						? launch.getComponent() : null;
			}
			if (intent.hasExtra("feedback_task_id")) {
				feedBack(intent.getStringExtra("feedback_task_id"));
			}
		}
		return START_STICKY;
	}

	private void trackUsage() {
		if (DeviceUtils.isScreenOff(this) || DeviceUtils.isKeyguardLocked(this)) {
			return;
		}
		ComponentName top = PackageUtils.getTopActivity(this, currentActivity);
		if (top != null) {
			AdCacheManager.getInstance(this).reportProgress(top.getPackageName(),
					top.getClassName(), PERIOD);
		}
	}

	private void feedBack(String taskId) {
		final AdTask task = AdCacheManager.getInstance(this).findByPackage(taskId);
		if (task == null) {
			return;
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					new AdReporter(AdsService.this).feedBack(task);
				} catch (Exception e) {
					Log.e("DTN.AdPublisher", "feedback failed: " + e);
				}
			}
		}).start();
	}
}
