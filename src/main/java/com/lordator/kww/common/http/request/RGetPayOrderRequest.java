/*
 * Builds a buyviporder request to /mobile/cash.aspx that carries the single parameter t as a
 * decimal string.
 */
package com.lordator.kww.common.http.request;

import com.lordator.kww.common.util.LogUtils;

public class RGetPayOrderRequest extends AnRequestBase
{
  private static final long serialVersionUID = 1L;

  public RGetPayOrderRequest(int t)
  {
    super(true, "/mobile/cash.aspx", "buyviporder");
    this.mRequestParams.add("t", t + "");
    LogUtils.e("req: buyviporder", mUrl + "?" + this.mRequestParams.toString());
  }
}
