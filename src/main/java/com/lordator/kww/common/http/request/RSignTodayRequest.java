/*
 * Builds the parameterless sign_today call on /mobile/sign.aspx and logs its URL and query.
 */
package com.lordator.kww.common.http.request;

import com.lordator.kww.common.util.LogUtils;

public class RSignTodayRequest extends AnRequestBase {
	private static final long serialVersionUID = 1L;

	public RSignTodayRequest() {
		super(true, "/mobile/sign.aspx", "sign_today");
		LogUtils.e("req: sign_today", mUrl+"?" + mRequestParams.toString());
	}
}
