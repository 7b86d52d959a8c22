/*
 * Builds a paged toplist_new request to /mobile/Sys.aspx; the constructor takes pageIndex,
 * pageSize and type and sends them under the lowercase keys pageindex, pagesize and type.
 */
package com.lordator.kww.common.http.request;

import com.lordator.kww.common.Constant;
import com.lordator.kww.common.util.LogUtils;

public class RGetSortRequest extends AnRequestBase
  implements Constant
{
  private static final long serialVersionUID = 1L;

  public RGetSortRequest(int pageIndex, int pageSize, int type)
  {
    super(true, "/mobile/Sys.aspx", "toplist_new");
    this.mRequestParams.add("pageindex", pageIndex + "");
    this.mRequestParams.add("pagesize", pageSize + "");
    this.mRequestParams.add("type", type + "");
    LogUtils.e("req: toplist_new", mUrl + "?" + this.mRequestParams.toString());
  }
}
