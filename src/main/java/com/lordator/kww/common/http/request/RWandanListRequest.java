/*
 * Builds a paged "wdlist" request to "/mobile/my.aspx" and maps the caller's type to the server's
 * type code before logging the URL.
 */
package com.lordator.kww.common.http.request;

import com.lordator.kww.common.Constant;
import com.lordator.kww.common.util.LogUtils;

public class RWandanListRequest extends AnRequestBase implements Constant{

	private static final long serialVersionUID = 1L;

	public RWandanListRequest(int pageIndex,int pageSize,int type) {
		super(true, "/mobile/my.aspx", "wdlist");

		mRequestParams.add("pageindex", pageIndex + "");
		mRequestParams.add("pagesize", pageSize + "");
		
		// Type 0 is sent as 6 and type 1 as 7. Any other value falls through the switch and keeps
		// the default, so type 5 is sent as type=1.
		int posttype = 1;
		
		switch (type) {
		case 0:
			posttype = 6;
			break;
		case 1:
			posttype = 7;
			break;
		}
		
		mRequestParams.add("type", posttype + "");

		LogUtils.e("req: wdlist", mUrl + "?" + mRequestParams.toString());
	}

}
