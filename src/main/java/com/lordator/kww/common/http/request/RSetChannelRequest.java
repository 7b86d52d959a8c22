/*
 * Builds the set_channel call on /mobile/mcomm.aspx; the channel is sent under the key channelid,
 * and the log tag is shortened to "req: channel".
 */
package com.lordator.kww.common.http.request;

import com.lordator.kww.common.Constant;
import com.lordator.kww.common.util.LogUtils;

public class RSetChannelRequest extends AnRequestBase implements Constant {
	private static final long serialVersionUID = 1L;

	public RSetChannelRequest(int channel) {
		super(true, "/mobile/mcomm.aspx", "set_channel");
		mRequestParams.add("channelid", channel + "");

		LogUtils.e("req: channel",mUrl + "?" + mRequestParams.toString());
	}
}
