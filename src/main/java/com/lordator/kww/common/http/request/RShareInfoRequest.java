/*
 * Builds the parameterless get_share call on /mobile/mcomm.aspx and logs the URL with its query.
 */
package com.lordator.kww.common.http.request;

import com.lordator.kww.common.util.LogUtils;

public class RShareInfoRequest extends AnRequestBase {
	private static final long serialVersionUID = 1L;

	public RShareInfoRequest() {
		super(true, "/mobile/mcomm.aspx", "get_share");

		LogUtils.e("req: get_share", mUrl+"?" + mRequestParams.toString());
	}
}
