/*
 * Builds a msg_list_by_max request to /mobile/chatmsg.aspx, sending touserid and maxid as decimal
 * strings; it pairs with the msg_list_by_min request.
 */
package com.lordator.kww.common.http.request;

import com.lordator.kww.common.util.LogUtils;

public class RGetMsgByMaxRequest extends AnRequestBase
{
  private static final long serialVersionUID = 1L;

  public RGetMsgByMaxRequest(int touserid, int maxid)
  {
    super(true, "/mobile/chatmsg.aspx", "msg_list_by_max");
    this.mRequestParams.add("touserid", touserid + "");
    this.mRequestParams.add("maxid", maxid + "");
    LogUtils.e("req: msg_list_by_max", mUrl + "?" + this.mRequestParams.toString());
  }
}
