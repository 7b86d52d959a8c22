/*
 * Builds a trace_add request to the mcomm endpoint with a single text parameter and logs its full
 * URL.
 */
package com.lordator.kww.common.http.request;

import com.lordator.kww.common.util.LogUtils;

public class RPostTraceRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;

    public RPostTraceRequest(String text) {
        super(true, "/mobile/mcomm.aspx", "trace_add");
        // Appending "" turns a null text into the string "null".
        mRequestParams.add("text", text + "");

        LogUtils.e("req: trace_add", mUrl + "?" + mRequestParams.toString());

    }

}
