/*
 * Paged request for action ad_list_deep on earn.aspx with needLogin set, adding pageIndex and
 * pageSize as decimal strings.
 */
package com.lordator.kww.common.http.request;

import com.lordator.kww.common.util.LogUtils;

public class ExpDeepRequest extends AnRequestBase {
	private static final long serialVersionUID=1L;

	public ExpDeepRequest(int pageIndex, int pageSize) {
		super(true, "/mobile/earn.aspx", "ad_list_deep");
		mRequestParams.add("pageIndex", pageIndex + "");
		mRequestParams.add("pageSize", pageSize + "");
		LogUtils.e("req: ad_list_deep", mUrl +"?"+ mRequestParams.toString());
	}

}
