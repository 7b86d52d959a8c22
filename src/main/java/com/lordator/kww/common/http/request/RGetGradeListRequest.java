/*
 * Builds an invitefriend request to /mobile/Invitefriend.aspx with no parameters of its own and
 * logs the URL with its query string.
 */
package com.lordator.kww.common.http.request;

import com.lordator.kww.common.util.LogUtils;

public class RGetGradeListRequest extends AnRequestBase
{
  private static final long serialVersionUID = 1L;

  public RGetGradeListRequest()
  {
    super(true, "/mobile/Invitefriend.aspx", "invitefriend");
    LogUtils.e("req: invitefriend", mUrl + "?" + this.mRequestParams.toString());
  }
}
