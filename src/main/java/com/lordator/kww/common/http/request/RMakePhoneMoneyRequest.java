/*
 * Builds the excpresent call on /mobile/DuiHuan.aspx from id, type, phone, qq and sectype, turning
 * the integers into text and adding the strings as given.
 */
package com.lordator.kww.common.http.request;

import com.lordator.kww.common.util.LogUtils;

public class RMakePhoneMoneyRequest extends AnRequestBase {
	private static final long serialVersionUID = 1L;

	public RMakePhoneMoneyRequest(int id, int type, String phone, String qq,
			int sectype) {
		super(true, "/mobile/DuiHuan.aspx", "excpresent");
		mRequestParams.add("id", id + "");
		mRequestParams.add("type", type + "");
		mRequestParams.add("phone", phone);
		mRequestParams.add("qq", qq);
		mRequestParams.add("sectype", sectype + "");

		// The logged query includes the phone and qq values.
		LogUtils.e("req: excpresent", mUrl+"?" + mRequestParams.toString());
	}
}
