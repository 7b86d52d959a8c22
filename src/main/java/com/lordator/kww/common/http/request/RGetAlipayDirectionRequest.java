/*
 * Builds a docashtype request aimed at the fixed /mobile/DuiHuan.aspx page; it adds no parameters
 * itself and logs the resulting URL and query.
 */
package com.lordator.kww.common.http.request;

import com.lordator.kww.common.Constant;
import com.lordator.kww.common.util.LogUtils;

public class RGetAlipayDirectionRequest extends AnRequestBase
  implements Constant
{
  private static final long serialVersionUID = 1L;

  public RGetAlipayDirectionRequest()
  {
    super(true, "/mobile/DuiHuan.aspx", "docashtype");
    LogUtils.e("req: docashtype", mUrl + "?" + this.mRequestParams.toString());
  }
}
