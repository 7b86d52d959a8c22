/*
 * Builds a getMyAuto2 request with no parameters of its own on the page chosen for the game type,
 * then logs its URL.
 */
package com.lordator.kww.common.http.request;

import com.lordator.kww.common.util.LogUtils;

public class RG28MyAutoRequest extends AnRequestBase
{
  private static final long serialVersionUID = 1L;

  public RG28MyAutoRequest(int gtype)
  {
    super(true, getPageByGType(gtype), "getMyAuto2");
    LogUtils.e("req: getMyAuto2", mUrl + "?" + this.mRequestParams.toString());
  }
}
