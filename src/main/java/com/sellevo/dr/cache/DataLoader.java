package com.sellevo.dr.cache;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.sellevo.dr.adstate.Logger;
import com.sellevo.dr.adstate.StringUtil2;
import com.sellevo.dr.config.Config;
import com.sellevo.dr.http.HttpCallback;
import com.sellevo.dr.http.HttpRequest;
import com.sellevo.dr.http.HttpRequester;
import com.sellevo.dr.http.HttpTask;
import com.sellevo.dr.http.ResultDispatcher;
import com.sellevo.dr.request.ApiRequests;

import java.util.HashMap;
import java.util.Map;

public class DataLoader implements ResultDispatcher {
    private static final int CODE_OK = 200;
    private static final int CODE_NONE = -1;

    private static DataLoader instance = null;
    private Map pendingRequests = null;
    private Map dataCache = null;
    private HttpRequester requestManager = HttpRequester.getInstance();

    private DataLoader() {
        pendingRequests = new HashMap();
        dataCache = new HashMap();
    }

    private void requestData(String url, HttpCallback callback, boolean isTimeOut) {
        String mapKey = url;
        if (url.contains("/space")) {
            mapKey = StringUtil2.extractSpaceKey(url);
        }
        HttpTask task = (HttpTask) pendingRequests.get(mapKey);
        if (task != null) {
            task.addListener(callback);
        } else {
            if (isTimeOut) {
                task = requestManager.get(new HttpRequest(url), this, callback);
                pendingRequests.put(mapKey, task);
            } else {
                String data = (String) dataCache.get(mapKey);
                if (TextUtils.isEmpty(data)) {
                    data = FileCache.readText(url);
                    if (!TextUtils.isEmpty(data)) {
                        dataCache.put(mapKey, data);
                        callback.onResponse(CODE_OK, url, data);
                    } else {
                        task = requestManager.get(new HttpRequest(url), this, callback);
                        pendingRequests.put(mapKey, task);
                    }
                } else {
                    callback.onResponse(CODE_OK, url, data);
                }
            }
        }
    }


    public static DataLoader getInstance() {
        if (instance != null) return instance;
        synchronized (DataLoader.class) {
            return instance != null ? instance : (instance = new DataLoader());
        }
    }

    private void requestBitmap(String url, HttpCallback callback, boolean isTimeOut) {
        HttpTask task = (HttpTask) pendingRequests.get(url);
        if (task != null) {
            task.addListener(callback);
        } else {
            if (isTimeOut) {
                task = requestManager.submitBitmap(new HttpRequest(url, true), this, callback);
                pendingRequests.put(url, task);
            } else {
                Bitmap data = (Bitmap) dataCache.get(url);
                if (data == null) {
                    data = FileCache.loadBitmap(url);
                    if (data != null) {
                        dataCache.put(url, data);
                        callback.onResponse(CODE_OK, url, data);
                    } else {
                        task = requestManager.submitBitmap(new HttpRequest(url), this, callback);
                        pendingRequests.put(url, task);
                    }
                } else {
                    callback.onResponse(CODE_OK, url, data);
                }
            }
        }
    }

    public final void releaseAll() {
        Logger.info("drsdk \u6240\u6709\u8bf7\u6c42\u91ca\u653e ");
        requestManager.purgeQueue();
        if (!dataCache.isEmpty()) {
            dataCache.clear();
        }
        if (!pendingRequests.isEmpty()) {
            pendingRequests.clear();
        }
        PropertyStore.clearExpired();
    }

    @Override
    public final void dispatch(HttpCallback callback, String url, Object response) {
        pendingRequests.remove(url.contains("/space") ? StringUtil2.extractSpaceKey(url) : url);
        if (StringUtil2.isEmpty(response)) {
            // empty responses from report requests are not treated as errors
            if (!url.contains("click.do")
                    && !url.contains("open_app.do")
                    && !url.contains("try_report")) {
                Logger.error(" \u8bf7\u6c42\u5931\u8d25\uff0c\u54cd\u5e94\u6570\u636e\u4e3a\u7a7a   url--" + url);
                callback.onError(new NullPointerException("The Response is null"));
            }
        } else {
            if (url.contains("/space")) {
                String jsonKey = StringUtil2.extractSpaceKey(url);

                dataCache.put(jsonKey, response);
            } else {
                dataCache.put(url, response);
            }

            callback.onResponse(CODE_OK, url, response);
            FileCache.saveObject(response, url);
        }
    }

    public final void load(String url, int requestMethod, int connectionTimeout, HttpCallback listener) {
        requestManager.submit(new HttpRequest(url, connectionTimeout), 1, this, listener);
    }

    public final void load(String url, HttpCallback listener) {
        PropertyStore pStore = PropertyStore.getInstance();
        long modifyTime;

        String loadTime;
        if (url.contains(".jpg") || url.contains(".png")) {
            loadTime = pStore.getValue(url, "time");
            modifyTime = Config.ONE_DAY_MILLIS;
        } else {
            loadTime = pStore.getValue(url, "time_" + ApiRequests.getLowId());
            String modifyTimeString = pStore.getValue("modify_time", "modify_time_space");
            long modifyTimeLong = Long.parseLong(StringUtil2.isEmpty(modifyTimeString) ? String.valueOf(60000) : modifyTimeString);
            modifyTime = modifyTimeLong;
        }

        // the cached copy is stale when missing or older than modifyTime
        boolean isTimeOut = StringUtil2.isEmpty(loadTime) || (System.currentTimeMillis() - Long.valueOf(loadTime)) > modifyTime;

        if (StringUtil2.isImageUrl(url)) {
            HttpTask task = (HttpTask) pendingRequests.get(url);
            if (task != null) {
                task.addListener(listener);
                return;
            }
            if (isTimeOut) {
                task = requestManager.submitBitmap(new HttpRequest(url, true), this, listener);
                pendingRequests.put(url, task);
                return;
            }
            Bitmap data = (Bitmap) dataCache.get(url);
            if (data == null) {
                data = FileCache.loadBitmap(url);
                if (data != null) {
                    dataCache.put(url, data);
                    listener.onResponse(CODE_OK, url, data);
                    return;
                }
                task = requestManager.submitBitmap(new HttpRequest(url), this, listener);
                pendingRequests.put(url, task);
                return;

            } else {
                listener.onResponse(CODE_OK, url, data);
                return;
            }
        }

        requestData(url, listener, isTimeOut);
    }

    public final void loadBitmap(String url, HttpCallback listener) {
        load(url, 1, 20000, listener);
    }
}
