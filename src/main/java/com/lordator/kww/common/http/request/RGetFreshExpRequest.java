/*
 * Builds an exptoplist request on /mobile/TopList.aspx, the same page cashtoplist uses, with the
 * first base flag false and no parameters.
 */
package com.lordator.kww.common.http.request;

import com.lordator.kww.common.Constant;
import com.lordator.kww.common.util.LogUtils;

public class RGetFreshExpRequest extends AnRequestBase
  implements Constant
{
  private static final long serialVersionUID = 1L;

  public RGetFreshExpRequest()
  {
    super(false, "/mobile/TopList.aspx", "exptoplist");
    LogUtils.e("req: exptoplist", mUrl + "?" + this.mRequestParams.toString());
  }
}
