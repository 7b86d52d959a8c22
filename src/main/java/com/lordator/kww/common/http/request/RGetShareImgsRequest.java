/*
 * Builds a recom_share_img request to /mobile/Invitefriend.aspx with no parameters of its own and
 * logs its URL.
 */
package com.lordator.kww.common.http.request;

import com.lordator.kww.common.util.LogUtils;

public class RGetShareImgsRequest extends AnRequestBase
{
  private static final long serialVersionUID = 1L;

  public RGetShareImgsRequest()
  {
    super(true, "/mobile/Invitefriend.aspx", "recom_share_img");
    LogUtils.e("req: recom_share_img", mUrl + "?" + this.mRequestParams.toString());
  }
}
