/*
 * Builds a paged "wall_list" request to "/mobile/earn.aspx". Unlike the my.aspx requests, its
 * parameter names are pageIndex and pageSize in camel case.
 */
package com.lordator.kww.common.http.request;

import com.lordator.kww.common.util.LogUtils;

/**
 * 
* 趣赚墙
 */
public class RWallRequest extends AnRequestBase{

	private static final long serialVersionUID = 1L;

	public RWallRequest(int pageIndex,int pageSize) {
		super(false, "/mobile/earn.aspx", "wall_list");
		
		mRequestParams.add("pageIndex", pageIndex+"");
		mRequestParams.add("pageSize", pageSize+"");

		LogUtils.e("req: exp_list", mUrl+"?"+mRequestParams.toString());
	}
}
