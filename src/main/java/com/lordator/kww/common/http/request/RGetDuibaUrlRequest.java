/*
 * Builds a makeDuibaUrl request to /mobile/DuiHuan.aspx with no parameters of its own and logs the
 * URL it will call.
 */
package com.lordator.kww.common.http.request;

import com.lordator.kww.common.Constant;
import com.lordator.kww.common.util.LogUtils;

public class RGetDuibaUrlRequest extends AnRequestBase
  implements Constant
{
  private static final long serialVersionUID = 1L;

  public RGetDuibaUrlRequest()
  {
    super(true, "/mobile/DuiHuan.aspx", "makeDuibaUrl");
    LogUtils.e("req: makeDuibaUrl", mUrl + "?" + this.mRequestParams.toString());
  }
}
