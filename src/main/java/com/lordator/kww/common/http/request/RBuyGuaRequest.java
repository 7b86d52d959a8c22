/*
 * Builds the buyguaguale request on Scratch.aspx from an integer type and a count.
 */
package com.lordator.kww.common.http.request;

import com.lordator.kww.common.Constant;
import com.lordator.kww.common.util.LogUtils;

/**
 * 刮刮乐购买
 * 
 * @ClassName: RBuyGuaRequest
 * 
 */
public class RBuyGuaRequest extends AnRequestBase implements Constant {

  private static final long serialVersionUID = 1L;

  public RBuyGuaRequest(final int type, final int num) {
    super(true, "/mobile/Scratch.aspx", "buyguaguale");
    // Both values go out as decimal strings; type 2 and num 5 become "2" and "5". No range check
    // is made here.
    mRequestParams.add("type", type + "");
    mRequestParams.add("num", num + "");
    LogUtils.e("req: buyguaguale", mUrl + "?" + mRequestParams.toString());
  }

}
