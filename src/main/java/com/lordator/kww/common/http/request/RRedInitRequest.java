/*
 * Builds the parameterless recomrdmoney call on /mobile/RecommandNew.aspx, the endpoint also used
 * by recomlist, and logs its URL and query.
 */
package com.lordator.kww.common.http.request;

import com.lordator.kww.common.Constant;
import com.lordator.kww.common.util.LogUtils;

public class RRedInitRequest extends AnRequestBase implements Constant {
	private static final long serialVersionUID = 1L;

	public RRedInitRequest() {
		super(true, "/mobile/RecommandNew.aspx", "recomrdmoney");
		LogUtils.e("req: recomrdmoney",mUrl+"?" + mRequestParams.toString());
	}
}
