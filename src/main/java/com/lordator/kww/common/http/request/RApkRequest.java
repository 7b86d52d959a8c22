/*
 * Request for action apk_request on mcomm.aspx with needLogin set, adding no parameters of its
 * own.
 */
package com.lordator.kww.common.http.request;

import com.lordator.kww.common.util.LogUtils;

public class RApkRequest extends AnRequestBase {
	
	private static final long serialVersionUID = 1L;

	
	public RApkRequest() {
		super(true, "/mobile/mcomm.aspx", "apk_request");
		LogUtils.e("req: apk_request", mUrl +"?"+ mRequestParams.toString());
	}

}
