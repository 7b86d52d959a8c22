/*
 * Builds the newtaskworddo request on Experience.aspx carrying one integer adid.
 */
package com.lordator.kww.common.http.request;

import com.lordator.kww.common.Constant;
import com.lordator.kww.common.util.LogUtils;

/**
 * 体验任务完成AdId
 * 
 * @ClassName: RExpFinishRequest
 * 
 */
public class RExpFinishRequest extends AnRequestBase implements Constant {

  private static final long serialVersionUID = 1L;

  public RExpFinishRequest(final int adid) {
    super(true, "/mobile/Experience.aspx", "newtaskworddo");
    // This is the only request here that targets Experience.aspx; the id is sent as a decimal
    // string.
    mRequestParams.add("adid", adid + "");
    LogUtils.e("req: newtaskworddo", mUrl + "?" + mRequestParams.toString());
  }

}
