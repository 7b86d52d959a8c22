/*
 * Builds a recentlyresult request to /mobile/Scratch.aspx with no parameters of its own and logs
 * the URL and query.
 */
package com.lordator.kww.common.http.request;

import com.lordator.kww.common.Constant;
import com.lordator.kww.common.util.LogUtils;

public class RGetGuaNewRequest extends AnRequestBase
  implements Constant
{
  private static final long serialVersionUID = 1L;

  public RGetGuaNewRequest()
  {
    super(true, "/mobile/Scratch.aspx", "recentlyresult");
    LogUtils.e("req: recentlyresult", mUrl + "?" + this.mRequestParams.toString());
  }
}
