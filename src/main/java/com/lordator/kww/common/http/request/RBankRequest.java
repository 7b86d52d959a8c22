/*
 * Builds the checkpsd request on my.aspx from an old password, a new password given twice and a
 * code. All four strings are added unchanged.
 */
package com.lordator.kww.common.http.request;

import com.lordator.kww.common.util.LogUtils;

/**
 * 设置提现密码
 * 
 * @ClassName: RBankRequest
 * 
 */
public class RBankRequest extends AnRequestBase {

  private static final long serialVersionUID = 1L;

  public RBankRequest(final String oldpwd, final String password1, final String password2,
      final String code) {
    super(true, "/mobile/my.aspx", "checkpsd");
    mRequestParams.add("oldpwd", oldpwd);
    mRequestParams.add("password1", password1);
    mRequestParams.add("password2", password2);
    mRequestParams.add("code", code);
    // Only the URL is logged, so the password and code values stay out of the log line.
    LogUtils.e("req: checkpsd", mUrl);
  }

}
