/*
 * Builds the paged getMyList request on the page chosen by game type.
 */
package com.lordator.kww.common.http.request;

import com.lordator.kww.common.Constant;
import com.lordator.kww.common.util.LogUtils;

public class RG28GetMyListRequest extends AnRequestBase implements Constant {

  private static final long serialVersionUID = 1L;

  public RG28GetMyListRequest(final int gtype, final int pageIndex, final int pageSize) {
    super(true, getPageByGType(gtype), "getMyList");
    // No qi is sent here, only page index and page size as decimal strings.
    mRequestParams.add("pageIndex", pageIndex + "");
    mRequestParams.add("pageSize", pageSize + "");
    LogUtils.e("req: getMyList", mUrl + "?" + mRequestParams.toString());
  }

}
