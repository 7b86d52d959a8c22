/*
 * Builds a broadcastyzyx request to /mobile/Invitefriend.aspx with no parameters of its own and
 * logs the URL it targets.
 */
package com.lordator.kww.common.http.request;

import com.lordator.kww.common.util.LogUtils;

public class RGetLinksGameRequest extends AnRequestBase
{
  private static final long serialVersionUID = 1L;

  public RGetLinksGameRequest()
  {
    super(true, "/mobile/Invitefriend.aspx", "broadcastyzyx");
    LogUtils.e("req: broadcastyzyx", mUrl + "?" + this.mRequestParams.toString());
  }
}
