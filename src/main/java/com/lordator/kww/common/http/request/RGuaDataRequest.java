/*
 * Builds the getone call on /mobile/Scratch.aspx with the integer type sent as text, then logs the
 * URL with its query string.
 */
package com.lordator.kww.common.http.request;

import com.lordator.kww.common.Constant;
import com.lordator.kww.common.util.LogUtils;

public class RGuaDataRequest extends AnRequestBase implements Constant {
	private static final long serialVersionUID = 1L;

	public RGuaDataRequest(int type) {
		super(true, "/mobile/Scratch.aspx", "getone");
		mRequestParams.add("type", type + "");

		LogUtils.e("req: getone", mUrl+"?" + mRequestParams.toString());
	}
}
