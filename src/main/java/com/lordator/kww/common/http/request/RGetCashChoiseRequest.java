/*
 * Builds a getduihuanlist request for a given type and phone; because of the string concatenation,
 * a null phone is sent as the text "null".
 */
package com.lordator.kww.common.http.request;

import com.lordator.kww.common.util.LogUtils;

public class RGetCashChoiseRequest extends AnRequestBase
{
  private static final long serialVersionUID = 1L;

  public RGetCashChoiseRequest(int type, String phone)
  {
    super(true, "/mobile/DuiHuan.aspx", "getduihuanlist");
    this.mRequestParams.add("type", type + "");
    this.mRequestParams.add("phone", phone + "");
    LogUtils.e("req: getduihuanlist", mUrl + "?" + this.mRequestParams.toString());
  }
}
