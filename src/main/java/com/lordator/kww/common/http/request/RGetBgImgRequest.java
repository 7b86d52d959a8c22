/*
 * Builds an indexbg request to /mobile/mcomm.aspx with the first base flag false and no parameters
 * of its own.
 */
package com.lordator.kww.common.http.request;

import com.lordator.kww.common.util.LogUtils;

public class RGetBgImgRequest extends AnRequestBase
{
  private static final long serialVersionUID = 1L;

  public RGetBgImgRequest()
  {
    super(false, "/mobile/mcomm.aspx", "indexbg");
    LogUtils.e("req: indexbg", mUrl + "?" + this.mRequestParams.toString());
  }
}
