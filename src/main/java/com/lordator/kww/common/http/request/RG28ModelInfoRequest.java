/*
 * Builds the modelInfo request on the page that getPageByGType picks for the game type, sending
 * modelIndex as a decimal string and logging the full query URL.
 */
package com.lordator.kww.common.http.request;

import com.lordator.kww.common.util.LogUtils;

/**
 * 用户获取模型信息
 */
public class RG28ModelInfoRequest extends AnRequestBase {
	private static final long serialVersionUID = 1L;

	/**
	 * gType      游戏类型
	 * modelIndex 模型id
	 */
	public RG28ModelInfoRequest(int gType ,int modelIndex){
		super(true,getPageByGType(gType), "modelInfo");
		mRequestParams.add("modelIndex",  modelIndex + "");
		LogUtils.e("req: modelInfo",mUrl+"?"+mRequestParams.toString());
	}

}
