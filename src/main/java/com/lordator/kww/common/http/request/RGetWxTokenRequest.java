/*
 * Builds a request to the WeChat access-token endpoint, with the app id and secret taken from
 * CommManager config items.
 */
package com.lordator.kww.common.http.request;

import com.lordator.kww.common.util.LogUtils;
import com.lordator.kww.manager.CommManager;

public class RGetWxTokenRequest extends AnRequestBase {
	private static final long serialVersionUID = 1L;

	public RGetWxTokenRequest() {
		super(true, "", "");
		mUrl = "https://api.weixin.qq.com/cgi-bin/token?grant_type=client_credential&appid=" + CommManager.getConfigItem("wx_app_id") + "&secret=" + CommManager.getConfigItem("wx_app_secret");
		// Params are cleared, which leaves the whole query in mUrl; mUrl always contains the
		// "&secret=" marker, so the masked log below can cut at it.
		this.mRequestParams = null;
		// the app secret is masked in the log
		LogUtils.e("req: weixin_token", mUrl.substring(0, mUrl.indexOf("&secret=")) + "&secret=***");
	}
}
