/*
 * Builds a saveMoshi request on the game type's page that sends the number under the key id along
 * with mName and nStr, unlike saveModel, which sends mIndex.
 */
package com.lordator.kww.common.http.request;

import com.lordator.kww.common.util.LogUtils;

public class RG28SaveMoshiRequest extends AnRequestBase
{
  private static final long serialVersionUID = 1L;

  public RG28SaveMoshiRequest(int gtype, int id, String mName, String nStr)
  {
    super(true, getPageByGType(gtype), "saveMoshi");
    this.mRequestParams.add("id", id + "");
    this.mRequestParams.add("mName", mName);
    this.mRequestParams.add("nStr", nStr);
    LogUtils.e("req: saveMoshi", mUrl + "?" + this.mRequestParams.toString());
  }
}
