/*
 * Builds a summoney request to /mobile/Invitefriend.aspx with no parameters of its own; unlike the
 * other tags, its log tag has no space after the colon.
 */
package com.lordator.kww.common.http.request;

import com.lordator.kww.common.util.LogUtils;

public class RGetMyEarnRequest extends AnRequestBase
{
  private static final long serialVersionUID = 1L;

  public RGetMyEarnRequest()
  {
    super(true, "/mobile/Invitefriend.aspx", "summoney");
    LogUtils.e("req:summoney", mUrl + "?" + this.mRequestParams.toString());
  }
}
