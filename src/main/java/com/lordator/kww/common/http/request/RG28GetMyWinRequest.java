/*
 * Builds the getMyWin request on the page chosen by game type, with no parameters of its own.
 */
package com.lordator.kww.common.http.request;

import com.lordator.kww.common.Constant;
import com.lordator.kww.common.util.LogUtils;

public class RG28GetMyWinRequest extends AnRequestBase implements Constant {

  private static final long serialVersionUID = 1L;

  public RG28GetMyWinRequest(final int gtype) {
    super(true, getPageByGType(gtype), "getMyWin");
    // The game type only picks the page; nothing is added to mRequestParams here.
    LogUtils.e("req: getMyWin", mUrl + "?" + mRequestParams.toString());
  }

}
