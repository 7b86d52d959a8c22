/*
 * Builds the paged recomlist call on /mobile/RecommandNew.aspx; pageIndex and pageSize are sent as
 * text under the lowercase keys pageindex and pagesize, then logged.
 */
package com.lordator.kww.common.http.request;

import com.lordator.kww.common.Constant;
import com.lordator.kww.common.util.LogUtils;

public class RRedStudentListRequest extends AnRequestBase implements
		Constant {
	private static final long serialVersionUID = 1L;

	public RRedStudentListRequest(int pageIndex,int pageSize) {
		super(true, "/mobile/RecommandNew.aspx", "recomlist");
		mRequestParams.add("pageindex", pageIndex+"");
		mRequestParams.add("pagesize", pageSize+"");
		LogUtils.e("req: recomlist",mUrl+"?" + mRequestParams.toString());
	}
}
