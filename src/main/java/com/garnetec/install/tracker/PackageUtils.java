package com.garnetec.install.tracker;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Environment;
import android.os.Message;
import android.util.Log;

import com.valneno.pointwall.QSdkManager;
import com.valneno.pointwall.ShowActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class PackageUtils {
    public static String getStoragePath(Context context) {
        String path;
        if(Environment.getExternalStorageState().equals("mounted")) {
            path = "" + Environment.getExternalStorageDirectory();
        } else {
            path = "" + context.getFilesDir().getPath();
        }

        return path;
    }
    public static void startActivateRequest(String adid, String trackId, String packageName, String adname, String timeNeed){
        new Thread(new AdActivateRequest(adid, trackId, adname, packageName, timeNeed)).start();
    }
    public static boolean isProcessRunning(Context context, String packageName) {
        ActivityManager activityManager = (ActivityManager)context.getSystemService("activity");
        Iterator<ActivityManager.RunningAppProcessInfo> iterator = activityManager.getRunningAppProcesses().iterator();

        while(iterator.hasNext()) {
            ActivityManager.RunningAppProcessInfo processInfo = iterator.next();
            int pid = processInfo.pid;
            String processName = processInfo.processName;
            String[] pkgList = processInfo.pkgList;

            for(int i = 0; i < pkgList.length; ++i) {
                String pkg = pkgList[i];
                if(pkg.equalsIgnoreCase(packageName)) {
                    return true;
                }
            }
        }

        return false;
    }
    public static boolean isAppInstalled(String packageName){
        PackageInfo packageInfo;
        packageInfo=null;
        try {
            packageInfo = QSdkManager.ctx.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            ;
        }

        boolean installed;
        if(packageInfo != null) {
            installed = true;
        } else {
            installed = false;
        }

        return installed;
    }
    static boolean notifyInstalled(String packageName, String adId) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = QSdkManager.ctx.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        if(packageInfo != null){
            Message msg = new Message();
            msg.what=0;
            msg.obj = ("javascript:updateState(" + adId + ", 1)");
            ShowActivity.updatestate.sendMessage(msg);

            return true;
        }else {
            return false;
        }
    }
    public static String listInstalledApps(Context context) {
        List<PackageInfo> installedPackages = context.getPackageManager().getInstalledPackages(0);
        ArrayList<String> entries = new ArrayList<String>();
        Iterator<PackageInfo> iterator = installedPackages.iterator();
        while(iterator.hasNext()) {
            PackageInfo packageInfo = iterator.next();
            String packageName = packageInfo.packageName;
            String label = packageInfo.applicationInfo.loadLabel(context.getPackageManager()).toString();
            int flags = packageInfo.applicationInfo.flags;
            entries.add(packageName + "|" + label);
        }

        StringBuffer buffer = new StringBuffer();

        // entries are joined with commas, "package|label" each
        for(int i = 0; i < entries.size(); ++i) {
            if(i == -1 + entries.size()) {
                buffer.append(entries.get(i));
            } else {
                StringBuilder builder = new StringBuilder(String.valueOf(entries.get(i)));
                String entry = builder.append(",").toString();
                buffer.append(entry);
            }
        }

        return buffer.toString();
    }
    public static void sendPackageModify(String action, String packageName) {
        new Thread(new PackageModifyRequest(action, packageName)).start();
    }

    public static boolean isTaskRunning(final Context context, final String s) {
        final ActivityManager activityManager = (ActivityManager)context.getSystemService("activity");
        final PackageManager packageManager = context.getPackageManager();
        try {
            final Iterator<ActivityManager.RecentTaskInfo> iterator = activityManager.getRecentTasks(1, 0).iterator();
            while (iterator.hasNext()) {
                final ActivityManager.RecentTaskInfo taskInfo = iterator.next();
                final ResolveInfo resolveActivity = packageManager.resolveActivity(taskInfo.baseIntent, 0);
                if (resolveActivity != null) {
                    final String packageName = resolveActivity.activityInfo.packageName;
                    int id = taskInfo.id;
                    if (packageName.equalsIgnoreCase(s)) {
                        return true;
                    }
                }
            }
        }
        catch (SecurityException ex) {
            Log.e("dg", "权限缺失，请在AndroidManifest.xml中添加：android.permission.GET_TASKS");
            Log.e("dg", "权限缺失，请在AndroidManifest.xml中添加：android.permission.GET_TASKS");
            Log.e("dg", "权限缺失，请在AndroidManifest.xml中添加：android.permission.GET_TASKS");
        }
        return false;
    }

    public static boolean isApkDownloaded(String apkName) {
        File apkFile;
        if(Environment.getExternalStorageState().equals("mounted")) {
            apkFile = new File(Environment.getExternalStorageDirectory() + File.separator, apkName + ".apk");
        } else {
            apkFile = new File(QSdkManager.ctx.getFilesDir().getPath(), apkName + ".apk");
        }
        return apkFile.exists();
    }
}
