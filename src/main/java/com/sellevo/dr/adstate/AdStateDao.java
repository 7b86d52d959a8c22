package com.sellevo.dr.adstate;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.sellevo.dr.cache.FileCache;
import com.sellevo.dr.request.ApiRequests;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * 用于数据库相关操作.
 *
 */
public class AdStateDao {

	/**
	 * Created on the first getInstance call. Later calls return the same object and ignore their
	 * context.
	 */
	private static AdStateDao instance = null;

	private AdStateOpenHelper dbHelper;

	private Context context;
    
    /**
     * Leaves dbHelper null, so openDatabase on such an instance returns null and every method
     * returns without touching the table.
     */
    public AdStateDao() {
        super();
    }

	private AdStateDao(Context context) {
		this.context = context;
		dbHelper = new AdStateOpenHelper(context);
	}

	public static AdStateDao getInstance(Context context) {
		if (null == instance) {
			instance = new AdStateDao(context);
		}

		return instance;
	}
    
    /**
     * Builds the unique ad_info key. For example, "pkg" and 42 give "pkg#42".
     */
    private static String makeKey(Object obj1, Object obj2) {
        return obj1 + "#" + obj2;
    }
    
    /**
     * Returns null instead of throwing when the database cannot be opened. Every caller checks for
     * null.
     */
    private synchronized SQLiteDatabase  openDatabase() {
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getWritableDatabase();
        } catch (Exception e) {
            
        }
        
