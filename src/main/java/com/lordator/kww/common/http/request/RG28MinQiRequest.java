/*
 * Builds the getMinQi request on the page chosen by game type. It adds no parameters and passes
 * false as the first base argument.
 */
package com.lordator.kww.common.http.request;

import com.lordator.kww.common.Constant;
import com.lordator.kww.common.util.LogUtils;

public class RG28MinQiRequest extends AnRequestBase implements Constant {

  private static final long serialVersionUID = 1L;

  public RG28MinQiRequest(final int gType) {
    super(false, getPageByGType(gType), "getMinQi");
    LogUtils.e("req: getMinQi", mUrl + "?" + mRequestParams.toString());
  }

}
