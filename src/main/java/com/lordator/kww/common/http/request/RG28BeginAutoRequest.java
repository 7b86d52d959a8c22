/*
 * Builds the beginAuto2 request on a page chosen from the game type through getPageByGType, and
 * sends five settings.
 */
package com.lordator.kww.common.http.request;

import com.lordator.kww.common.util.LogUtils;

public class RG28BeginAutoRequest extends AnRequestBase {

  private static final long serialVersionUID = 1L;

  public RG28BeginAutoRequest(final int gtype, final int beginModelId, final int qiCount,
      final long douMin, final long douMax, final String moshiStr) {
    // gtype is not sent as a parameter. It only picks the page, so the same action goes to
    // whichever page getPageByGType returns.
    super(true, getPageByGType(gtype), "beginAuto2");
    mRequestParams.add("beginModelId", beginModelId + "");
    mRequestParams.add("qiCount", qiCount + "");
    // The long bounds keep their full range; for example, 1000000000000 is sent as
    // "1000000000000". moshiStr is added unchanged.
    mRequestParams.add("douMin", douMin + "");
    mRequestParams.add("douMax", douMax + "");
    mRequestParams.add("moshiStr", moshiStr);
    LogUtils.e("req: beginAuto2", mUrl + "?" + mRequestParams.toString());
  }

}
