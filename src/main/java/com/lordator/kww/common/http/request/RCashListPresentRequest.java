/*
 * Builds the paged presentlist request on DuiHuan.aspx, the same page used by bindpay and docash.
 */
package com.lordator.kww.common.http.request;

import com.lordator.kww.common.Constant;
import com.lordator.kww.common.util.LogUtils;

/**
 * presentlist 兑换记录列表
 * 
 * @ClassName: RCashListPresentRequest
 * 
 */
public class RCashListPresentRequest extends AnRequestBase implements Constant {

  private static final long serialVersionUID = 1L;

  public RCashListPresentRequest(final int pageIndex, final int pageSize) {
    super(true, "/mobile/DuiHuan.aspx", "presentlist");
    // Page 1 with size 20 is sent as "1" and "20" under the lowercase keys. Zero or negative
    // values are passed through as given.
    mRequestParams.add("pageindex", pageIndex + "");
    mRequestParams.add("pagesize", pageSize + "");
    LogUtils.e("req: presentlist", mUrl + "?" + mRequestParams.toString());
  }

}
