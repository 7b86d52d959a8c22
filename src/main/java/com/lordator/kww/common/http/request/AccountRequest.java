/*
 * Request for action acc on acc.aspx with needLogin set, adding no parameters of its own.
 */
package com.lordator.kww.common.http.request;

import com.lordator.kww.common.util.LogUtils;

public class AccountRequest extends AnRequestBase {
	
	private static final long serialVersionUID=1L;

	public AccountRequest() {
		super(true, "/mobile/acc.aspx", "acc");
		LogUtils.e("req: account", mUrl +"?"+ mRequestParams.toString());
	}
	
}
