/*
 * Request for action login on mcomm.aspx with needLogin false, adding username and password; only
 * the URL is logged, not the credentials.
 */
package com.lordator.kww.common.http.request;

import com.lordator.kww.common.util.LogUtils;

public class LoginRequest extends AnRequestBase {
	
	private static final long serialVersionUID=1L;

	public LoginRequest(String username, String password) {
		super(false, "/mobile/mcomm.aspx", "login");
		mRequestParams.add("username", username);
		mRequestParams.add("password", password);
		LogUtils.e("req: Login", mUrl);
	}
	
}
