/*
 * Builds the hongbaopull call on /mobile/my.aspx for a single entry, sending its id as text, and
 * logs the URL with the query.
 */
package com.lordator.kww.common.http.request;

import com.lordator.kww.common.Constant;
import com.lordator.kww.common.util.LogUtils;

public class RRedOpenRequest extends AnRequestBase implements
		Constant {
	private static final long serialVersionUID = 1L;

	public RRedOpenRequest(int id) {
		super(true, "/mobile/my.aspx", "hongbaopull");
		mRequestParams.add("id", id+"");
		LogUtils.e("req: hongbaopull",mUrl+"?" + mRequestParams.toString());
	}
}
