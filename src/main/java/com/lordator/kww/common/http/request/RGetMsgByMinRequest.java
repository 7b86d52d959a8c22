/*
 * Builds a msg_list_by_min request to /mobile/chatmsg.aspx, sending touserid and minid as decimal
 * strings; it mirrors the msg_list_by_max request.
 */
package com.lordator.kww.common.http.request;

import com.lordator.kww.common.util.LogUtils;

public class RGetMsgByMinRequest extends AnRequestBase
{
  private static final long serialVersionUID = 1L;

  public RGetMsgByMinRequest(int touserid, int minid)
  {
    super(true, "/mobile/chatmsg.aspx", "msg_list_by_min");
    this.mRequestParams.add("touserid", touserid + "");
    this.mRequestParams.add("minid", minid + "");
    LogUtils.e("req: msg_list_by_min", mUrl + "?" + this.mRequestParams.toString());
  }
}
