/*
 * Request for action app_flush on earn.aspx with needLogin set; it sends an ad id, install and run
 * flags, a tag, and a device id read from UTDevice.
 */
package com.lordator.kww.common.http.request;

import com.lordator.kww.YdApplication;
import com.lordator.kww.common.util.LogUtils;
import com.ta.utdid2.device.UTDevice;

public class RAppFlushRequest extends AnRequestBase {
	
	private static final long serialVersionUID = 1L;
	
	public RAppFlushRequest(int adid, int installflag, int runflag, String tag) {
		super(true, "/mobile/earn.aspx", "app_flush");
		mRequestParams.add("adid", String.valueOf(adid));
		mRequestParams.add("installflag", String.valueOf(installflag));
		mRequestParams.add("runflag", String.valueOf(runflag));
		// String.valueOf on a null tag sends the text null rather than leaving the field out.
		mRequestParams.add("tag", String.valueOf(tag));
		String utdid = UTDevice.getUtdid(YdApplication.getInstance().getApplicationContext());
		// The base constructor computed sign over the account-stored utdid; this UTDevice value is
		// added under the same key afterwards and is not part of the signature.
		mRequestParams.add("utdid", utdid);
		LogUtils.e("req: app_flush", mUrl +"?"+ mRequestParams.toString());
		
	}
}
