/*
 * Builds the docash request on DuiHuan.aspx from an id, a name and an integer cash value.
 */
package com.lordator.kww.common.http.request;

import com.lordator.kww.common.util.LogUtils;

/**
 * docash支付宝提现
 * 
 * @ClassName: RCashAlipayRequest
 * 
 */
public class RCashAlipayRequest extends AnRequestBase {

  private static final long serialVersionUID = 1L;

  public RCashAlipayRequest(final String alipayid, final String alipayname, final int cashvalue) {
    super(true, "/mobile/DuiHuan.aspx", "docash");
    // These keys keep the alipay prefix, unlike RBindAlipayRequest, which sends payid and payname.
    mRequestParams.add("alipayid", alipayid);
    mRequestParams.add("alipayname", alipayname);
    // cashvalue is an int, so the amount is always sent as a whole number such as "50".
    mRequestParams.add("cashvalue", cashvalue + "");
    LogUtils.e("req: docash", mUrl + "?" + mRequestParams.toString());
  }

}
