/*
 * Builds a "recomsum1" request to "/mobile/my.aspx" that sends the page index and page size as
 * decimal strings, then logs the full URL with its parameters.
 */
package com.lordator.kww.common.http.request;

import com.lordator.kww.common.util.LogUtils;

public class RStudentInfoRequest extends AnRequestBase {

	private static final long serialVersionUID = 1L;

	public RStudentInfoRequest(int pageindex,int pagesize) {
		super(true, "/mobile/my.aspx", "recomsum1");
		
		mRequestParams.add("pageindex", pageindex+"");
		mRequestParams.add("pagesize", pagesize+"");
		
		LogUtils.e("req: recomsum1", mUrl+"?"+mRequestParams.toString());
	}
}
