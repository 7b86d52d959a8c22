/*
 * Stateless helpers over Android system services, package data and display metrics. Screen and
 * view helpers read DisplayMetrics from the activity's default display and convert between dp and
 * px by multiplying or dividing by density, truncating to int. Resource IDs are found by name
 * through reflection on the app's generated R classes, with -1 when the class or field is missing;
 * StringUtil.getVipDrawid relies on this for drawables. Other methods query ActivityManager for
 * services and tasks, PackageManager for versions, permissions and installed packages, and also
 * cover the clipboard, network interfaces and AsyncTask state, and format money with two decimal
 * places.
 */
package com.lordator.kww.common.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import org.apache.http.conn.util.InetAddressUtils;

/**
 * @ClassName: SystemUtil
 * @Description: 系统相关的工具类
 */
public class SystemUtil {

    /**
     * 获取本机的IP
     * @return
     */
    public static String getLocalHostIp() {   
        // The result is the first non-loopback address whose text form is IPv4, scanning
        // interfaces and their addresses in enumeration order, so that order decides which address
        // wins. An empty string means none was found or listing the interfaces threw
        // SocketException.
        String ipaddress = "";   
        try {   
            Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();   
            // 遍历所用的网络接口  
            while (en.hasMoreElements()) {   
                NetworkInterface nif = en.nextElement();// 得到每一个网络接口绑定的所有ip   
                Enumeration<InetAddress> inet = nif.getInetAddresses();   
                // 遍历每一个接口绑定的所有ip   
                while (inet.hasMoreElements()) {   
                    InetAddress ip = inet.nextElement();   
                    if (!ip.isLoopbackAddress() && InetAddressUtils.isIPv4Address(ip.getHostAddress())) {   
                        ipaddress = ip.getHostAddress();
                        LogUtils.e("getLocalHostIp", "本机的ip是：" +ipaddress);
    					return  ipaddress;
                    }   
                }   
            }   
        } catch (SocketException e) {
        	LogUtils.e("getLocalHostIp", "获取本地ip地址失败");
            e.printStackTrace();   
        }   

        return ipaddress;

    }  
    


    public static boolean isAsyncTaskFinished(AsyncTask<?, ?, ?> copyTask) {

        // A null task counts as finished, and so does a cancelled one even while its background
        // work may still be running; only an uncancelled task in PENDING or RUNNING state returns
        // false.
        if (copyTask == null || copyTask.getStatus().equals(AsyncTask.Status.FINISHED) || copyTask.isCancelled()) {
            return true;
        }
        return false;
    }
    
    public static boolean isSDCardMounted(){
    	boolean isSDCard = false;
    	
    	// Only the read-write MEDIA_MOUNTED state counts; MEDIA_MOUNTED_READ_ONLY and every other
    	// state return false.
    	if(Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED)){
    		isSDCard = true;
    	}
    	
