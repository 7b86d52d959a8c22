/*
 * Builds the xdtowd call on /mobile/cash.aspx from a long xiandan amount and a checkpassword.
 */
package com.lordator.kww.common.http.request;

import com.lordator.kww.common.util.LogUtils;

public class RMakeWandanRequest extends AnRequestBase {
	private static final long serialVersionUID = 1L;

	public RMakeWandanRequest(long xiandan,String checkpassword) {
		super(true, "/mobile/cash.aspx", "xdtowd");
		mRequestParams.add("xiandan", xiandan+"");
		mRequestParams.add("checkpassword", checkpassword);

		// Only mUrl is logged, so neither parameter appears in the log.
		LogUtils.e("req: xdtowd",mUrl);
	}
}
