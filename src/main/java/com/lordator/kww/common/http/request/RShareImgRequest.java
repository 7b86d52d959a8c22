/*
 * Builds the parameterless recom_share_img call on /mobile/my.aspx and logs its URL and query.
 */
package com.lordator.kww.common.http.request;

import com.lordator.kww.common.util.LogUtils;

public class RShareImgRequest extends AnRequestBase {
	private static final long serialVersionUID = 1L;

	public RShareImgRequest() {
		super(true, "/mobile/my.aspx", "recom_share_img");
		LogUtils.e("req: recom_share_img",mUrl+"?" + mRequestParams.toString());
	}
}
