/*
 * Builds the parameterless sign_config call on /mobile/sign.aspx and logs its URL and query.
 */
package com.lordator.kww.common.http.request;

import com.lordator.kww.common.util.LogUtils;

public class RSignConfigRequest extends AnRequestBase {
	private static final long serialVersionUID = 1L;

	public RSignConfigRequest() {
		super(true, "/mobile/sign.aspx", "sign_config");
		LogUtils.e("req: sign_config", mUrl+"?" + mRequestParams.toString());
	}
}
