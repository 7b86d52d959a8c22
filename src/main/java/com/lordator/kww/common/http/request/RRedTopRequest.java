/*
 * Builds the parameterless hongbaotop call on /mobile/my.aspx and logs the URL together with its
 * query.
 */
package com.lordator.kww.common.http.request;

import com.lordator.kww.common.Constant;
import com.lordator.kww.common.util.LogUtils;

public class RRedTopRequest extends AnRequestBase implements
		Constant {
	private static final long serialVersionUID = 1L;

	public RRedTopRequest() {
		super(true, "/mobile/my.aspx", "hongbaotop");
		LogUtils.e("req: hongbaotop",mUrl+"?" + mRequestParams.toString());
	}
}
