/*
 * Builds the delaylogin request on my.aspx with no parameters of its own.
 */
package com.lordator.kww.common.http.request;

import com.lordator.kww.common.Constant;
import com.lordator.kww.common.util.LogUtils;

/**
 * 延迟登录
 * 
 * @ClassName: RDelayLoginRequest
 * 
 */
public class RDelayLoginRequest extends AnRequestBase implements Constant {

  private static final long serialVersionUID = 1L;

  public RDelayLoginRequest() {
    super(true, "/mobile/my.aspx", "delaylogin");
    // The logged query shows only what the base constructor left in mRequestParams.
    LogUtils.e("req: delaylogin", mUrl + "?" + mRequestParams.toString());
  }

}
