/*
 * Request for action sign28sign on sign.aspx with needLogin set, sending only the base parameters.
 */
package com.lordator.kww.common.http.request;

import com.lordator.kww.common.util.LogUtils;

public class GongziLingquRequest extends AnRequestBase {
	
	private static final long serialVersionUID=1L;

	public GongziLingquRequest() {
		super(true, "/mobile/sign.aspx", "sign28sign");
		LogUtils.e("req: sign28sign", mUrl +"?"+ mRequestParams.toString());
	}
	
}
