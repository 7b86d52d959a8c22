/*
 * Request for action homebanner on Sys.aspx; needLogin is false, so no acc_sign is sent.
 */
package com.lordator.kww.common.http.request;

import com.lordator.kww.common.util.LogUtils;

public class RAdvRequest extends AnRequestBase {
	
	private static final long serialVersionUID=1L;

	public RAdvRequest() {
		super(false, "/mobile/Sys.aspx", "homebanner");
		LogUtils.e("req: homebanner", mUrl +"?"+ mRequestParams.toString());
	}
	
}
