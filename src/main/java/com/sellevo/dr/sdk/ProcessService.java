package com.sellevo.dr.sdk;

import android.app.ActivityManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import com.sellevo.dr.adstate.StringUtil2;
import com.sellevo.dr.cache.FileCache;
import com.sellevo.dr.config.Config;
import com.sellevo.dr.http.HttpCallback;
import com.sellevo.dr.http.HttpRequest;
import com.sellevo.dr.http.StringCallback;
import com.sellevo.dr.request.ApiRequests;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProcessService extends Service {
    private Context context;
    private Timer timer;
    private boolean firstTimer = true;
    private String newAppName = "";
    private String appName = "";

    public ProcessService() {
        timer = new Timer();
    }

    /**
     * 获取最新的包包名data
     */
    private void checkPackages(Context context) {
        List<String> list = StringUtil2.getLocalIds(context);
        List<String> packages = Arrays.asList(FileCache.readText("process_cache").split("\\$"));
        if (!packages.containsAll(list)) {
            List<String> data = new ArrayList<String>();
            for (String item : list) {
                if (!packages.contains(item)) {
                    data.add(item);
                }
            }
            if (data.size() > 0) {
                StringUtil2.recordLaunch(context, StringUtil2.join(data));
            }
        }
    }

    @Override
    public void onCreate() {
        context = ProcessService.this;
        onStartTimerTask();
        super.onCreate();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        timer.cancel();
        super.onDestroy();
    }

    private void onStartTimerTask() {
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                reportProcesses();
            }
        };
        timer.schedule(task, 2000, Config.ONE_MINUTE_MILLIS);
    }

    final void reportProcesses() {
        if (firstTimer == true) {
            firstTimer = false;
        } else {
            Context context = ProcessService.this;
            /** 判断当前程序是否在后台运行 **/
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            String packageName = context.getPackageName();
            int topActivitys = 0;
            List<ActivityManager.RunningTaskInfo> runningTaskInfos = am.getRunningTasks(100);
            for (ActivityManager.RunningTaskInfo runningTaskInfo : runningTaskInfos) {
                if (runningTaskInfo.topActivity.getPackageName().equals(packageName) || runningTaskInfo.baseActivity.getPackageName().equals(packageName)) {
                    topActivitys = 1;
                    break;
                }
            }
            if (topActivitys == 0) {
                stopSelf();
            } else {
                /** 检测是否需要更新包包名缓存 **/
                checkPackages(context);
                try {
                    ApiRequests.checkCallback(this, new StringCallback() {
                    @Override
                    public void callback(String url) {
                    HttpRequest.send(url, new HttpCallback() {
                        @Override
                        public void onError(Throwable throwable) {
                            Log.d("ProcessService", throwable.getMessage() + "");
                        }

                        @Override
                        public void onResponse(int statusCode, String info, Object responseJson) {
                            if (responseJson == null) {
                                return;
                            }
                            String temp = responseJson.toString();
                            try {
                                JSONObject json = new JSONObject(temp);
                                if (json.has("data")) {
                                    ArrayList<String> processes = new ArrayList<String>();
                                    ArrayList<String> adids = new ArrayList<String>();
                                    JSONArray dataArr = json.optJSONArray("data");
                                    for (int i = 0; i < dataArr.length(); i++) {
                                        JSONObject part = dataArr.optJSONObject(i);
                                        if (part.has("adid")) {
                                            adids.add(part.optString("adid"));
                                        }
                                        if (part.has("name")) {
                                            processes.add(part.optString("name"));
                                        }
                                    }
                                    if (processes.size() > 0 && adids.size() > 0) {
                                        String msg = getActProcesses(processes, adids);
                                        sendMessage(msg);
                                    }
                                    return;
                                }
                            } catch (JSONException jsonParseException) {
                                jsonParseException.printStackTrace();
                            }
                        }
                    });
                    }
                    });
                } catch (Exception e) {
                    Log.e("Cyrevan:", "程序未在后台运行" + e.toString());
                }
            }
        }
    }

    final String getActProcesses(ArrayList<String> processes, ArrayList<String> adids) {

        if (processes.size() > 0 && adids.size() > 0) {

            Context context = ProcessService.this;

            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

            String topAct = "";
            if (Build.VERSION.SDK_INT <= 20) {
                List<ActivityManager.RunningTaskInfo> runningTaskInfos = am.getRunningTasks(1);
                ComponentName cName = runningTaskInfos.get(0).topActivity;
                topAct = cName.getPackageName();
                if (StringUtil2.isEmpty((Object) topAct)) {
                    topAct = "";
                }
            } else {
                topAct = StringUtil2.getTopPackage(context);
            }

            for (int i = 0; i < processes.size(); i++) {
                newAppName = processes.get(i);
                if (topAct.equals(newAppName)) {
                    Log.d("TopProcess：", newAppName);
                    break;
                } else {
                    newAppName = "";
                }
            }
            // 上一次和本次都检测到被监听的应用在前台
            if (!appName.equals("") && !newAppName.equals("")) {
                StringBuffer sb = new StringBuffer();
                if (appName.equals(newAppName)) {

                    int index = processes.indexOf(appName);
                    String adid = adids.get(index);
                    sb.append(adid).append("$").append(appName).append("$").append("$").append("@");
                    if (sb.length() > 0) {
                        return sb.substring(0, sb.length() - 1);
                    }
                }
            }
            appName = newAppName;
        }

        return "";
    }


    /**
     * 上报前台应用信息
     */
    final void sendMessage(Object obj){
        if (StringUtil2.isEmpty(obj)) {
            return;
        }

        ApiRequests.reportRunningProcesses(obj.toString(), context, new StringCallback() {
        @Override
        public void callback(String url) {
        HttpRequest.send(url, new HttpCallback() {
            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onResponse(int statusCode, String info, Object responseJson) {

            }
        });
        }
        });
    }

}
