/*
 * Builds a get_wall_have_more_tip request to /mobile/mcomm.aspx that sends adid as a decimal
 * string and logs the request.
 */
package com.lordator.kww.common.http.request;

import com.lordator.kww.common.Constant;
import com.lordator.kww.common.util.LogUtils;

public class RGetWallMoreTipRequest extends AnRequestBase
  implements Constant
{
  private static final long serialVersionUID = 1L;

  public RGetWallMoreTipRequest(int adid)
  {
    super(true, "/mobile/mcomm.aspx", "get_wall_have_more_tip");
    this.mRequestParams.add("adid", adid + "");
    LogUtils.e("req: get_wall_have_more_tip", mUrl + "?" + this.mRequestParams.toString());
  }
}
