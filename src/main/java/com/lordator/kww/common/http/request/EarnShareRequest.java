/*
 * Paged request for action readlist on Read.aspx with needLogin set; pageIndex and pageSize are
 * added as decimal strings after the base fields.
 */
package com.lordator.kww.common.http.request;

import com.lordator.kww.common.util.LogUtils;

public class EarnShareRequest extends AnRequestBase {
	private static final long serialVersionUID=1L;

	public EarnShareRequest(int pageIndex, int pageSize) {
		super(true, "/mobile/Read.aspx", "readlist");
		mRequestParams.add("pageIndex", pageIndex + "");
		mRequestParams.add("pageSize", pageSize + "");
		LogUtils.e("req: readlist", mUrl +"?"+ mRequestParams.toString());
	}
	
}
