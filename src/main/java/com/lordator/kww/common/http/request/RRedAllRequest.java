/*
 * Builds the parameterless hongbaopullonekey call on /mobile/my.aspx and logs its URL and query.
 */
package com.lordator.kww.common.http.request;

import com.lordator.kww.common.util.LogUtils;

public class RRedAllRequest extends AnRequestBase {
	private static final long serialVersionUID = 1L;

	public RRedAllRequest() {
		super(true, "/mobile/my.aspx", "hongbaopullonekey");
		LogUtils.e("req: hongbaopullonekey", mUrl + "?" + mRequestParams.toString());
	}
}
