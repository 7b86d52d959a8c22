/*
 * Builds the phonebind request on my.aspx, sending the phone and code strings unchanged.
 */
package com.lordator.kww.common.http.request;

import com.lordator.kww.common.util.LogUtils;

/**
 * 绑定手机号
 * 
 * @ClassName: RBindPhoneRequest
 * 
 */
public class RBindPhoneRequest extends AnRequestBase {

  private static final long serialVersionUID = 1L;

  public RBindPhoneRequest(final String phone, final String code) {
    super(true, "/mobile/my.aspx", "phonebind");
    mRequestParams.add("phone", phone);
    mRequestParams.add("code", code);
    // The full query, code included, is written to the log.
    LogUtils.e("req: phonebind", mUrl + "?" + mRequestParams.toString());
  }

}
