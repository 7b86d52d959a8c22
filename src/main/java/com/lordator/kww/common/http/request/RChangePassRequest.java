/*
 * Builds the getbackpsw request on my.aspx from a phone number, a code and a new password.
 */
package com.lordator.kww.common.http.request;

import com.lordator.kww.common.util.LogUtils;

/**
 * 修改登录密码
 * 
 * @ClassName: RChangePassRequest
 * 
 */
public class RChangePassRequest extends AnRequestBase {

  private static final long serialVersionUID = 1L;

  public RChangePassRequest(final String phone, final String code, final String newpsw) {
    super(true, "/mobile/my.aspx", "getbackpsw");
    mRequestParams.add("phone", phone);
    mRequestParams.add("code", code);
    mRequestParams.add("newpsw", newpsw);
    // As in RBankRequest, only the URL is logged, so the new password does not appear in the log.
    LogUtils.e("req: getbackpsw", mUrl);
  }

}
