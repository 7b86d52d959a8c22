/*
 * Builds a paged resultlist request to /mobile/Scratch.aspx; unlike the RG28 result request, it
 * uses the lowercase keys pageindex and pagesize, followed by type.
 */
package com.lordator.kww.common.http.request;

import com.lordator.kww.common.util.LogUtils;

public class RGetGuaRecordRequest extends AnRequestBase
{
  private static final long serialVersionUID = 1L;

  public RGetGuaRecordRequest(int type, int pageIndex, int pageSize)
  {
    super(true, "/mobile/Scratch.aspx", "resultlist");
    this.mRequestParams.add("pageindex", pageIndex + "");
    this.mRequestParams.add("pagesize", pageSize + "");
    this.mRequestParams.add("type", type + "");
    LogUtils.e("req: resultlist", mUrl + "?" + this.mRequestParams.toString());
  }
}
