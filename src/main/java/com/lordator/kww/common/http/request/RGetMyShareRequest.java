/*
 * Builds a paged myreadlist request to /mobile/Read.aspx under the lowercase keys pageindex and
 * pagesize, so page 2 of 10 items sends pageindex=2 and pagesize=10.
 */
package com.lordator.kww.common.http.request;

import com.lordator.kww.common.util.LogUtils;

public class RGetMyShareRequest extends AnRequestBase
{
  private static final long serialVersionUID = 1L;

  public RGetMyShareRequest(int pageIndex, int pageSize)
  {
    super(true, "/mobile/Read.aspx", "myreadlist");
    this.mRequestParams.add("pageindex", pageIndex + "");
    this.mRequestParams.add("pagesize", pageSize + "");
    LogUtils.e("req: myreadlist", mUrl + "?" + this.mRequestParams.toString());
  }
}
