/*
 * Builds a getsviplist request to /mobile/Svip.aspx, the same page the caller-chosen Svip actions
 * use, with no parameters of its own.
 */
package com.lordator.kww.common.http.request;

import com.lordator.kww.common.Constant;
import com.lordator.kww.common.util.LogUtils;

public class RGetVipListRequest extends AnRequestBase
  implements Constant
{
  private static final long serialVersionUID = 1L;

  public RGetVipListRequest()
  {
    super(true, "/mobile/Svip.aspx", "getsviplist");
    LogUtils.e("req: getsviplist", mUrl + "?" + this.mRequestParams.toString());
  }
}
