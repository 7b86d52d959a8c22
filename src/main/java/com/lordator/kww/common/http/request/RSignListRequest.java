/*
 * Builds the sign_list2 call on /mobile/sign.aspx with monthAdd sent as text, so -1 goes out as
 * "-1"; the log tag reads "sign_list".
 */
package com.lordator.kww.common.http.request;

import com.lordator.kww.common.util.LogUtils;

public class RSignListRequest extends AnRequestBase {
	private static final long serialVersionUID = 1L;

	public RSignListRequest(int monthAdd) {
		super(true, "/mobile/sign.aspx", "sign_list2");
		mRequestParams.add("monthAdd", monthAdd+"");

		LogUtils.e("req: sign_list", mUrl+"?" + mRequestParams.toString());
	}
}
