/*
 * Runs point-wall UI work on the thread that owns this handler, chosen by msg.what: codes 10 to 12
 * and 16 show toasts over ShowActivity.ctx, 14 refreshes ShowActivity data, 15 passes a string
 * payload into the web page, and 13 only reads SdkConfig.enabled.
 */
package com.valneno.pointwall;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.qm.offernew.kd.SdkConfig;

import org.json.JSONException;

final class ToastHandler extends Handler {
    @Override
    public final void handleMessage(Message msg) {
        // Holds the converted payload, used only by case 15.
        String str = null;
        // Codes without a case fall through the switch and are ignored.
        switch(msg.what){
            case 10:
                Toast.makeText(ShowActivity.ctx, "广告体验时间不足,请继续体验以获得积分", Toast.LENGTH_SHORT).show();
                break;
            case 11:
                // msg.obj is shown inside the corner brackets.
                Toast.makeText(ShowActivity.ctx, "再体验一会儿，奖励马上就到哦「"+msg.obj+"」", Toast.LENGTH_SHORT).show();
                break;
            case 12:
                Toast.makeText(ShowActivity.ctx, "提交成功，即将返回", Toast.LENGTH_SHORT).show();
                break;
            case 13:
                SdkConfig.enabled.booleanValue();
                break;
            case 14:
                ShowActivity.refreshdata(false);
                break;
            case 15:
                try {
                    str = ShowActivityHandler.toJsLiteral((String) msg.obj);
                } catch (JSONException e) {
                    break;
                }
                // Calls the page's anData function with the converted payload as its argument.
                ShowActivity.mWebView.loadUrl((new StringBuilder("javascript:anData(")).append(str).append(")").toString());
                break;
            case 16:
                // Concatenating with an empty string turns a null msg.obj into the text "null".
                Toast.makeText(ShowActivity.ctx, msg.obj+"", Toast.LENGTH_LONG).show();
                break;
        }
    }
}
