/*
 * Request for action exp_recom on earn.aspx with needLogin set; it sends only the base parameters
 * and logs the full query.
 */
package com.lordator.kww.common.http.request;

import com.lordator.kww.common.util.LogUtils;

public class ExpAdvRequest extends AnRequestBase {
	
	private static final long serialVersionUID=1L;

	public ExpAdvRequest() {
		super(true, "/mobile/earn.aspx", "exp_recom");
		LogUtils.e("req: exp_recom", mUrl +"?"+ mRequestParams.toString());
	}
	
}
