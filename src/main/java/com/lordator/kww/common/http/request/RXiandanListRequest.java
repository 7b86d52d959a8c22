/*
 * Builds a paged "xdlist" request to "/mobile/my.aspx" for the user passed as userid1, together
 * with a type code, then logs the URL.
 */
package com.lordator.kww.common.http.request;

import com.lordator.kww.common.Constant;
import com.lordator.kww.common.util.LogUtils;

public class RXiandanListRequest extends AnRequestBase implements Constant{

	private static final long serialVersionUID = 1L;

	public RXiandanListRequest(int pageIndex,int pageSize,int userid,int type) {
		super(true, "/mobile/my.aspx", "xdlist");

		mRequestParams.add("pageindex", pageIndex + "");
		mRequestParams.add("pagesize", pageSize + "");
		mRequestParams.add("userid1", userid + "");
		
		// Types 1 to 4 pass through unchanged. Any other value, such as 0 or 9, misses every case
		// and is sent as 0.
		int posttype = 0;
		
		switch (type) {
		case 1:
			posttype = 1;
			break;
		case 2:
			posttype = 2;
			break;
		case 3:
			posttype = 3;
			break;
		case 4:
			posttype = 4;
			break;
		}
		
		mRequestParams.add("type", posttype + "");

		LogUtils.e("req: xdlist", mUrl + "?" + mRequestParams.toString());
	}

}
