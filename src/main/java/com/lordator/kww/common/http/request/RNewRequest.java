/*
 * Builds the newtasklist call on /mobile/NewTask.aspx with no parameters of its own; its log tag
 * is "req: new", not the action name.
 */
package com.lordator.kww.common.http.request;

import com.lordator.kww.common.Constant;
import com.lordator.kww.common.util.LogUtils;

public class RNewRequest extends AnRequestBase implements Constant {
	private static final long serialVersionUID = 1L;

	public RNewRequest() {
		super(true, "/mobile/NewTask.aspx", "newtasklist");

		LogUtils.e("req: new", mUrl+"?" + mRequestParams.toString());
	}
}
