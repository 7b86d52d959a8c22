/*
 * Builds a moshiList request for the page selected by game type, with no extra parameters, and
 * logs the resulting URL and query.
 */
package com.lordator.kww.common.http.request;

import com.lordator.kww.common.Constant;
import com.lordator.kww.common.util.LogUtils;

public class RG28MyModelsRequest extends AnRequestBase
  implements Constant
{
  private static final long serialVersionUID = 1L;

  public RG28MyModelsRequest(int gtype)
  {
    super(true, getPageByGType(gtype), "moshiList");
    LogUtils.e("req: moshiList", mUrl + "?" + this.mRequestParams.toString());
  }
}
