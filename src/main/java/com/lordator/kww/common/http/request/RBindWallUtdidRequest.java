/*
 * Builds the bind_wall_utdid request on earn.aspx carrying one integer adid.
 */
package com.lordator.kww.common.http.request;

import com.lordator.kww.common.util.LogUtils;

/**
 * bind_wall_utdid 绑定广告ID
 * 
 * @ClassName: RBindWallUtdidRequest
 * 
 */
public class RBindWallUtdidRequest extends AnRequestBase {

  private static final long serialVersionUID = 1L;

  public RBindWallUtdidRequest(final int adid) {
    super(true, "/mobile/earn.aspx", "bind_wall_utdid");
    // Concatenating with an empty string gives the decimal form, so 7 is sent as "7" and a
    // negative value keeps its minus sign.
    mRequestParams.add("adid", adid + "");
    LogUtils.e("req: bind_wall_utdid", mUrl + "?" + mRequestParams.toString());
  }

}
