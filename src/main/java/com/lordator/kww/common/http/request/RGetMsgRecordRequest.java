/*
 * Builds a record_list request to /mobile/chatmsg.aspx with no parameters of its own and logs the
 * URL with its query.
 */
package com.lordator.kww.common.http.request;

import com.lordator.kww.common.util.LogUtils;

public class RGetMsgRecordRequest extends AnRequestBase
{
  private static final long serialVersionUID = 1L;

  public RGetMsgRecordRequest()
  {
    super(true, "/mobile/chatmsg.aspx", "record_list");
    LogUtils.e("req: record_list", mUrl + "?" + this.mRequestParams.toString());
  }
}
