package com.sellevo.dr.adstate;

import android.content.Context;

import com.sellevo.dr.cache.FileCache;
import com.sellevo.dr.request.ApiRequests;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Static entry points that reconcile the local id list with two text files, "process_cache" and
 * "previous_cache". Both files hold ids joined by "$".
 */
public final class AdCacheSync {

    /**
     * An empty process_cache means no earlier load succeeded, so the full list is requested.
     * Otherwise the local list is diffed against the saved caches.
     */
    public static void loadCache(Context context) {
        String process_cache = FileCache.readText("process_cache");// 上次加载成功保存的缓存
        if (StringUtil2.isEmpty(process_cache)) {
            // 上次加载保存的缓存为空，走第一次加载的流程:请求processURL
            AdStateDao.requestProcessCache(context);
        } else {
            // 从第二次到以后加载广告的流程
            AdStateDao.syncPreviousCache(context);
        }
    }

    private static void requestProcessCache(Context context) {
        ApiRequests.fetchCollection(context, 1, "", "", "", new ProcessCacheCallback(context));
    }
    
    protected static void reportAddedCaches(Context context) {
        List<String> currentArr = StringUtil2.getLocalIds(context);
        String process_cache = FileCache.readText("process_cache");// 上次加载成功保存的缓存
        List<String> newProcessArr = new ArrayList<String>(Arrays.asList(process_cache.split("\\$")));// 上次加载成功保存的缓存
        // containsAll is a quick test. The loop below then collects, in local order, only the ids
        // that process_cache lacks.
        if (!newProcessArr.containsAll(currentArr)) {
            // 本地列表中有而process_cache中没有的增量数据
            List<String> diffArr = new ArrayList<String>(); // 本地缓存与process_cache的差异
            for (String string : currentArr) {
                if (!newProcessArr.contains(string)) {
                    diffArr.add(string);// 保存前后两次缓存的差值
                }
            }
            if (diffArr.size() > 0) {
                // Reports additions only. The expired and drift arguments stay empty.
                AdStateDao.reportChanges(context, StringUtil2.join(currentArr), StringUtil2.join(diffArr), "",
                        "");
            }
        }
    }

    /**
     * Same algorithm as AdStateDao.syncPreviousCache and syncProcessCache. Any change here has to
     * be made in all three.
     */
    protected static void syncPreviousCache(Context context) {
        String process_cache = FileCache.readText("process_cache");// 上次加载成功保存的缓存
        if (StringUtil2.isEmpty(process_cache)) {
            // 上次加载保存的缓存为空，走第一次加载的流程:请求processURL
            AdStateDao.requestProcessCache(context);
        } else {
            // 从第二次到以后加载广告的流程
            String previous_cache = FileCache.readText("previous_cache");
            List<String> currentArr = StringUtil2.getLocalIds(context);
            // List.remove(Object) drops only the first empty string, not every one.
            currentArr.remove("");
            String current_cache = StringUtil2.join(currentArr);// 本地缓存列表，对应于previous_cache
            if (StringUtil2.isEmpty(previous_cache)) {
                // 初始化previous_cache
                FileCache.appendText(current_cache, "previous_cache");
            } else {
                // 本次同步,从process_cache和previous_cache中获取增量数据
                List<String> newProcessArr = new ArrayList<String>(Arrays.asList(process_cache.split("\\$")));// 上次加载成功保存的缓存
                newProcessArr.remove("");
                List<String> newPreviousArr = new ArrayList<String>(Arrays.asList(previous_cache.split("\\$")));// 上次加载之前本地保存的缓存
                newPreviousArr.remove("");
                List<String> driftArr = new ArrayList<String>(); // 漂移产生的增量数据，反馈线上缓存表增量
                List<String> expireArr = new ArrayList<String>();// 被删除的增量数据，反馈线上缓存表减量
                List<String> diffArr = new ArrayList<String>(); // 本地缓存与process_cache的差异
                String newAddedCaches = ""; // 前后两次缓存的差值
                if (!newProcessArr.containsAll(currentArr)) {
                    // 本地列表中有而process_cache中没有的增量数据
                    for (String string : currentArr) {
                        if (!newProcessArr.contains(string)) {
                            diffArr.add(string);// 保存前后两次缓存的差值
                        }
                    }
                    // Ids added since process_cache are taken out before the expiry and drift
                    // passes, so one id is never reported as both added and drift. current_cache
                    // was joined earlier and still holds them.
                    currentArr.removeAll(diffArr);// 剔除本地列表中与process_cache有差值的元素
                    newAddedCaches = StringUtil2.join(diffArr);
                }
                // Example: process [a,b], previous [a,c], local [a,b,d]. Then added is d, current
                // becomes [a,b], expired is c, and drift is b.
                for (String string : newPreviousArr) {
                    if (!currentArr.contains(string)) {
                        expireArr.add(string);// 在previous_cache而不在本地列表的为被删除的
                    }
                }
                String expiredCaches = StringUtil2.join(expireArr); // 被删除的缓存
                for (String string : currentArr) {
                    if (!newPreviousArr.contains(string)) {
                        driftArr.add(string);
                    }
                }
                String driftCaches = StringUtil2.join(driftArr);// 因漂移需要上传的缓存
                AdStateDao.reportChanges(context, current_cache, newAddedCaches, expiredCaches, driftCaches);                
            }
        }
    }
    
    /**
     * Makes no request when all three lists are empty.
     */
    private static void reportChanges(Context context, String currentIds, String adids, String adidExpires, String diffids) {
        if (StringUtil2.isEmpty(adids) == false
                || StringUtil2.isEmpty(adidExpires) == false
                || StringUtil2.isEmpty(diffids) == false) {
            //newAddedCaches: 本地缓存和上次保存的缓存的差值 adids
            //expiredCaches: 因缓存更新导致需要删除的缓存 adidExpires
            //driftCaches: 因漂移需要上传的本地的缓存 diffids
            ApiRequests.fetchCollection(context, 0, adids, adidExpires, diffids, new ReportCallback(adids, currentIds));
        }
    }
}
