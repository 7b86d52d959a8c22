/*
 * Builds the ad_list_new request on earn.aspx without adding parameters.
 */
package com.lordator.kww.common.http.request;

import com.lordator.kww.common.util.LogUtils;

/**
 * ad_list_new
 * 
 * @ClassName: REarnV2Request
 * 
 */
public class REarnV2Request extends AnRequestBase {

  private static final long serialVersionUID = 1L;

  public REarnV2Request() {
    super(true, "/mobile/earn.aspx", "ad_list_new");
    // The logged query is exactly what the base constructor built.
    LogUtils.e("req: ad_list_new", mUrl + "?" + mRequestParams.toString());
  }

}
