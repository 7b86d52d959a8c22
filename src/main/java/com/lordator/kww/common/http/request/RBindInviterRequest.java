/*
 * Builds the recomdid request on my.aspx with one integer argument.
 */
package com.lordator.kww.common.http.request;

import com.lordator.kww.common.util.LogUtils;

/**
 * 绑定邀请码
 * 
 * @ClassName: RBindInviterRequest
 * 
 */
public class RBindInviterRequest extends AnRequestBase {

  private static final long serialVersionUID = 1L;

  public RBindInviterRequest(final int recommandid) {
    super(true, "/mobile/my.aspx", "recomdid");
    // The value goes under the key recommandid as a decimal string; for example, 1024 becomes
    // "1024".
    mRequestParams.add("recommandid", recommandid + "");
    LogUtils.e("req: recomdid", mUrl + "?" + mRequestParams.toString());
  }

}
