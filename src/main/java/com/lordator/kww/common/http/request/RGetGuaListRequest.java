/*
 * Builds a scratchlist request to /mobile/Scratch.aspx that sends type only when the caller gives
 * a usable one.
 */
package com.lordator.kww.common.http.request;

import com.lordator.kww.common.Constant;
import com.lordator.kww.common.util.LogUtils;

public class RGetGuaListRequest extends AnRequestBase
  implements Constant
{
  private static final long serialVersionUID = 1L;

  public RGetGuaListRequest(int type)
  {
    super(true, "/mobile/Scratch.aspx", "scratchlist");
    // A negative type leaves the parameter out entirely, so -1 sends no type while 0 sends type=0.
    if (type >= 0) {
      this.mRequestParams.add("type", type + "");
    }
    LogUtils.e("req: scratchlist", mUrl + "?" + this.mRequestParams.toString());
  }
}
