/*
 * Builds a broadcast request to /mobile/Invitefriend.aspx with no parameters of its own and logs
 * its URL and query.
 */
package com.lordator.kww.common.http.request;

import com.lordator.kww.common.util.LogUtils;

public class RGetLinksRequest extends AnRequestBase
{
  private static final long serialVersionUID = 1L;

  public RGetLinksRequest()
  {
    super(true, "/mobile/Invitefriend.aspx", "broadcast");
    LogUtils.e("req: broadcast", mUrl + "?" + this.mRequestParams.toString());
  }
}
