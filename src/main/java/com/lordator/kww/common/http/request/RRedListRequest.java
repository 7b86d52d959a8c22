/*
 * Builds the paged hongbaolist call on /mobile/my.aspx; pageIndex and pageSize go out as text, so
 * 2 and 20 send pageindex "2" and pagesize "20".
 */
package com.lordator.kww.common.http.request;

import com.lordator.kww.common.Constant;
import com.lordator.kww.common.util.LogUtils;

public class RRedListRequest extends AnRequestBase implements
		Constant {
	private static final long serialVersionUID = 1L;

	public RRedListRequest(int pageIndex,int pageSize) {
		super(true, "/mobile/my.aspx", "hongbaolist");
		mRequestParams.add("pageindex", pageIndex+"");
		mRequestParams.add("pagesize", pageSize+"");
		LogUtils.e("req: hongbaolist",mUrl+"?" + mRequestParams.toString());
	}
}
