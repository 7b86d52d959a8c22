/*
 * Builds the set_top_alert_read call on /mobile/mcomm.aspx for a single alert, sending its integer
 * id as text, and logs the resulting URL and query.
 */
package com.lordator.kww.common.http.request;

import com.lordator.kww.common.Constant;
import com.lordator.kww.common.util.LogUtils;

public class RSetTopAlertReadRequest extends AnRequestBase implements
		Constant {
	private static final long serialVersionUID = 1L;

	public RSetTopAlertReadRequest(int id) {
		super(true, "/mobile/mcomm.aspx", "set_top_alert_read");
		mRequestParams.add("id", id+ "");

		LogUtils.e("req: set_top_alert_read",mUrl+"?" + mRequestParams.toString());
	}
}
