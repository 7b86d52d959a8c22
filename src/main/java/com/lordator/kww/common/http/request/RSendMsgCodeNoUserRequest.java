/*
 * Builds the sendmsgnouserid call on /mobile/my.aspx for a phone number, passing false as the
 * first base argument, as sendmsg does, unlike the rest here.
 */
package com.lordator.kww.common.http.request;

import com.lordator.kww.common.util.LogUtils;

public class RSendMsgCodeNoUserRequest extends AnRequestBase {
	private static final long serialVersionUID = 1L;

	public RSendMsgCodeNoUserRequest(String phone) {
		super(false, "/mobile/my.aspx", "sendmsgnouserid");
		mRequestParams.add("phone", phone);

		LogUtils.e("req: sendmsgnouserid", mUrl+"?" + mRequestParams.toString());
	}
}
