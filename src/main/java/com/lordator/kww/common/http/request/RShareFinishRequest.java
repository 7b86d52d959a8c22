/*
 * Builds the share_finish call on /mobile/earn.aspx from the platform, nickname and shared target
 * URL, then logs the query.
 */
package com.lordator.kww.common.http.request;

import com.lordator.kww.common.util.LogUtils;

import java.net.URLEncoder;

public class RShareFinishRequest extends AnRequestBase {
	private static final long serialVersionUID = 1L;

	public RShareFinishRequest(String platform, String nickname,String targetUrl) {
		super(true, "/mobile/earn.aspx", "share_finish");
		mRequestParams.add("platform", platform);
		mRequestParams.add("nickname", nickname);
		// targetUrl is encoded with the default-charset URLEncoder.encode before it is added; a
		// null targetUrl throws here.
		mRequestParams.add("targetUrl", URLEncoder.encode(targetUrl));

		LogUtils.e("req: share_finish", mUrl+"?" + mRequestParams.toString());
	}
}
