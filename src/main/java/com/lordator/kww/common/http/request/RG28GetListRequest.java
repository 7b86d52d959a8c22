/*
 * Builds the paged getList request for one qi value on the page chosen by game type.
 */
package com.lordator.kww.common.http.request;

import com.lordator.kww.common.Constant;
import com.lordator.kww.common.util.LogUtils;

public class RG28GetListRequest extends AnRequestBase implements Constant {

  private static final long serialVersionUID = 1L;

  public RG28GetListRequest(final int gtype, final int qi, final int pageIndex, final int pageSize) {
    // Passes false as the first base argument, as getQiInfo and getMinQi also do.
    super(false, getPageByGType(gtype), "getList");
    mRequestParams.add("qi", qi + "");
    // Keys are camelCase, pageIndex and pageSize, unlike the lowercase keys of the cash list
    // requests.
    mRequestParams.add("pageIndex", pageIndex + "");
    mRequestParams.add("pageSize", pageSize + "");
    LogUtils.e("req: getList", mUrl + "?" + mRequestParams.toString());
  }

}
