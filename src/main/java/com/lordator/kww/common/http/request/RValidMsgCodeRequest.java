/*
 * Builds a "getphonemsgexist" request to "/mobile/my.aspx" with no parameters of its own, then
 * logs its URL.
 */
package com.lordator.kww.common.http.request;

import com.lordator.kww.common.util.LogUtils;

public class RValidMsgCodeRequest extends AnRequestBase {

	private static final long serialVersionUID = 1L;

	public RValidMsgCodeRequest() {
		super(false, "/mobile/my.aspx", "getphonemsgexist");
		
	    LogUtils.e("req: getphonemsgexist", mUrl+"?"+mRequestParams.toString());
	}
}
