/*
 * Builds the getMyIn request for one qi value on the page chosen by game type.
 */
package com.lordator.kww.common.http.request;

import com.lordator.kww.common.Constant;
import com.lordator.kww.common.util.LogUtils;

public class RG28GetMyInRequest extends AnRequestBase implements Constant {

  private static final long serialVersionUID = 1L;

  /**
   * The arguments come as qi then gtype, the reverse of the sibling requests, so callers must not
   * swap them.
   */
  public RG28GetMyInRequest(final int qi, final int gtype) {
    super(true, getPageByGType(gtype), "getMyIn");
    mRequestParams.add("qi", qi + "");
    LogUtils.e("req: getMyIn", mUrl + "?" + mRequestParams.toString());
  }

}
