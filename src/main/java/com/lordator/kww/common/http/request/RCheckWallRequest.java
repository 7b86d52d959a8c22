/*
 * Builds the check_wall request on earn.aspx for one integer adid.
 */
package com.lordator.kww.common.http.request;

import com.lordator.kww.common.Constant;
import com.lordator.kww.common.util.LogUtils;

/**
 * check_wall请求
 * 
 * @ClassName: RCheckWallRequest
 * 
 */
public class RCheckWallRequest extends AnRequestBase implements Constant {

  private static final long serialVersionUID = 1L;

  public RCheckWallRequest(final int adid) {
    super(true, "/mobile/earn.aspx", "check_wall");
    // The value goes out as a decimal string under adid, the same key several earn.aspx requests
    // use.
    mRequestParams.add("adid", adid + "");
    LogUtils.e("req: check_wall", mUrl + "?" + mRequestParams.toString());
  }

}
