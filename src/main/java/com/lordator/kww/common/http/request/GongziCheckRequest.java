/*
 * Request for action sign28check on sign.aspx with needLogin set, sending only the base
 * parameters.
 */
package com.lordator.kww.common.http.request;

import com.lordator.kww.common.util.LogUtils;

public class GongziCheckRequest extends AnRequestBase {
	
	private static final long serialVersionUID=1L;

	public GongziCheckRequest() {
		super(true, "/mobile/sign.aspx", "sign28check");
		LogUtils.e("req: sign28check", mUrl +"?"+ mRequestParams.toString());
	}
	
}
