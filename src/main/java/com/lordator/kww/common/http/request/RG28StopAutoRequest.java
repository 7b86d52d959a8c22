/*
 * Builds a stopAuto2 request with no parameters of its own for the page picked by game type and
 * logs its URL.
 */
package com.lordator.kww.common.http.request;

import com.lordator.kww.common.util.LogUtils;

public class RG28StopAutoRequest extends AnRequestBase
{
  private static final long serialVersionUID = 1L;

  public RG28StopAutoRequest(int gtype)
  {
    super(true, getPageByGType(gtype), "stopAuto2");
    LogUtils.e("req: stopAuto2", mUrl + "?" + this.mRequestParams.toString());
  }
}
