/*
 * Builds the modifynickname call on /mobile/my.aspx and logs the query.
 */
package com.lordator.kww.common.http.request;

import com.lordator.kww.common.util.LogUtils;

public class RSaveNickRequest extends AnRequestBase {
	private static final long serialVersionUID = 1L;

	public RSaveNickRequest(String nickname) {
		super(true, "/mobile/my.aspx", "modifynickname");
		// Appending "" turns a null nickname into the text "null" instead of a null value.
		mRequestParams.add("nickname", nickname+"");

		LogUtils.e("req: modifynickname",mUrl+"?" + mRequestParams.toString());
	}
}
