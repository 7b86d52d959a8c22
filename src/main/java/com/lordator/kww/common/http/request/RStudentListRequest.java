/*
 * Builds a paged "myrecom2" request to "/mobile/my.aspx" filtered by grade. All three int
 * arguments are sent unchanged as decimal strings, and the assembled URL is logged.
 */
package com.lordator.kww.common.http.request;

import com.lordator.kww.common.Constant;
import com.lordator.kww.common.util.LogUtils;

public class RStudentListRequest extends AnRequestBase implements Constant{

	private static final long serialVersionUID = 1L;

	public RStudentListRequest(int grade, int pageindex,int pagesize) {
		super(true, "/mobile/my.aspx", "myrecom2");
		
		mRequestParams.add("pageindex", pageindex+"");
		mRequestParams.add("pagesize", pagesize+"");
		mRequestParams.add("grade", grade+"");

		LogUtils.e("req: myrecom2", mUrl+"?"+mRequestParams.toString());
	}
}
