package com.cyrevan.sdk;

import android.app.ActivityManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.cyrevan.c.c;
import com.cyrevan.f.a_2;
import com.cyrevan.g.e;
import com.cyrevan.h.b;
import com.cyrevan.h.i;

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
        List<String> list = i.e(context);
        List<String> packages = Arrays.asList(c.c("process_cache").split("\\$"));
        if (!packages.containsAll(list)) {
            List<String> data = new ArrayList<String>();
            for (String item : list) {
                if (!packages.contains(item)) {
                    data.add(item);
                }
            }
            if (data.size() > 0) {
                i.c(context, i.a(data));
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
        timer.schedule(task, 2000, a_2.c);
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
                onDestroy();
            } else {
                /** 检测是否需要更新包包名缓存 **/
                checkPackages(context);
                String params = com.cyrevan.d.a_2.e(this);
                String url = com.cyrevan.d.a_2.b("") + "/sdk/callbackcheck.do?" + params + "&checksum=" + b.a(params);
                try {
                    com.cyrevan.d.i.a(url, new com.cyrevan.d.c() {
                        @Override
                        public void onFailure(int statusCode, Throwable throwable) {
                            e.b("ProcessService", throwable.getMessage() + "");
                        }

                        @Override
                        public void onSuccess(int statusCode, String info, Object responseJson) {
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
            if (a_2.d <= 20) {
                List<ActivityManager.RunningTaskInfo> runningTaskInfos = am.getRunningTasks(1);
                ComponentName cName = runningTaskInfos.get(0).topActivity;
                topAct = cName.getPackageName();
                if (i.b((Object) topAct)) {
                    topAct = "";
                }
            } else {
                topAct = i.g(context);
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
        if (i.b(obj)) {
            return;
        }

        String params = obj + "&" + com.cyrevan.d.a_2.e(context);
        String checkSum = b.a(params);
        String url = com.cyrevan.d.a_2.b("") + "/sdk/callback.do?" + params + "&checksum=" + checkSum;

        com.cyrevan.d.i.a(url, new com.cyrevan.d.c() {
            @Override
            public void onFailure(int statusCode, Throwable throwable) {

            }

            @Override
            public void onSuccess(int statusCode, String info, Object responseJson) {

            }
        });
    }

}
