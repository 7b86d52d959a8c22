/*
 * Builds the insertBet request on the page chosen by game type, from a qi value and a bet string.
 */
package com.lordator.kww.common.http.request;

import com.lordator.kww.common.Constant;
import com.lordator.kww.common.util.LogUtils;

public class RG28BetRequest extends AnRequestBase implements Constant {

  private static final long serialVersionUID = 1L;

  public RG28BetRequest(final int gtype, final int qi, final String nStr) {
    super(true, getPageByGType(gtype), "insertBet");
    mRequestParams.add("qi", qi + "");
    // nStr is added unchanged, so any formatting must already be done by the caller.
    mRequestParams.add("nStr", nStr);
    LogUtils.e("req: insertBet", mUrl + "?" + mRequestParams.toString());
  }

}
