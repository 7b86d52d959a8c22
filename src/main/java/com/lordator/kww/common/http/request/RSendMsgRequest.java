/*
 * Builds the add_msg call on /mobile/chatmsg.aspx, sending touserid as text and the message text
 * as given, then logs the query.
 */
package com.lordator.kww.common.http.request;

import com.lordator.kww.common.util.LogUtils;

public class RSendMsgRequest extends AnRequestBase {
	private static final long serialVersionUID = 1L;

	public RSendMsgRequest(int touserid,String text) {
		super(true, "/mobile/chatmsg.aspx", "add_msg");
		mRequestParams.add("touserid", touserid+"");
		mRequestParams.add("text", text);

		LogUtils.e("req: add_msg", mUrl+"?" + mRequestParams.toString());
	}
}
