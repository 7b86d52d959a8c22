/*
 * Builds the sendmsg call on /mobile/my.aspx for a phone number; like sendmsgnouserid it passes
 * false as the first base argument.
 */
package com.lordator.kww.common.http.request;

import com.lordator.kww.common.util.LogUtils;

public class RSendMsgCodeRequest extends AnRequestBase {
	private static final long serialVersionUID = 1L;

	public RSendMsgCodeRequest(String phone) {
		super(false, "/mobile/my.aspx", "sendmsg");
		mRequestParams.add("phone", phone);

		LogUtils.e("req: sendmsg", mUrl+"?" + mRequestParams.toString());
	}
}
