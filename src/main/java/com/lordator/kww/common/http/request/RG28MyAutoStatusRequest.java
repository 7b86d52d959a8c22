/*
 * Builds a getMyAutoStatus2 request on the page that getPageByGType picks for the game type; it
 * adds no parameters and logs the request URL.
 */
package com.lordator.kww.common.http.request;

import com.lordator.kww.common.Constant;
import com.lordator.kww.common.util.LogUtils;

public class RG28MyAutoStatusRequest extends AnRequestBase
  implements Constant
{
  private static final long serialVersionUID = 1L;

  public RG28MyAutoStatusRequest(int gtype)
  {
    super(true, getPageByGType(gtype), "getMyAutoStatus2");
    LogUtils.e("req: getMyAutoStatus2", mUrl + "?" + this.mRequestParams.toString());
  }
}
