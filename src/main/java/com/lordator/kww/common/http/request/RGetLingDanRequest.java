/*
 * Builds a request to /mobile/Svip.aspx whose action the caller supplies, sending day and svip; a
 * null svip goes out as the text "null".
 */
package com.lordator.kww.common.http.request;

import com.lordator.kww.common.util.LogUtils;

public class RGetLingDanRequest extends AnRequestBase
{
  private static final long serialVersionUID = 1L;

  public RGetLingDanRequest(String action, String svip, int day)
  {
    super(true, "/mobile/Svip.aspx", action);
    this.mRequestParams.add("day", day + "");
    this.mRequestParams.add("svip", svip + "");
    LogUtils.e("req: " + action, mUrl + "?" + this.mRequestParams.toString());
  }
}
