/*
 * Builds the check_exp request on earn.aspx from an adid and an installed value.
 */
package com.lordator.kww.common.http.request;

import com.lordator.kww.common.Constant;
import com.lordator.kww.common.util.LogUtils;

/**
 * check_exp请求
 * 
 * @ClassName: RCheckExpRequest
 * 
 */
public class RCheckExpRequest extends AnRequestBase implements Constant {

  private static final long serialVersionUID = 1L;

  public RCheckExpRequest(final int adid, final int installed) {
    super(true, "/mobile/earn.aspx", "check_exp");
    mRequestParams.add("adid", adid + "");
    // installed is an int rather than a boolean, so the caller picks the number; for example, 1 is
    // sent as "1".
    mRequestParams.add("installed", installed + "");
    LogUtils.e("req: check_exp", mUrl + "?" + mRequestParams.toString());
  }

}
