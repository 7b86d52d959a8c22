/*
 * Builds the newuserhongbao call on /mobile/my.aspx, the endpoint also used by hongbaogive, with
 * no parameters beyond any the base constructor adds.
 */
package com.lordator.kww.common.http.request;

import com.lordator.kww.common.Constant;
import com.lordator.kww.common.util.LogUtils;

public class RNewcomeRedOpenRequest extends AnRequestBase implements
		Constant {
	private static final long serialVersionUID = 1L;

	public RNewcomeRedOpenRequest() {
		super(true, "/mobile/my.aspx", "newuserhongbao");
		LogUtils.e("req: newuserhongbao",mUrl+"?" + mRequestParams.toString());
	}
}
