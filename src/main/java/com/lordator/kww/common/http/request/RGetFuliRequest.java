/*
 * Builds a getduihuanlist request with type fixed to 10 and no phone parameter, unlike the request
 * that takes both type and phone.
 */
package com.lordator.kww.common.http.request;

import com.lordator.kww.common.util.LogUtils;

public class RGetFuliRequest extends AnRequestBase
{
  private static final long serialVersionUID = 1L;

  public RGetFuliRequest()
  {
    super(true, "/mobile/DuiHuan.aspx", "getduihuanlist");
    this.mRequestParams.add("type", "10");
    LogUtils.e("req: getduihuanlist", mUrl + "?" + this.mRequestParams.toString());
  }
}
