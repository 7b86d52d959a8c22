/*
 * Builds a get_my_top_alert request to /mobile/mcomm.aspx with no parameters of its own, then logs
 * the URL and query.
 */
package com.lordator.kww.common.http.request;

import com.lordator.kww.common.Constant;
import com.lordator.kww.common.util.LogUtils;

public class RGetTopAlertRequest extends AnRequestBase
  implements Constant
{
  private static final long serialVersionUID = 1L;

  public RGetTopAlertRequest()
  {
    super(true, "/mobile/mcomm.aspx", "get_my_top_alert");
    LogUtils.e("req: get_my_top_alert", mUrl + "?" + this.mRequestParams.toString());
  }
}
