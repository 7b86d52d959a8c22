/*
 * Turns integer message codes into actions on a ShowActivity: calling script functions in the page
 * held in ShowActivity's static WebView, showing an error view, re-initialising or finishing the
 * activity, starting a download and opening the downloaded package with the system installer. A
 * "Click_Count" value kept through ConfigPrefs is set to 1 when a download starts and reset to 0
 * on codes 3 and 5. While it is 1, further download requests are ignored. Script calls are built
 * by string concatenation, so case 1 first re-serialises its payload through toJsLiteral.
 */
package com.valneno.pointwall;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.valneno.pointwall.bean.ApkMsgBean;
import com.valneno.pointwall.util.ConfigPrefs;
import com.valneno.pointwall.util.ToastUtils;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

final class ShowActivityHandler extends Handler {
    /**
     * Reference to the owning activity; the WebView is read from a static field of ShowActivity
     * rather than through this reference.
     */
    final ShowActivity activity;

    ShowActivityHandler(ShowActivity showactivity) {
        activity = showactivity;
    }

    @Override
    public final void handleMessage(Message message) {
        String obj = null;
        switch (message.what) {
            case 0: // '\0'
                activity.mLayoutError.setVisibility(View.VISIBLE);
                ShowActivity.mWebView.setVisibility(View.GONE);
                break;

            case 1: // '\001'
                try {
                    // Example: a payload of {"a":1} becomes {"a":1} inside anData(...). If the
                    // payload does not parse, the break in the catch leaves the page untouched.
                    obj = toJsLiteral((String) message.obj);
                } catch (JSONException jsonexception) {
                    break;
                }
                ShowActivity.mWebView.loadUrl((new StringBuilder("javascript:anData(")).append(obj)
                        .append(")").toString());
                break;

            case 8: // '\b'
                activity.init(false);
                break;

            case 2: // '\002'
                ApkMsgBean bean = (ApkMsgBean)message.obj;
                String url = bean.dlUrl;
                String name = bean.dlName;
                int clickCount = ConfigPrefs.getInt(activity, "Click_Count");
                // Only a count of 0 starts a download; a 1 means the previous request has not yet
                // been reset by code 3 or 5.
                if (clickCount == 0) {
                    ConfigPrefs.putInt2(activity, "Click_Count", 1);
                    (new DownloadTask(name, url, activity.ZIP_PATH, activity.mHandler)).download();
                    ToastUtils.showToast(activity.getApplicationContext(), "\u5F00\u59CB\u4E0B\u8F7D");
                }
                break;
            case 4: // '\004'
                // message.obj must be an Integer here, otherwise the cast throws
                // ClassCastException.
                int value = ((Integer)message.obj).intValue();
                ShowActivity.mWebView.loadUrl((new StringBuilder("javascript:downLoad(")).append(value)
                        .append(")").toString());
                break;
            case 3: // '\003'
                ConfigPrefs.putInt2(activity, "Click_Count", 0);
                Context appContext = activity.getApplicationContext();
                ToastUtils.showToast(appContext, "\u4E0B\u8F7D\u5B8C\u6210");
                String path = (String)message.obj;
                // Open the downloaded package with the system installer
                File file = new File(path);
                // A VIEW intent typed as an Android package archive; request code 0 is reported
                // back to the activity's onActivityResult.
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.addCategory("android.intent.category.DEFAULT");
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                activity.startActivityForResult(intent, 0);
                break;
            case 5: // '\005'
                ConfigPrefs.putInt2(activity, "Click_Count", 0);
                Context context = activity.getApplicationContext();
                ToastUtils.showToast(context, "\u4E0B\u8F7D\u5931\u8D25");
                break;

            case 7: // '\007'
                String json = (String)message.obj;
                // Null and empty payloads are skipped without any script call.
                if (json != null && !json.equalsIgnoreCase("")) {
                    JSONObject jsonObject;
                    String rate;
                    String adId;
                    String status;
                    try {
                        jsonObject = new JSONObject(json);
                        // getString throws if any of the three keys is missing. No script call is
                        // then made, and the empty catch swallows the exception.
                        rate = jsonObject.getString("rate");
                        adId = jsonObject.getString("adid");
                        status = jsonObject.getString("status");
                        // The three values are appended unquoted, so the page receives them as raw
                        // script tokens.
                        ShowActivity.mWebView.loadUrl(
                                (new StringBuilder("javascript:downloadStatus(")).append(rate).append(",")
                                        .append(adId).append(",").append(status).append(")").toString());
                        // Example: rate "100", adid "7", status "2" gives downloadStatus(100,7,2)
                        // and then downloadStatus(100,7,3). With status "4", only the first call
                        // is made.
                        if (rate.equalsIgnoreCase("100") && !status.equalsIgnoreCase("4"))
                        {
                            ShowActivity.mWebView.loadUrl(
                                    (new StringBuilder("javascript:downloadStatus(")).append(rate).append(",")
                                            .append(adId).append(",").append("3").append(")").toString());
                        }
                    } catch (JSONException jsonexception) {
                    }
                }
                break;

            case 6: // '\006'
                activity.finish();
                break;

            case 9: // '\t'
                ShowActivity.mWebView.loadUrl("javascript:toIndex()");
                break;

            default:
                break;
        }
    }

    // Re-serialize parsed data so only a JSON value reaches the script
    static String toJsLiteral(String text) throws JSONException {
        // Parses only the first JSON value in text; a JSONException propagates to the caller.
        Object value = new JSONTokener(text).nextValue();
        if (value instanceof String) {
            // Strings are quoted and escaped here. Objects, arrays, numbers, booleans and null
            // fall through to String.valueOf, whose output is already a JSON literal.
            return JSONObject.quote((String) value);
        }
        return String.valueOf(value);
    }
}
