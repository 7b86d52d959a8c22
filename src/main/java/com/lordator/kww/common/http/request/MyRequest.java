/*
 * Request for action my on mcomm.aspx with needLogin set, adding nothing beyond the base
 * parameters.
 */
package com.lordator.kww.common.http.request;

import com.lordator.kww.common.util.LogUtils;

public class MyRequest extends AnRequestBase {
	
	private static final long serialVersionUID=1L;

	public MyRequest() {
		super(true, "/mobile/mcomm.aspx", "my");
		LogUtils.e("req: my", mUrl +"?"+ mRequestParams.toString());
	}
	
}
