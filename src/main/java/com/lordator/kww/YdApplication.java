/*
 * Sets up process-wide state when the app starts and exposes it through a static singleton: the
 * crash handler, then the singleton reference, then a writable SQLite database, emotion data and
 * the image loader. Account data is kept in one private SharedPreferences file that
 * initUserPreference opens lazily before every read or write. The logged-in user and a config
 * object are stored there as JSON strings, next to typed key/value helpers that write
 * synchronously with commit. Other methods read the channel and inviter from manifest metadata and
 * report the device model and device identifiers.
 */
package com.lordator.kww;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.lordator.kww.common.Constant;
import com.lordator.kww.common.data.database.DatabaseHelper;
import com.lordator.kww.common.util.CrashHandler;
import com.lordator.kww.common.util.EmotionUtil;
import com.lordator.kww.common.util.JsonUtil;
import com.lordator.kww.common.util.LogUtils;
import com.lordator.kww.entity.UserEntity;
import com.lordator.kww.result.ConfigResult;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.lang.reflect.Method;

public class YdApplication extends Application implements Constant {

	/**
	 * Shared database handle; initSQLiteDatabase replaces it whenever it is null or has been
	 * closed.
	 */
	private SQLiteDatabase mSQLiteDatabase;

	/**
	 * Null until onCreate runs, so getInstance returns null before that point.
	 */
	private static YdApplication mYdApplication;

	/**
	 * Created on first use; one file holds the user JSON, the config JSON and every key written
	 * through setAccountData.
	 */
	private SharedPreferences mUserPreferences;

	@Override
	public void onCreate() {
		super.onCreate();
		
		// Runs before the other setup steps, so whatever the handler registers is already in place
		// while they execute.
		initCrashHandler();
		initApplication();
		initSQLiteDatabase();
		EmotionUtil.initEmotionData(this);
		initImageLoader(getApplicationContext());
	}

	private void initApplication() {
		// Keeps the first instance if onCreate were ever to run again.
		if (mYdApplication == null) {
			mYdApplication = this;
		}
	}
	public static YdApplication getInstance() {
		return mYdApplication;
	}

	public SQLiteDatabase getSQLiteDatabase() {
		// Reopens the database if a caller closed it, so callers do not have to check isOpen
		// themselves.
		initSQLiteDatabase();
		return mSQLiteDatabase;
	}

	/** 初始化数据库 */
	public void initSQLiteDatabase() {
		if (mSQLiteDatabase == null || !mSQLiteDatabase.isOpen()) {
			mSQLiteDatabase = new DatabaseHelper(getApplicationContext())
					.getWritableDatabase();
		}
	}

	/** 初始化图片显示类 */
	public static void initImageLoader(Context context) {
		ActivityManager activityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		activityManager.getMemoryClass();

		// Three loader threads at one step below normal priority, served first in first out, with
		// a 2 * 1024 * 1024 = 2,097,152 byte LRU memory cache, MD5-named disk files and one cached
		// size per image.
		ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(
				context).threadPriority(Thread.NORM_PRIORITY - 1)
				.threadPoolSize(3)
				.tasksProcessingOrder(QueueProcessingType.FIFO)
				.memoryCache(new LruMemoryCache(2 * 1024 * 1024))
				.diskCacheFileNameGenerator(new Md5FileNameGenerator())
				.denyCacheImageMultipleSizesInMemory().build();

		// Must finish before any displayImage call, such as those in AdvFragment and
		// Dialog1BtnActivity.
		ImageLoader.getInstance().init(configuration);
	}

	/** 初始化日志管理类 ，处理系统异常捕获*/
	private void initCrashHandler() {
		CrashHandler crashHandler = CrashHandler.getInstance();
		crashHandler.init(getApplicationContext());
	}

	public void closeApp() {
		// Only sends the broadcast; receivers registered for this action string decide what
		// closing means.
		Intent intent = new Intent("com.lordator.kww.action_close_app");
		sendBroadcast(intent);
	}

	/** 获取登录用户信息 */
	public UserEntity getUserEntity() {
		initUserPreference();
		// The user is stored under the key "account_user", inside a preferences file that has the
		// same name.
		UserEntity userInfo = JsonUtil.getInstance().parse(
				mUserPreferences.getString("account_user", null),
				UserEntity.class);
		return userInfo;
	}

	/**
	 * 设置当前登录用户信息
	 * 
	 * @param userEntity
	 */
	public void setUserEntity(UserEntity userEntity) {
		initUserPreference();
		// commit writes to disk on the calling thread before returning.
		mUserPreferences.edit()
				.putString("account_user",
						JsonUtil.getInstance().toJsonString(userEntity))
				.commit();
	}

	/**
	 * 取配置
	 * 
	 * @return ConfigResult 返回类型
	 */
	public ConfigResult getConfig() {
		initUserPreference();
		// The config sits in the same file as the user, under its own key, so it is stored
		// separately from the user JSON.
		ConfigResult configRes = JsonUtil.getInstance().parse(
				mUserPreferences.getString("account_config", null),
				ConfigResult.class);
		return configRes;

	}

	/**
	 * 设置配置
	 * 
	 * @param configResult
	 */
	public void setConfig(ConfigResult configResult) {
		initUserPreference();
		mUserPreferences.edit()
				.putString("account_config",
						JsonUtil.getInstance().toJsonString(configResult))
				.commit();
	}

	private void initUserPreference() {
		if (mUserPreferences == null) {
			mUserPreferences = getSharedPreferences("account_user",
					MODE_PRIVATE);
		}
	}

