/*
 * Builds the app_downloaded request on earn.aspx for one long id.
 */
package com.lordator.kww.common.http.request;

import com.lordator.kww.common.util.LogUtils;

/**
 * 下载完成 app_downloaded
 * 
 * @ClassName: RDownloadCompleteRequest
 * 
 */
public class RDownloadCompleteRequest extends AnRequestBase {

  private static final long serialVersionUID = 1L;

  public RDownloadCompleteRequest(final long advid) {
    super(true, "/mobile/earn.aspx", "app_downloaded");
    // The value is a long and goes under advid, not adid. The log tag is the class name rather
    // than the action name.
    mRequestParams.add("advid", String.valueOf(advid));
    LogUtils.e("RDownloadCompleteRequest", mUrl + "?" + mRequestParams.toString());
  }

}
