/*
 * Builds the parameterless set_newtask_finish_alerted call on /mobile/acc.aspx, the only request
 * here on that endpoint, and logs its URL and query.
 */
package com.lordator.kww.common.http.request;

import com.lordator.kww.common.Constant;
import com.lordator.kww.common.util.LogUtils;

public class RSetNewTaskAlertedRequest extends AnRequestBase implements
		Constant {
	private static final long serialVersionUID = 1L;

	public RSetNewTaskAlertedRequest() {
		super(true, "/mobile/acc.aspx", "set_newtask_finish_alerted");

		LogUtils.e("req: set_newtask_finish_alerted",mUrl+"?" + mRequestParams.toString());
	}
}
