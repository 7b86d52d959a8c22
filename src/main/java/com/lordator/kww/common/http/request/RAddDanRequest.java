/*
 * Request for action addbarrage on Barrage.aspx with needLogin set, sending the given content
 * string and logging the full query.
 */
package com.lordator.kww.common.http.request;

import com.lordator.kww.common.util.LogUtils;

public class RAddDanRequest extends AnRequestBase {
	
	private static final long serialVersionUID=1L;

	public RAddDanRequest(String content) {
		super(true, "/mobile/Barrage.aspx", "addbarrage");
		mRequestParams.add("content", content);
		LogUtils.e("req: addbarrage", mUrl +"?"+ mRequestParams.toString());
	}
	
}
