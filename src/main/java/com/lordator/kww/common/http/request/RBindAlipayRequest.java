/*
 * Builds the bindpay request on DuiHuan.aspx from an id and a name string, then logs the full
 * query.
 */
package com.lordator.kww.common.http.request;

import com.lordator.kww.common.util.LogUtils;

/**
 * bindPay绑定支付宝
 * 
 * @ClassName: RBindAlipayRequest
 * 
 */
public class RBindAlipayRequest extends AnRequestBase {

  private static final long serialVersionUID = 1L;

  public RBindAlipayRequest(final String alipayid, final String alipayname) {
    super(true, "/mobile/DuiHuan.aspx", "bindpay");
    // The wire keys differ from the argument names: alipayid is sent as payid and alipayname as
    // payname.
    mRequestParams.add("payid", alipayid);
    mRequestParams.add("payname", alipayname);
    LogUtils.e("req: bindpay", mUrl + "?" + mRequestParams.toString());
  }

}
