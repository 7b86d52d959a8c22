/*
 * Adapts the async HTTP client's callbacks to app hooks. A success body is normalised to JSON and
 * parsed into the given BaseResult subclass. It is then checked for server status codes that show
 * a toast, and one of those codes also sends account-lost broadcasts, before the result is handed
 * to onASuccess. A failure calls onAError; both paths end with onAFinish, so subclasses override
 * these three empty hooks.
 */
package com.lordator.kww.common.http;

import android.content.Context;
import android.content.Intent;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.lordator.kww.common.util.JsonUtil;
import com.lordator.kww.common.util.LogUtils;
import com.lordator.kww.common.util.MiscUtil;
import com.lordator.kww.result.BaseResult;

import org.apache.http.Header;

public class YdAsyncHttpResponseHandler extends AsyncHttpResponseHandler {

    private Class<?> mCls;
    private Context mContext;
    private BaseResult mResult;

    private boolean mShowToast = true;

    public YdAsyncHttpResponseHandler(Context context, Class<?> cls) {
        mCls = cls;
        mContext = context;
    }

    public void setShowToast(boolean showToast){
        mShowToast = showToast;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers,
                          byte[] responseBody, Throwable error) {
        onAError();
        onAFinish();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        String response = new String(responseBody);
        // Bodies starting with neither { nor ( are wrapped in braces, e.g. "a":1 becomes {"a":1}.
        if (!response.startsWith("{") && !response.startsWith("(")) {
            response = "{" + response + "}";
        }

        if (response.length() > 0) {
            if (response.startsWith("(")) {
                // A parenthesised body loses its first and last character, e.g. ({"a":1}) becomes
                // {"a":1}.
                response = response.substring(1, response.length() - 1);
            }
        }
        LogUtils.e("response:" + mCls.getSimpleName(), response);
        mResult = (BaseResult) JsonUtil.getInstance().parse(response,
                mCls);
        // mResult is null when parsing fails; onASuccess still runs with that null, so overrides
        // must check for it.
        if (mResult != null && mContext != null && mResult.Message != null) {
            if (mResult.Message.equals("8003")) {
                MiscUtil.toastShortShow(mContext, "连接已断开，请重新登录");
                // Message 8003 shows a disconnected, please log in again toast and sends two
                // account-lost broadcasts.
                mContext.sendBroadcast(new Intent(
                        "com.lordator.kww.action_lose_account"));
                mContext.sendBroadcast(new Intent(
                        "com.lordator.kww.action_lose_account_for_main"));
            } else if (mResult.Message.equals("9000")) {
                MiscUtil.toastShortShow(mContext, "你的操作太频繁了，请稍后再试");
            } else if (mResult.Message.equals("9001")) {
                MiscUtil.toastShortShow(mContext, "此帐号已被禁用");
            } else if (mResult.Message.equals("9002")) {
                MiscUtil.toastShortShow(mContext, "请不要使用模拟器");
            }
        }
        onASuccess(mResult);
        onAFinish();
    }

    public void onASuccess(BaseResult result) {

    }

    public void onAError() {

    }


    public void onAFinish(){

    }
}
