/*
 * Builds a toplistmyplace request to /mobile/Sys.aspx that sends type as a decimal string and logs
 * the full query.
 */
package com.lordator.kww.common.http.request;

import com.lordator.kww.common.Constant;
import com.lordator.kww.common.util.LogUtils;

public class RGetMySortRequest extends AnRequestBase
  implements Constant
{
  private static final long serialVersionUID = 1L;

  public RGetMySortRequest(int type)
  {
    super(true, "/mobile/Sys.aspx", "toplistmyplace");
    this.mRequestParams.add("type", type + "");
    LogUtils.e("req: toplistmyplace", mUrl + "?" + this.mRequestParams.toString());
  }
}
