/*
 * Builds the paged moshiList request on the page chosen by game type.
 */
package com.lordator.kww.common.http.request;

import com.lordator.kww.common.Constant;
import com.lordator.kww.common.util.LogUtils;

public class RG28GetMoshiListRequest extends AnRequestBase implements Constant {

  private static final long serialVersionUID = 1L;

  public RG28GetMoshiListRequest(final int gtype, final int pageIndex, final int pageSize) {
    // Unlike getList, this passes true as the first base argument. Page index and size go out as
    // decimal strings.
    super(true, getPageByGType(gtype), "moshiList");
    mRequestParams.add("pageIndex", pageIndex + "");
    mRequestParams.add("pageSize", pageSize + "");
    LogUtils.e("req: moshiList", mUrl + "?" + mRequestParams.toString());
  }

}
