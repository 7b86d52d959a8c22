/*
 * Builds a saveModel request on the game type's page that sends mIndex as a decimal string along
 * with the mName and nStr strings, then logs the query.
 */
package com.lordator.kww.common.http.request;

import com.lordator.kww.common.util.LogUtils;

public class RG28SaveModelRequest extends AnRequestBase
{
  private static final long serialVersionUID = 1L;

  public RG28SaveModelRequest(int gtype, int mIndex, String mName, String nStr)
  {
    super(true, getPageByGType(gtype), "saveModel");
    this.mRequestParams.add("mIndex", mIndex + "");
    this.mRequestParams.add("mName", mName);
    this.mRequestParams.add("nStr", nStr);
    LogUtils.e("req: saveModel", mUrl + "?" + this.mRequestParams.toString());
  }
}
