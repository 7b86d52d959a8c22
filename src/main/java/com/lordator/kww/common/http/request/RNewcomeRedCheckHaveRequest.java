/*
 * Builds the hongbaogive call on /mobile/my.aspx, adding no parameters, and logs the URL with
 * mRequestParams as the base constructor left it.
 */
package com.lordator.kww.common.http.request;

import com.lordator.kww.common.Constant;
import com.lordator.kww.common.util.LogUtils;

public class RNewcomeRedCheckHaveRequest extends AnRequestBase implements
		Constant {
	private static final long serialVersionUID = 1L;

	public RNewcomeRedCheckHaveRequest() {
		super(true, "/mobile/my.aspx", "hongbaogive");
		LogUtils.e("req: hongbaogive",mUrl+"?" + mRequestParams.toString());
	}
}
