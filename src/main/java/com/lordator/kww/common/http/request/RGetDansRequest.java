/*
 * Builds a getbarragelist request to /mobile/Barrage.aspx with the first base flag false, sending
 * maxid; the log tag reads getbarrage, not the action name.
 */
package com.lordator.kww.common.http.request;

import com.lordator.kww.common.Constant;
import com.lordator.kww.common.util.LogUtils;

public class RGetDansRequest extends AnRequestBase
  implements Constant
{
  private static final long serialVersionUID = 1L;

  public RGetDansRequest(int maxid)
  {
    super(false, "/mobile/Barrage.aspx", "getbarragelist");
    this.mRequestParams.add("maxid", maxid + "");
    LogUtils.e("req: getbarrage", mUrl + "?" + this.mRequestParams.toString());
  }
}
