/*
 * Builds the getresult call on /mobile/Scratch.aspx, the endpoint also used by getone and dogua,
 * sending type as text and logging the resulting query.
 */
package com.lordator.kww.common.http.request;

import com.lordator.kww.common.Constant;
import com.lordator.kww.common.util.LogUtils;

public class RGuaLingquRequest extends AnRequestBase implements Constant {
	private static final long serialVersionUID = 1L;

	public RGuaLingquRequest(int type) {
		super(true, "/mobile/Scratch.aspx", "getresult");
		mRequestParams.add("type", type + "");

		LogUtils.e("req: getresult", mUrl+"?" + mRequestParams.toString());
	}
}
