/*
 * Builds the getMyBet request for one qi value on the page chosen by game type.
 */
package com.lordator.kww.common.http.request;

import com.lordator.kww.common.Constant;
import com.lordator.kww.common.util.LogUtils;

public class RG28GetMyBetRequest extends AnRequestBase implements Constant {

  private static final long serialVersionUID = 1L;

  public RG28GetMyBetRequest(final int gtype, final int qi) {
    super(true, getPageByGType(gtype), "getMyBet");
    // Only qi is sent; gtype selects the page and is not a parameter.
    mRequestParams.add("qi", qi + "");
    LogUtils.e("req: getMyBet", mUrl + "?" + mRequestParams.toString());
  }

}
