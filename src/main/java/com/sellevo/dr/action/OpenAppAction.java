package com.sellevo.dr.action;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.sellevo.dr.config.Config;
import com.sellevo.dr.download.DownloadManager;
import com.sellevo.dr.viewloader.ViewLoader;
import com.sellevo.dr.adstate.StringUtil2;

import java.util.ArrayList;
import java.util.Map;

/**
 * 打开应用或者下载应用
 */
public final class OpenAppAction extends Action {
    @Override
    public boolean execute(ArrayList<Object> params, ScriptRunner runner, Map<String, String> executionState) {
        if (null == params || params.size() <= 0) {
            return false;
        }

        String packageName = (String) params.get(0);

        if (StringUtil2.isEmpty(packageName)) {
            return false;
        }

        String appName;

        // The app name is only used for downloads; with a single param it is an empty string.
        if (params.size() == 1) {
            appName = "";
        } else {
            appName = runner.getHost().interpolate(params.get(1).toString(), runner.getView());
        }

        packageName = runner.getHost().interpolate(packageName, runner.getView());

        if (StringUtil2.isEmpty(packageName)) {
            return false;
        }

        Context context = ((ViewLoader) runner.getHost()).getContext();

        if (packageName.startsWith("http://") || packageName.startsWith("https://")) {
            DownloadManager.getInstance(context).startDownload(appName, packageName);
        } else {
            if (!StringUtil2.isPackageInstalled(context, packageName)) {
                StringUtil2.showToast(context, "应用不存在，请重新安装！");
            } else {
                PackageManager packageManager = context.getPackageManager();
                Intent intent = packageManager.getLaunchIntentForPackage(packageName);
                // An installed package with no launchable activity gives a null intent and fails
                // the action.
                if (intent == null) {
                    return false;
                }
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                //开启新的任务栈，不然不受自己的任务栈管理
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);

                // This is a substring check against the whole stored record string, so the package
                // name counts as a match wherever it appears in that string.
                if (Config.watchedPackages.contains(packageName)) {
                    StringUtil2.recordLaunch(context, Config.watchedPackages);
                }
            }
        }
        return true;
    }
}
