/*
 * Builds the delMoshi request on the page chosen by game type, naming one integer id.
 */
package com.lordator.kww.common.http.request;

import com.lordator.kww.common.Constant;
import com.lordator.kww.common.util.LogUtils;

public class RG28DelMoshiRequest extends AnRequestBase implements Constant {

  private static final long serialVersionUID = 1L;

  public RG28DelMoshiRequest(final int gtype, final int id) {
    super(true, getPageByGType(gtype), "delMoshi");
    // Only the id is sent, as a decimal string; gtype just selects the page.
    mRequestParams.add("id", id + "");
    LogUtils.e("req: delMoshi", mUrl + "?" + mRequestParams.toString());
  }

}