        return db;
    }

	/**
	 * 保存结果.
	 */
	public final synchronized void syncRecords(Object object) {
        HashMap results = (HashMap) object;
        if (null == results) {
            // 返回结果异常
            return;
        }
        
        if (results.size() == 0) {
            // 返回结果为空，跳出
            return;
        }
        
        // 数据保存到数据库
        ArrayList<HashMap> states = (ArrayList<HashMap>) results.get("sync_name");
        if (null == states || states.size() == 0) {
            return ;
        }
        
        SQLiteDatabase db = null;
        try {
            // 在同步广告列表前，删除交互过的广告记录（state>0）
            boolean isHasRemovedActive = deleteActiveRecords();
            db = openDatabase();
            if (null == db) {
                // 数据库打开失败
                return;
            }
            
            db.beginTransaction();
            
            // 只有在清理掉的表的记录过后，才可以进行后续操作
            if (isHasRemovedActive) {
                // 将列表中的记录同步到本地表
                for (HashMap state : states) {
                        // Missing fields default as follows: bundle id to "", adid, cid and state
                        // to 0, and i_date to now. ad_info is built from the defaulted values, so
                        // a row lacking both bundle id and adid gets "#0".
                        Object[] items = new Object[6];
                        items[0] = StringUtil2.isEmpty(state.get("bundleid")) ? "": state.get("bundleid");
                        items[1] = StringUtil2.isEmpty(state.get("adid")) ? 0: state.get("adid");
                        items[2] = StringUtil2.isEmpty(state.get("cid")) ? 0 : state.get("cid");
                        items[3] = StringUtil2.isEmpty(state.get("i_date")) ? StringUtil2.currentTime(): state.get("i_date");
                        items[4] = StringUtil2.isEmpty(state.get("state")) ? 0 : state.get("state");
                        items[5] = makeKey(items[0], items[1]);

                        // REPLACE settles a clash on the UNIQUE ad_info by deleting the old row
                        // and inserting the new one. Server values therefore overwrite the local
                        // row with the same key.
                        String syncSQL = String.format(Locale.getDefault(),
                                "REPLACE INTO %s (%s,%s,%s,%s,%s,%s) VALUES(?,?,?,?,?,?)",
                                "ad_state",
                                "bundle_id", "adid", "cid", "i_date", "state", "ad_info");
                        db.execSQL(syncSQL, items);
                }
            }
            
            db.setTransactionSuccessful();
        } catch (Exception e) {
            // A failure on any row leaves the transaction unmarked, so the whole batch rolls back.
            Logger.log("sync has an exception cause by:" + StringUtil2.stackTraceOf(e), context);
        } finally {
            if (null != db) {
                try {
                    db.endTransaction();
                } catch (Exception e) {
                    Logger.log("sync has an exception cause by:" + StringUtil2.stackTraceOf(e), context);
                }
                if (db.isOpen()) {
                    db.close();
                }
            }
        }
	}
	
	// 更新交互时间并累加交互状态
    public final synchronized void updateActiveState(String bundleId, int adId) {
        SQLiteDatabase db = openDatabase();
         if (null == db) {
             return;
         }

         try {
             db.beginTransaction();
             
             String info = makeKey(bundleId, adId);
             String sql = String.format(Locale.getDefault(), "UPDATE %s SET %s='%s', %s=%s+1 WHERE %s=?",
                     "ad_state",
                     "i_date", StringUtil2.currentTime(),
                     "state", "state",
                     "ad_info");
             
             db.execSQL(sql, new Object[]{info});
             
             db.setTransactionSuccessful();
         } catch (Exception e) {
             Logger.log("updateStateByActive cause by:" + StringUtil2.stackTraceOf(e), context);
         } finally {
             if (null != db) {
                 try {
                     db.endTransaction();
                 } catch (Exception e) {
                     Logger.log("updateStateByActive cause by:" + StringUtil2.stackTraceOf(e), context);
                 }
                 if (db.isOpen()) {
                     db.close();
                 }
             }
         }
    }
    
    public final synchronized void recordClick(String bundleId, int adId, int cId, String state, String time) {
        SQLiteDatabase db = openDatabase();
        if (null == db) {
            return;
        }

        try {
            db.beginTransaction();
            
            // An empty state counts as "0". A non-numeric state makes parseInt throw, which is
            // logged and rolled back.
            if (StringUtil2.isEmpty(state)) state = String.valueOf(0);
            if (StringUtil2.isEmpty(time)) {
                if (Integer.parseInt(state) > 0) {
                    // The fixed early time keeps i_date before today, so the row meets
                    // queryInactiveAds' "i_date < DATE('NOW') AND state>0" branch.
                    time = "2015-01-01 00:00:00";// 客户端设置一个最初始的时间
                } else {
                    time = StringUtil2.currentTime();
                }
            }
            
            String info = makeKey(bundleId, adId);
            String sql = String.format("SELECT %s, %s FROM %s WHERE %s=?",
                    "_id", "state", "ad_state", "ad_info");
            Cursor cursor = db.rawQuery(sql, new String[]{info});
            if (cursor.moveToFirst()) {
                // ----- UPDATE ------
                int sqlId = cursor.getInt(0);
                int curState = cursor.getInt(1);
                
                String querySql2 = "";
                Object[] updateArgs = new Object[0];
                // When the stored state is above 0, time and state are replaced only if the new
                // state differs. The same state counts as a repeat click. The comparison is on
                // strings, so "01" differs from 1.
                if (curState > 0) {
                    // 1.判断是否重复点击-判断本次交互类型和上次交互类型是否相同，若相同，则不再更新
                    if (String.valueOf(curState).equals(state) == false) {
                        querySql2 = String.format("UPDATE %s SET %s=?,%s=? WHERE %s='%s'",
                                "ad_state",
                                "i_date",
                                "state",
                                "_id", sqlId);
                        updateArgs = new Object[]{time, state};
                    }
                } else {
                    // 2.更新点击时序
                    querySql2 = String.format("UPDATE %s SET %s='%s' WHERE %s='%s'",
                            "ad_state",
                            "i_date", StringUtil2.currentTime(),
                            "_id", sqlId);
                }
                if (StringUtil2.isEmpty(querySql2) == false)
                    db.execSQL(querySql2, updateArgs);
                
                cursor.close();
            } else {
                // ----- INSERT -----
                String insertSql = String.format(Locale.getDefault(), "INSERT INTO %s (%s,%s,%s,%s) VALUES (?,%d,?,%d)",
                        "ad_state",
                        "ad_info", "adid", "bundle_id", "cid",
                        adId, cId);
                db.execSQL(insertSql, new Object[]{info, String.valueOf(bundleId)});
            }
            
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Logger.log("click has an exception cause by:" + StringUtil2.stackTraceOf(e), context);
        } finally {
            if (null != db) {
                try {
                    db.endTransaction();
                } catch (Exception e) {
                    Logger.log("click has an exception cause by:" + StringUtil2.stackTraceOf(e), context);
                }
                if (db.isOpen()) {
                    db.close();
                }
            }
        }
    }
    
    // 查询广告信息：交互过且交互日期早于今天的，或一天内未交互的
    public final synchronized ArrayList queryInactiveAds() {
        SQLiteDatabase db = openDatabase();
        ArrayList list = new ArrayList();
        if (null == db) {
            return list;
        }
        
        try {
            // AND binds tighter than OR. State 7 is excluded from the first branch, and the second
            // branch only holds state 0 rows. A difference below 1 day means under 24 hours:
            // i_date at 10:00 yesterday and now at 09:00 gives about 0.958.
            String querySql = String.format(Locale.getDefault(), "SELECT %s FROM %s WHERE %s <>7 AND " +
                    "(%s < DATE('NOW') AND %s>0) OR (JULIANDAY('NOW','LOCALTIME') - JULIANDAY(%s)<1 AND %s=0)",
                    "ad_info",
                    "ad_state",
                    "state",
                    "i_date", "state",
                    "i_date",
                    "state");
            
            Cursor cursor = db.rawQuery(querySql, null);
            while (cursor.moveToNext()) {
                list.add(cursor.getString(0));
            }
            cursor.close();
        } catch (Exception e) {
            Logger.log("queryUnActive has an exception cause by:" + StringUtil2.stackTraceOf(e), context);
        } finally {
            if (null != db && db.isOpen()) {
                db.close();
            }
        }
        return list;
    }

	// 删除一天前未交互的广告记录
    public final synchronized void deleteDeprecated() {
        SQLiteDatabase db = openDatabase();
        if (null == db) {
            return;
        }
        try {
            db.beginTransaction();

            String selection = "JULIANDAY('NOW','LOCALTIME') - JULIANDAY(i_date) > 1 AND state=0";
            db.delete("ad_state", selection, null);
            
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Logger.log("deleteByDeprecated cause by:" + StringUtil2.stackTraceOf(e), context);
        } finally {
            if (null != db) {
                try {
                    db.endTransaction();
                } catch (Exception e) {
                    Logger.log("deleteByDeprecated cause by:" + StringUtil2.stackTraceOf(e), context);
                }
                if (db.isOpen()) {
                    db.close();
                }
            }
        }
    }
    
    /**
     * Returns true only when the delete committed. syncRecords uses this result to decide whether
     * to write rows.
     */
    private synchronized boolean deleteActiveRecords() {
        boolean isSuccess = false;
        SQLiteDatabase db = openDatabase();
        if (null == db) {
            return false;
        }
        
        try {
            db.beginTransaction();
            
            String deleteTableForActiveSql = String.format(Locale.getDefault(), "DELETE FROM %s WHERE %s>%d",
                    "ad_state",
                    "state",
                    0);

            db.execSQL(deleteTableForActiveSql);
            db.setTransactionSuccessful();
            isSuccess = true;
        } catch (Exception e) {
            Logger.log("deleteActive has an exception cause by:" + StringUtil2.stackTraceOf(e), context);
         } finally {
             if (null != db) {
                 try {
                     db.endTransaction();
                 } catch (Exception e) {
                     Logger.log("deleteActive has an exception cause by:" + StringUtil2.stackTraceOf(e), context);
                 }
                 if (db.isOpen()) {
                     db.close();
                 }
             }

         }
        return isSuccess;
    }
    
    // 第一次加载广告缓存,需要发生请求，发生请求之前，判断是否在缓存文本进行同步
    public static void syncProcessCache(Context context) {
        if (StringUtil2.isEmpty(FileCache.readText("process_cache"))) {
            // 上次加载保存的缓存为空，走第一次加载的流程:请求processURL
            requestProcessCache(context);
        } else {
            // 从第二次到以后加载广告的流程
            String process_cache = FileCache.readText("process_cache");// 上次加载成功保存的缓存
            if (StringUtil2.isEmpty(process_cache)) {
                // 上次加载保存的缓存为空，走第一次加载的流程:请求processURL
                requestProcessCache(context);
            } else {
                String previous_cache = FileCache.readText("previous_cache");
                List<String> currentArr = StringUtil2.getLocalIds(context);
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
                    // Example: process [a,b], previous [a,c], local [a,b,d]. The report sends
                    // added d, expired c and drift b.
                    if (!newProcessArr.containsAll(currentArr)) {
                        // 本地列表中有而process_cache中没有的增量数据
                        for (String string : currentArr) {
                            if (!newProcessArr.contains(string)) {
                                diffArr.add(string);// 保存前后两次缓存的差值
                            }
                        }
                        currentArr.removeAll(diffArr);// 剔除本地列表中与process_cache有差值的元素
                        newAddedCaches = StringUtil2.join(diffArr);
                    }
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
                    // The reported full list is current_cache, which was joined before the added
                    // ids were removed from currentArr.
                    reportChanges(context, current_cache, newAddedCaches, expiredCaches, driftCaches);

                }
            }
        }
    }
    
    /**
     * Sends one request only when at least one list is non-empty. ReportCallback keeps the added
     * ids and the full list, so a success reply can persist them.
     */
    static void reportChanges(Context context, String currentIds, String adids, String adidExpires, String diffids) {
        if (StringUtil2.isEmpty(adids) == false
                || StringUtil2.isEmpty(adidExpires) == false
                || StringUtil2.isEmpty(diffids) == false) {
            //newAddedCaches: 本地缓存和上次保存的缓存的差值 adids
            //expiredCaches: 因缓存更新导致需要删除的缓存 adidExpires
            //driftCaches: 因漂移需要上传的本地的缓存 diffids
            ApiRequests.fetchCollection(context, 0, adids, adidExpires, diffids, new ReportCallback(adids, currentIds));
        }
    }
    
    /**
     * Called when process_cache is empty. The reply is handled by ProcessCacheCallback.
     */
    static void requestProcessCache(Context context) {
        ApiRequests.fetchCollection(context, 1, "", "", "", new ProcessCacheCallback(context));
    }
    
    /**
     * Reports only ids that are present locally but missing from process_cache. The expired and
     * drift lists stay empty.
     */
    protected static void reportAddedCaches(Context context) {
        List<String> currentArr = StringUtil2.getLocalIds(context);
        String process_cache = FileCache.readText("process_cache");// 上次加载成功保存的缓存
        List<String> newProcessArr = new ArrayList<String>(Arrays.asList(process_cache.split("\\$")));// 上次加载成功保存的缓存
        if (!newProcessArr.containsAll(currentArr)) {
            // 本地列表中有而process_cache中没有的增量数据
            List<String> diffArr = new ArrayList<String>(); // 本地缓存与process_cache的差异
            for (String string : currentArr) {
                if (!newProcessArr.contains(string)) {
                    diffArr.add(string);// 保存前后两次缓存的差值
                }
            }
            if (diffArr.size() > 0) {
                reportChanges(context, StringUtil2.join(currentArr), StringUtil2.join(diffArr), "",
                        "");
            }
        }
    }

    /**
     * Same logic as AdCacheSync.syncPreviousCache and the else path of syncProcessCache. All three
     * must be kept in step.
     */
    protected static void syncPreviousCache(Context context) {
        String process_cache = FileCache.readText("process_cache");// 上次加载成功保存的缓存
        if (StringUtil2.isEmpty(process_cache)) {
            // 上次加载保存的缓存为空，走第一次加载的流程:请求processURL
            requestProcessCache(context);
        } else {
            // 从第二次到以后加载广告的流程
            String previous_cache = FileCache.readText("previous_cache");
            List<String> currentArr = StringUtil2.getLocalIds(context);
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
                    currentArr.removeAll(diffArr);// 剔除本地列表中与process_cache有差值的元素
                    newAddedCaches = StringUtil2.join(diffArr);
                }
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
                reportChanges(context, current_cache, newAddedCaches, expiredCaches, driftCaches);                
            }
        }
    }
    
}
