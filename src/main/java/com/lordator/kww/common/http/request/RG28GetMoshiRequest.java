/*
 * Builds the moshiInfo request for one integer id on the page chosen by game type.
 */
package com.lordator.kww.common.http.request;

import com.lordator.kww.common.Constant;
import com.lordator.kww.common.util.LogUtils;

public class RG28GetMoshiRequest extends AnRequestBase implements Constant {

  private static final long serialVersionUID = 1L;

  public RG28GetMoshiRequest(final int gtype, final int id) {
    super(true, getPageByGType(gtype), "moshiInfo");
    // Uses the same id key as delMoshi, so one id value works for both calls.
    mRequestParams.add("id", id + "");
    LogUtils.e("req: moshiInfo", mUrl + "?" + mRequestParams.toString());
  }

}
