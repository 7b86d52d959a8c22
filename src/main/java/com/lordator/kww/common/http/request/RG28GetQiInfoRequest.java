/*
 * Builds the getQiInfo request for one qi value on the page chosen by game type. It passes false
 * as the first base argument.
 */
package com.lordator.kww.common.http.request;

import com.lordator.kww.common.Constant;
import com.lordator.kww.common.util.LogUtils;

public class RG28GetQiInfoRequest extends AnRequestBase implements Constant {

  private static final long serialVersionUID = 1L;

  public RG28GetQiInfoRequest(final int gtype, final int qi) {
    super(false, getPageByGType(gtype), "getQiInfo");
    mRequestParams.add("qi", qi + "");
    // The log tag reads req: getQiRate, so search the logs for that text to find this request.
    LogUtils.e("req: getQiRate", mUrl + "?" + mRequestParams.toString());
  }

}
