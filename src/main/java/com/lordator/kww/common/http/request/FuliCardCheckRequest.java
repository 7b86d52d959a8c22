/*
 * Sends a card id and cardpd to action fulikacheck on Duihuan.aspx with needLogin set; only the
 * URL is logged, not the card fields.
 */
package com.lordator.kww.common.http.request;

import com.lordator.kww.common.util.LogUtils;

public class FuliCardCheckRequest extends AnRequestBase {
	
	private static final long serialVersionUID=1L;

	public FuliCardCheckRequest(String cardID, String cardPwd) {
		super(true, "/mobile/Duihuan.aspx", "fulikacheck");
		mRequestParams.add("cardid", cardID);
		mRequestParams.add("cardpd", cardPwd);
		LogUtils.e("req: fulikacheck", mUrl);
	}
	
}
