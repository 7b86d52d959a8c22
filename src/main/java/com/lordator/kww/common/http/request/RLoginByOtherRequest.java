/*
 * Assembles the loginbyother call on /mobile/LoginByOthers.aspx from a third-party login: type,
 * nickname, openid and face are added, with the integers turned into text.
 */
package com.lordator.kww.common.http.request;

import com.lordator.kww.common.util.LogUtils;

public class RLoginByOtherRequest extends AnRequestBase {
	private static final long serialVersionUID = 1L;

	public RLoginByOtherRequest(int type, String nickname, String openid,
			int inviter, int channel, String face) {
		super(true, "/mobile/LoginByOthers.aspx", "loginbyother");
		mRequestParams.add("type", type + "");
		mRequestParams.add("nickname", nickname);
		mRequestParams.add("openid", openid);
		mRequestParams.add("face", face);
		mRequestParams.add("recommand", inviter + "");
		// The channel number gets a prefix, so channel 5 is sent as referrer "QD_5".
		mRequestParams.add("referrer", "QD_" + channel);
		// The ip parameter is a fixed value, not read from the device.
		mRequestParams.add("ip", "1.1.1.1");

		LogUtils.e("req: loginbyother", mUrl+"?" + mRequestParams.toString());
	}
}
