/*
 * Base for every request in this package. The constructor builds the URL from the host plus the
 * page path, then fills RequestParams with the fields sent on each call: version, timestamp,
 * device id, signature, user id and channel. Subclasses call super with page, action and
 * needLogin, then add their own fields; callers read getUrl and getRequestParams.
 */
package com.lordator.kww.common.http.request;

import com.loopj.android.http.RequestParams;
import com.lordator.kww.YdApplication;
import com.lordator.kww.common.util.SecurityUtil;
import com.lordator.kww.common.util.SystemUtil;
import com.lordator.kww.entity.UserEntity;

import java.io.Serializable;

public class AnRequestBase implements Serializable {
	private static final long serialVersionUID = 1L;

	public static final String DEFAULT_HTTP_HOST_ADDRESS =
			"http://" + "api.appserver.example";
	protected String mHostAddress = DEFAULT_HTTP_HOST_ADDRESS;

	protected String mUrl;
	protected RequestParams mRequestParams;

	public AnRequestBase(boolean needLogin, String req, String action) {
		// The page path is both appended to the host and sent as the req parameter.
		mUrl = DEFAULT_HTTP_HOST_ADDRESS + req;
		mRequestParams = new RequestParams();
		mRequestParams.add("req", req);
		mRequestParams.add("action", action);
		mRequestParams.add("version", SystemUtil.getAppVersionCode(YdApplication.getInstance())+"");
		mRequestParams.add("phonetype", "1");
		mRequestParams.add("rnd", System.currentTimeMillis() + "");

		// Seconds since the epoch, while rnd carries milliseconds; this same seconds value feeds
		// the sign input, so the two must stay in step.
		int timeStamp = (int)(System.currentTimeMillis() / 1000);
		mRequestParams.add("timestamp", timeStamp + "");
		
		String utdid = YdApplication.getInstance().getAccountData("account_utdid");
		mRequestParams.add("utdid", utdid);
		// sign = MD5(key + timestamp + req + action + utdid)
		String timestampWithKey = "YOUR_SIGN_KEY" + timeStamp + req + action + utdid;
		String sign = SecurityUtil.MD5(timestampWithKey);
		mRequestParams.add("sign", sign);
		int userId=0;
		UserEntity userEntity = YdApplication.getInstance().getUserEntity();
		// Without a signed-in user, userid is sent as 0 and acc_sign is left out even when
		// needLogin is true.
		if (userEntity == null) {
			userId = 0;
		} else {
			userId = userEntity.userid;
		}
		mRequestParams.add("userid", userId+"");
		mRequestParams.add("channelid", YdApplication.getInstance().getChannel()+"");
		
		if (userEntity != null && needLogin) {
			mRequestParams.add("acc_sign", userEntity.sign);
		}

		mRequestParams.add("packww", YdApplication.getInstance().getPackageName());
	}

	public String getUrl() {
		return mUrl;
	}

	public RequestParams getRequestParams() {
		return mRequestParams;
	}

	protected static String getPageByGType(int gtype) {
		String url = "";
		// Maps gtype 1, 2 and 4 to their page paths; any other value returns an empty string.
		switch (gtype) {
		case 1:
			url = "/mobile/mpc28.aspx";
			break;
		case 2:
			url = "/mobile/mcrazy28.aspx";
			break;
		case 4:
			url = "/mobile/mkorea28.aspx";
			break;
		default:
			break;
		}
		return url;
	}
}
