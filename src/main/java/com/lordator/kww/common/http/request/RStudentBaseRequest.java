/*
 * Builds the parameterless recomgather call on /mobile/my.aspx and logs the URL with its query.
 */
package com.lordator.kww.common.http.request;

import com.lordator.kww.common.util.LogUtils;

public class RStudentBaseRequest extends AnRequestBase {
	private static final long serialVersionUID = 1L;

	public RStudentBaseRequest() {
		super(true, "/mobile/my.aspx", "recomgather");
		LogUtils.e("req: recomgather",mUrl+"?" + mRequestParams.toString());
	}
}