    	return isSDCard;
    }
    
    /*
     * 取得屏幕密度
     * 
     * @return float
     */
    public static float getDensity(Activity activity) {

        // density is the scale against a 160 dpi baseline, so 2.0 means one dp is two pixels.
        DisplayMetrics dm = new DisplayMetrics();// 屏幕信息类
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);// 取得窗口属性 //
                                                                       // 取得屏幕的分辨率和像素密度等信息
        float density = dm.density;// 获得像素密度

        return density;
    }
    
    /*
     * 判断服务是否开启
     * 
     * @return
     */
    public static boolean isServiceRunning(Context mContext, String className) {
        boolean isRunning = false;
        ActivityManager activityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        // An empty list returns false at once. Otherwise each running service's class name is
        // compared exactly with className, so a fully qualified name such as
        // "com.example.MyService" is needed, not "MyService".
        List<ActivityManager.RunningServiceInfo> serviceList = activityManager.getRunningServices(Integer.MAX_VALUE);
        if (!(serviceList.size() > 0)) {
            return false;
        }
        for (int i = 0; i < serviceList.size(); i++) {
            if (serviceList.get(i).service.getClassName().equals(className) == true) {
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }

    /*
     * 判断本应用是否有包含多个Activity的任务
     * 
     * @return
     */
    public static boolean isActivityRunning(Context mContext) {
        boolean isBackgroundRunning = false;
        ActivityManager activityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        // Returns true only if some task whose root activity is in this package holds more than
        // one activity; a task with just its root activity does not count.
        List<ActivityManager.RunningTaskInfo> taskList = activityManager.getRunningTasks(Integer.MAX_VALUE);
        if (!(taskList.size() > 0)) {
            return false;
        }

        for (int i = 0; i < taskList.size(); i++) {
            if (taskList.get(i).baseActivity.getPackageName().equals(mContext.getPackageName())
                    && taskList.get(i).numActivities > 1) {
                return true;
            }
        }
        return isBackgroundRunning;
    }
    
    public static String getNowActivity(Context mContext){
        ActivityManager manager = (ActivityManager) mContext
                .getSystemService(Context.ACTIVITY_SERVICE);
      // Only the most recent task is read, and its top activity's class name is returned; the list
      // is indexed without a size check, so at least one task must be reported.
      List<ActivityManager.RunningTaskInfo> runningTasks = manager.getRunningTasks(1);
        ComponentName cn = runningTasks.get(0).topActivity;
        return cn.getClassName();
    }
    
    public static String getAppVersionName(Context context) {
        // Falls back to "1.0" when the package lookup throws.
        String versionName = "1.0";
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }
    
    public static int getAppVersionCode(Context context) {
        // Falls back to 1 when the package lookup throws; versionCode is the manifest's integer
        // version.
        int versionCode = 1;
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionCode = packageInfo.versionCode;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }
    
    @SuppressWarnings("deprecation")
    public static void copy(String content, Context context) {
    	
    	// SDK_INT above 11 uses android.content.ClipboardManager with a plain-text clip labelled
    	// "kww"; older versions use the text-only android.text.ClipboardManager.
    	if (Build.VERSION.SDK_INT>11){// 高版本
    		ClipboardManager cmbApi =(ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    		cmbApi.setPrimaryClip(ClipData.newPlainText("kww", content));
    	} else {// 低版本
    		android.text.ClipboardManager c = (android.text.ClipboardManager)context
    				.getSystemService(Activity.CLIPBOARD_SERVICE);
    		c.setText(content);
    		
    	}
    }
    
    @SuppressWarnings("deprecation")
	public static String paste(Context context){
    	
    	// 得到剪贴板管理器
    			android.text.ClipboardManager cmb = (android.text.ClipboardManager)
    					context.getSystemService(Context.CLIPBOARD_SERVICE);
    			// The service is read through the older text-only interface;
    			// android.content.ClipboardManager extends android.text.ClipboardManager, so the
    			// cast also holds on newer versions. A null clip gives "", and any other clip is
    			// trimmed.
    			CharSequence text = cmb.getText();
    			if (text == null) {
    				return "";
    			}
    			return text.toString().trim() ;
    }
    
    /**
	 * 根据图片名获取ID 为避免依赖R,增加此类,待修改
	 * */
	public static int getDrawableIndex(Context c,String name){
		int j=-1;
		Class<?> mId = null;
		if(mId == null){
			try {
				// The generated R class is looked up in a package named after the application's
				// package name, with drawables in the nested class R$drawable; if that class
				// cannot be loaded, -1 is returned.
				mId = Class.forName(c.getPackageName()+".R$drawable");
			} catch (ClassNotFoundException e1) {
				e1.printStackTrace();
				return j;
			}
		}
		try {
			// getField finds only public fields, and getInt ignores its argument for a static
			// field, so passing name works. A missing drawable name leaves j at -1.
			Field field = mId.getField(name);
			j = field.getInt(name);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return j;
	}
    
    
	/**
	 * 根据颜色名获取ID 为避免依赖R,增加此类,待修改
	 * */
	public static int getColorIndex(Context c, String name) {
		int j = -1;
		Class<?> mId = null;
		if (mId == null) {
			try {
				// Same lookup as getDrawableIndex, done on R$color; -1 means the class or field
				// was not found.
				mId = Class.forName(c.getPackageName() + ".R$color");
			} catch (ClassNotFoundException e1) {
				e1.printStackTrace();
				return j;
			}
		}
		try {
			Field field = mId.getField(name);
			j = field.getInt(name);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return j;
	}
	
	/**
	 * 根据控件名获取ID 为避免依赖R,增加此类,待修改
	 * */
	public static int getIdIndex(Context c,String name){
		int j=-1;
		Class<?> mId = null;
		if(mId == null){
			try {
				// Same lookup as getDrawableIndex, done on R$id; -1 means the class or field was
				// not found.
				mId = Class.forName(c.getPackageName()+".R$id");
			} catch (ClassNotFoundException e1) {
				e1.printStackTrace();
				return j;
			}
		}
		try {
			Field field = mId.getField(name);
			j = field.getInt(name);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return j;
	}
    
	/**
	 * @Title: getScreenWidthDp
	 * @Description: 获取屏幕宽度(dp)
	 * @param activity
	 * @return
	 */
	public static int getScreenWidthDp(Activity activity) {
		DisplayMetrics metrics = new DisplayMetrics();

		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// Pixels are divided by density and truncated: 1080 px at density 3.0 gives 360 dp, and
		// 1080 px at 2.75 gives 392 (from 392.7).
		int padding = (int) (metrics.widthPixels / metrics.density);// 屏幕宽度(dp)
		return padding;
	}
	
	/**
	 * @Title: getScreenHeightDp
	 * @Description: 获取屏幕高度(dp)
	 * @param activity
	 * @return
	 */
	public static int getScreenHeightDp(Activity activity) {
		DisplayMetrics metrics = new DisplayMetrics();

		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int padding = (int) (metrics.heightPixels / metrics.density);// 屏幕高度(dp)
		return padding;
	}
	
	/**
	 * @Title: dp2px
	 * @Description: dp转px
	 * @param activity
	 * @return
	 */
	public static int dp2px(Activity activity,int dp) {
		DisplayMetrics metrics = new DisplayMetrics();

		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// The result is truncated, not rounded: 10 dp at density 2.75 gives 27 px, not 28.
		int px = (int) (dp*metrics.density);
		return px;
	}
	
	/**
	 * @Title: getScreenHeightPx
	 * @Description: 获取屏幕高度(px)
	 * @param activity
	 * @return
	 */
	public static int getScreenHeightPx(Activity activity) {
		DisplayMetrics metrics = new DisplayMetrics();

		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int padding = metrics.heightPixels;// 屏幕高度(px)
		return padding;
	}
	
	/**
	 * @Title: getScreenWidthPx
	 * @Description: 获取屏幕宽度(px)
	 * @param activity
	 * @return
	 */
	public static int getScreenWidthPx(Activity activity) {
		DisplayMetrics metrics = new DisplayMetrics();

		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int padding = metrics.widthPixels;// 屏幕宽度(px)
		return padding;
	}
	
	/**
	 * @Title: setViewSizeDp
	 * @Description: 设置view的大小(dp)
	 * @param activity
	 * @param view
	 * @param width
	 * @param height
	 */
	public static void setViewSizeDp(Activity activity, View view, int width,
			int height) {
		DisplayMetrics metrics = new DisplayMetrics();

		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

		ViewGroup.LayoutParams para;
		// The view must already have LayoutParams, for example from being added to a parent. Both
		// sizes go from dp to px through density and are truncated.
		para = view.getLayoutParams();
		para.width= (int) (width * metrics.density);
		para.height = (int) (height * metrics.density);
		view.setLayoutParams(para);
	}
	
	/**
	 * @Title: setViewSizeDp
	 * @Description: 设置view的高宽(dp)
	 * @param activity
	 * @param view
	 * @param width
	 * @param height
	 */
	public static void setViewSizeDp(FragmentActivity activity, View view, int width,
			int height) {
		// FragmentActivity is itself an Activity, so this overload repeats the Activity version
		// and is chosen for FragmentActivity arguments as the more specific match.
		DisplayMetrics metrics = new DisplayMetrics();

		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

		ViewGroup.LayoutParams para;
		para = view.getLayoutParams();
		para.width= (int) (width * metrics.density);
		para.height = (int) (height * metrics.density);
		view.setLayoutParams(para);
	}
	
	/**
	 * @Title: setViewSizePx
	 * @Description: 设置view的大小(px)
	 * @param activity
	 * @param view
	 * @param width
	 * @param height
	 */
	public static void setViewSizePx(Activity activity, View view, int width,
			int height) {

		// Sizes are applied as pixels without conversion, and setLayoutParams makes the view
		// request a new layout.
		ViewGroup.LayoutParams para;
		para = view.getLayoutParams();
		para.width= width ;
		para.height = height;
		view.setLayoutParams(para);
	}
	
	/**
	 * @Title: getViewSizePx
	 * @Description: 获取View大小(px)
	 * @param activity
	 * @param view
	 * @return 宽和高
	 */
	public static List<Integer> getViewSizePx(Activity activity, View view) {

		ViewGroup.LayoutParams para;
		// These are the layout parameters, not measured sizes, so a value can be MATCH_PARENT (-1)
		// or WRAP_CONTENT (-2) rather than pixels. Index 0 is the width and index 1 is the height.
		para = view.getLayoutParams();
		
		List<Integer> size = new ArrayList<Integer>();
		size.add(para.width);
		size.add(para.height);
		return size;
	}
	
	private static boolean havePermission(Activity activity, String perName) {  
	    PackageManager mPackageMgr = activity.getPackageManager();  
	    PackageInfo pack = null;
	    try {
	    	// Package info is read for the fixed package name with GET_PERMISSIONS, not for the
	    	// activity's own package, and a failed lookup returns false.
	    	pack = mPackageMgr.getPackageInfo("com.lordator.kww", PackageManager.GET_PERMISSIONS);  
        } catch (PackageManager.NameNotFoundException e) {
        	e.printStackTrace();
        }  
	    if (pack == null)
	        return false;  
	   
	    String[] permissionStrings = pack.requestedPermissions;  
	    // A permission counts only if the package requests it in its manifest and PackageManager
	    // reports it granted; a permission that is not requested returns false without a grant
	    // check.
	    for (String s : permissionStrings) {  
            if (perName.equals(s)) {
                return mPackageMgr.checkPermission(perName, pack.packageName) == PackageManager.PERMISSION_GRANTED;
            }  
        }  
	    return false;  
	}  
	
	/**
	 * 判断APK是否有相机权限
	 * 
	 * @param activity
	 */
	public static boolean havePermissionOfCamara(
			Activity activity) {

		// The result comes only from havePermission with the CAMERA permission, so both the
		// manifest request and the grant are needed.
		boolean camaraPermission = SystemUtil.havePermission(activity,
				android.Manifest.permission.CAMERA);

		if (camaraPermission) { // APK中有相机权限
			return true;
		} else {
			return false;
		}
	}
	
	public static String RMB(long in) {
		
		// The pattern ".00" always prints two fraction digits, rounds with DecimalFormat's default
		// half-even mode and adds no grouping separators. It sets no minimum integer digits, so
		// values under 1 come out as ".50" and get a leading "0" here: 0.5 gives "0.50" and 1234
		// gives "1234.00".
		DecimalFormat mat = new DecimalFormat(".00");
		String str = mat.format(in);
		if (str.startsWith(".")) {
			str = "0" + str;
		}
		return str;
	}
	public static String RMB(Float in) {
		
		// Same formatting as the long overload for a boxed Float, e.g. 2.5f gives "2.50".
		DecimalFormat mat = new DecimalFormat(".00");
		String str = mat.format(in);
		if (str.startsWith(".")) {
			str = "0" + str;
		}
		return str;
	}
	
	public static String RMB(double in) {
		
		DecimalFormat mat = new DecimalFormat(".00");
		String str = mat.format(in);
		if (str.startsWith(".")) {
			str = "0" + str;
		}
		return str;
	}
	
	public static String getWeixinVersion(Context context){
		String wx_packageName = "com.tencent.mm";
		String wx_versionName = "" ;
		
		// Every installed package is scanned, and the versionName of the one named wx_packageName
		// is kept; an empty string means no such package was found.
		List<PackageInfo> packageInfoList = context.getPackageManager().getInstalledPackages(0);
		for (int i = 0; i < packageInfoList.size(); i++) {
			if (wx_packageName.equals(packageInfoList.get(i).packageName)) {
				wx_versionName = packageInfoList.get(i).versionName;
			}
		}
		
		return wx_versionName;
	}
}
