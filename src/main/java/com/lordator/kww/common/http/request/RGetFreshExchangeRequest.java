/*
 * Builds a cashtoplist request on /mobile/TopList.aspx, passing false as the first base flag and
 * adding no parameters, then logs it.
 */
package com.lordator.kww.common.http.request;

import com.lordator.kww.common.Constant;
import com.lordator.kww.common.util.LogUtils;

public class RGetFreshExchangeRequest extends AnRequestBase
  implements Constant
{
  private static final long serialVersionUID = 1L;

  public RGetFreshExchangeRequest()
  {
    super(false, "/mobile/TopList.aspx", "cashtoplist");
    LogUtils.e("req: cashtoplist", mUrl + "?" + this.mRequestParams.toString());
  }
}
