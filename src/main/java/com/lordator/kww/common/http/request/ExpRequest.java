/*
 * Paged request for action exp_list on earn.aspx; needLogin is false, so acc_sign is never added,
 * even when a user is signed in.
 */
package com.lordator.kww.common.http.request;

import com.lordator.kww.common.util.LogUtils;

public class ExpRequest extends AnRequestBase {
	private static final long serialVersionUID=1L;

	public ExpRequest(int pageIndex, int pageSize) {
		super(false, "/mobile/earn.aspx", "exp_list");
		mRequestParams.add("pageIndex", pageIndex + "");
		mRequestParams.add("pageSize", pageSize + "");
		LogUtils.e("req: exp_list", mUrl +"?"+ mRequestParams.toString());
	}
	
}
