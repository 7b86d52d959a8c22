/*
 * Builds a "version" request to "/mobile/mcomm.aspx" that adds no parameters of its own. The log
 * shows only what the base constructor put into mRequestParams.
 */
package com.lordator.kww.common.http.request;

import com.lordator.kww.common.Constant;
import com.lordator.kww.common.util.LogUtils;

public class RUpdateRequest extends AnRequestBase implements Constant {
	
	private static final long serialVersionUID = 1L;

	public RUpdateRequest() {
		super(false, "/mobile/mcomm.aspx", "version");
		
        LogUtils.e("req: version", mUrl+"?"+mRequestParams.toString());
	}
}
