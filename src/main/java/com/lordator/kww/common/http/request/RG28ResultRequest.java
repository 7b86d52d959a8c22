/*
 * Builds a paged resultList request for the game type's page; unlike the other RG28 requests
 * shown, it passes false as the first base flag.
 */
package com.lordator.kww.common.http.request;

import com.lordator.kww.common.Constant;
import com.lordator.kww.common.util.LogUtils;

public class RG28ResultRequest extends AnRequestBase
  implements Constant
{
  private static final long serialVersionUID = 1L;

  public RG28ResultRequest(int gtype, int pageIndex, int pageSize)
  {
    super(false, getPageByGType(gtype), "resultList");
    // Ints go out as decimal strings, so pageIndex 1 and pageSize 20 become pageIndex=1 and
    // pageSize=20.
    this.mRequestParams.add("pageIndex", pageIndex + "");
    this.mRequestParams.add("pageSize", pageSize + "");
    LogUtils.e("req: Pc28Result", mUrl + "?" + this.mRequestParams.toString());
  }
}
