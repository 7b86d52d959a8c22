/*
 * Builds a getpayexsit request to the fixed /mobile/DuiHuan.aspx page, adds no parameters of its
 * own, and logs the URL.
 */
package com.lordator.kww.common.http.request;

import com.lordator.kww.common.Constant;
import com.lordator.kww.common.util.LogUtils;

public class RGetAlipayBindRequest extends AnRequestBase
  implements Constant
{
  private static final long serialVersionUID = 1L;

  public RGetAlipayBindRequest()
  {
    super(true, "/mobile/DuiHuan.aspx", "getpayexsit");
    LogUtils.e("req: getpayexsit", mUrl + "?" + this.mRequestParams.toString());
  }
}
