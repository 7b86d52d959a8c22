/*
 * Builds the paged cashlist request on cash.aspx from a page index and a page size.
 */
package com.lordator.kww.common.http.request;

import com.lordator.kww.common.Constant;
import com.lordator.kww.common.util.LogUtils;

/**
 * 支付宝提现历史
 * 
 * @ClassName: RCashListAlipayRequest
 * 
 */
public class RCashListAlipayRequest extends AnRequestBase implements Constant {

  private static final long serialVersionUID = 1L;

  public RCashListAlipayRequest(final int pageIndex, final int pageSize) {
    super(true, "/mobile/cash.aspx", "cashlist");
    // These keys are lowercase, pageindex and pagesize, whereas the RG28 list requests use
    // pageIndex and pageSize. No bounds are checked here.
    mRequestParams.add("pageindex", pageIndex + "");
    mRequestParams.add("pagesize", pageSize + "");
    LogUtils.e("req: cashlist", mUrl + "?" + mRequestParams.toString());
  }

}
