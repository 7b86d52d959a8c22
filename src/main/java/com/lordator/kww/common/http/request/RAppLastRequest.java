/*
 * Builds the app_last request for earn.aspx. Five integer arguments become decimal string
 * parameters, and the device utdid is added before the full query is logged.
 */
package com.lordator.kww.common.http.request;

import com.lordator.kww.YdApplication;
import com.lordator.kww.common.util.LogUtils;
import com.ta.utdid2.device.UTDevice;

/**
 * app_last功能
 * 
 * @ClassName: RAppLastRequest
 * 
 */
public class RAppLastRequest extends AnRequestBase {

  private static final long serialVersionUID = 1L;

  public RAppLastRequest(final int id, final int adid, final int installflag, final int runflag,
      final int last) {
    super(true, "/mobile/earn.aspx", "app_last");
    mRequestParams.add("id", String.valueOf(id));
    mRequestParams.add("last", String.valueOf(last));
    mRequestParams.add("adid", String.valueOf(adid));
    mRequestParams.add("installflag", String.valueOf(installflag));
    mRequestParams.add("runflag", String.valueOf(runflag));
    // The utdid is read with the application context, so no Activity is needed.
    // YdApplication.getInstance() must already return a live instance.
    String utdid = UTDevice.getUtdid(YdApplication.getInstance().getApplicationContext());
    mRequestParams.add("utdid", utdid);
    LogUtils.e("req: app_last", mUrl + "?" + mRequestParams.toString());
  }

}
