/*
 * Builds the set_clientid call on /mobile/mcomm.aspx and logs its query.
 */
package com.lordator.kww.common.http.request;

import com.lordator.kww.YdApplication;
import com.lordator.kww.common.Constant;
import com.lordator.kww.common.util.LogUtils;

public class RSetClientidRequest extends AnRequestBase implements
		Constant {
	private static final long serialVersionUID = 1L;

	public RSetClientidRequest() {
		super(true, "/mobile/mcomm.aspx", "set_clientid");
		YdApplication mApplication = YdApplication.getInstance();
		// The value is read from the application's stored account data under account_clientid when
		// the request is built, so it should be stored before this request is created.
		mRequestParams.add("clientid", mApplication.getAccountData("account_clientid"));

		LogUtils.e("req: clientid",mUrl+"?" + mRequestParams.toString());
	}
}
