/*
 * Builds the modifypsw call on /mobile/my.aspx from oldpwd, password1, password2 and code, each
 * added as given.
 */
package com.lordator.kww.common.http.request;

import com.lordator.kww.common.util.LogUtils;

public class RPwdRequest extends AnRequestBase {
	private static final long serialVersionUID = 1L;

	public RPwdRequest(String oldpwd,String password1,String password2,String code) {
		super(true, "/mobile/my.aspx", "modifypsw");
		mRequestParams.add("oldpwd", oldpwd);
		mRequestParams.add("password1", password1);
		mRequestParams.add("password2", password2);
		mRequestParams.add("code", code);

		// Only mUrl is logged, which keeps the password values out of the log.
		LogUtils.e("req: modifypsw", mUrl);
	}
}
