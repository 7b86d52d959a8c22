/*
 * Request for action erweima on my.aspx with needLogin set, adding nothing beyond the base
 * parameters.
 */
package com.lordator.kww.common.http.request;

import com.lordator.kww.common.util.LogUtils;

public class ErweiRequest extends AnRequestBase {
	
	private static final long serialVersionUID=1L;

	public ErweiRequest() {
		super(true, "/mobile/my.aspx", "erweima");
		LogUtils.e("req: erweima", mUrl +"?"+ mRequestParams.toString());
	}
	
}
