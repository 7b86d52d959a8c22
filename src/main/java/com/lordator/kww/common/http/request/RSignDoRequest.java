/*
 * Builds the sign_do_new call on /mobile/sign.aspx, adding no parameters, and logs its URL and
 * query.
 */
package com.lordator.kww.common.http.request;

import com.lordator.kww.common.util.LogUtils;

public class RSignDoRequest extends AnRequestBase {
	private static final long serialVersionUID = 1L;

	public RSignDoRequest() {
		super(true, "/mobile/sign.aspx", "sign_do_new");
		LogUtils.e("req: sign_do_new", mUrl+"?" + mRequestParams.toString());
	}
}
