/*
 * Builds the dogua call on /mobile/Scratch.aspx, sending qi as text (qi 7 goes out as "7"), and
 * logs the URL with its query.
 */
package com.lordator.kww.common.http.request;

import com.lordator.kww.common.Constant;
import com.lordator.kww.common.util.LogUtils;

public class RGuaDoRequest extends AnRequestBase implements Constant {
	private static final long serialVersionUID = 1L;

	public RGuaDoRequest(int qi) {
		super(true, "/mobile/Scratch.aspx", "dogua");
		mRequestParams.add("qi", qi + "");

		LogUtils.e("req: dogua", mUrl+"?" + mRequestParams.toString());
	}
}
