/*
 * Builds the loginbydevice request, which identifies this install by a device id and sends the
 * recommand code, a fixed ip value and a channel-based referrer, then logs the URL.
 */
package com.lordator.kww.common.http.request;

import com.lordator.kww.YdApplication;
import com.lordator.kww.common.Constant;
import com.lordator.kww.common.util.LogUtils;

public class RRegisterRequest extends AnRequestBase implements Constant{

    private static final long serialVersionUID = 1L;

    public RRegisterRequest(int recommand, String utdid) {
        super(true,
                "/mobile/LoginByDevice.aspx",
                "loginbydevice");
        mRequestParams.add("logindeviceid", utdid);
        mRequestParams.add("recommand", recommand + "");
        mRequestParams.add("ip", "1.1.1.1");
        // The referrer is "QD_" plus the app channel, so channel abc is sent as QD_abc.
        mRequestParams.add("referrer", "QD_" + YdApplication.getInstance().getChannel());

        LogUtils.e("req: register", mUrl + "?" + mRequestParams.toString());

    }
}