	/** 获取账户是否已登录 */
	public boolean isLoginState() {
		UserEntity userInfo = getUserEntity();
		// Counts as logged in only when a user parses and its userid is nonzero; a saved user with
		// userid 0 counts as logged out.
		return userInfo != null && userInfo.userid != 0 ? true : false;
	}

	/** 保存账户中得到的boolean数据 */
	public void setAccountData(String key, boolean value) {
		initUserPreference();
		mUserPreferences.edit().putBoolean(key, value).commit();
	}

	/** 取账户中保存的boolean数据 */
	public Boolean getAccountData(String key, boolean defauleValue) {
		initUserPreference();
		Boolean value = mUserPreferences.getBoolean(key, defauleValue);
		return value;
	}

	/** 保存账户中得到的string数据 */
	public void setAccountData(String key, String value) {
		initUserPreference();
		mUserPreferences.edit().putString(key, value).commit();
	}

	/** 取账户中保存的long数据 */
	public long getAccountData(String key, long defauleValue) {
		initUserPreference();
		long value = mUserPreferences.getLong(key, defauleValue);
		return value;
	}

	/** 保存账户中得到的long数据 */
	public void setAccountData(String key, long value) {
		initUserPreference();
		mUserPreferences.edit().putLong(key, value).commit();
	}

	/** 取账户中保存的string数据 */
	public String getAccountData(String key) {
		initUserPreference();
		// A missing key gives an empty string, not null.
		String value = mUserPreferences.getString(key, "");
		return value;
	}

	/** 删除账户中得到的数据 */
	public void removeAccountData(String key) {
		initUserPreference();
		mUserPreferences.edit().remove(key).commit();
	}

	/**
	 * 取渠道
	 * 
	 * @return int 返回类型
	 */
	public int getChannel() {
		// 8888 is kept only when the package lookup itself fails.
		int channel = 8888;
		try {
			ApplicationInfo app_info = this.getPackageManager()
					.getApplicationInfo(this.getPackageName(),
							PackageManager.GET_META_DATA);
			// Bundle.getInt returns 0 when PT_CHANNEL is absent or is not an int, so in that case
			// the result is 0 and not 8888.
			channel = app_info.metaData.getInt("PT_CHANNEL");
			LogUtils.e("getChannel", "" + channel);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return channel;
	}

	/**
	 * 取邀请人id
	 * 
	 * @return int 返回类型
	 */
	public int getInviter() {
		int Inviter = 0;
		try {
			ApplicationInfo app_info = this.getPackageManager()
					.getApplicationInfo(this.getPackageName(),
							PackageManager.GET_META_DATA);
			// Gives 0 both when PT_INVITER is absent and when the lookup fails.
			Inviter = app_info.metaData.getInt("PT_INVITER");
			LogUtils.e("getInviter", "" + Inviter);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return Inviter;
	}

	/** 设备型号，手机系统，版本号 */
	public String getDeviceModel() {
		String strModel = Build.MODEL;
		String strSDKVersion = Build.VERSION.SDK;
		String strVersionName = Build.VERSION.RELEASE;
		// Joined as model, release and API level; for example "X1,4.4,19".
		return strModel + "," + strVersionName + "," + strSDKVersion;
	}

	/** 设备imei号 */
	public String getDeviceId_2() {
		String deviceid = "";
		try {
			TelephonyManager telephonyManager = (TelephonyManager) this
					.getSystemService(Context.TELEPHONY_SERVICE);
			// A SecurityException, such as one from a missing phone-state permission, falls to the
			// catch and returns ""; the platform call itself can also return null.
			deviceid = telephonyManager.getDeviceId();
		} catch (Exception e) {
			return deviceid;
		}
		return deviceid;
	}

	/** imsi uim识别号 */
	public String getSubscriberId() {
		String deviceid = "";
		try {
			TelephonyManager telephonyManager = (TelephonyManager) this
					.getSystemService(Context.TELEPHONY_SERVICE);
			deviceid = telephonyManager.getSubscriberId();
		} catch (Exception e) {
			return deviceid;
		}
		return deviceid;
	}

	/** 设备序列号（系统属性 ro.serialno） */
	public String getAndroidId() {
		String serialnum = "";
		try {
			// Reaches the hidden SystemProperties class by reflection; get is static, so the
			// receiver passed to invoke is ignored, and "unknown" comes back when ro.serialno is
			// unset.
			Class<?> c = Class.forName("android.os.SystemProperties");
			Method get = c.getMethod("get", String.class,
					String.class);
			serialnum = (String) (get.invoke(c, "ro.serialno", "unknown"));
		} catch (Exception e) {
			return serialnum;
		}
		return serialnum;
	}

	/** Android ID */
	public String getSerialId() {
		String deviceid = "";
		try {
			deviceid = Settings.Secure.getString(
					this.getContentResolver(),
					Settings.Secure.ANDROID_ID);
		} catch (Exception e) {
			return deviceid;
		}
		return deviceid;
	}

	/** 是否有sim卡 */
	public boolean getSimState() {
		boolean simstate = false;
		try {
			TelephonyManager telephonyManager = (TelephonyManager) this
					.getSystemService(Context.TELEPHONY_SERVICE);
			// Every state other than ABSENT counts as having a SIM, including UNKNOWN and locked
			// states.
			if (telephonyManager.getSimState() == TelephonyManager.SIM_STATE_ABSENT) {
				simstate = false;
			} else {
				simstate = true;
			}
		} catch (Exception e) {
			return simstate;
		}
		return simstate;
	}

}
