/*
 * Builds an "appclick" action report. Unlike the other requests, it replaces the host and URL set
 * by the base constructor with a fixed static host. It sends the action name, device details read
 * from the application singleton, the account's stored MAC value and the local IP address.
 */
package com.lordator.kww.common.http.request;

import com.lordator.kww.YdApplication;
import com.lordator.kww.common.util.LogUtils;
import com.lordator.kww.common.util.SystemUtil;

/**
 * 
* Class Name: TraceRequest 
 */
public class TraceRequest extends AnRequestBase {

	private static final long serialVersionUID = 1L;

	public TraceRequest(String actionname) {
		super(false, "/AppAction.aspx", "appclick");

		// Both fields are reassigned after super(), so whatever the base constructor derived from
		// its path is overwritten.
		mHostAddress = "http://static.host.example";
		mUrl = "http://static.host.example/AppAction.aspx";

		YdApplication mApplication = YdApplication.getInstance();
		
		mRequestParams.add("actionname",actionname);
		mRequestParams.add("devicemodel",mApplication.getDeviceModel());
		mRequestParams.add("deviceid",mApplication.getDeviceId_2());
		mRequestParams.add("subscriberid",mApplication.getSubscriberId());
		mRequestParams.add("androidid",mApplication.getAndroidId());
		mRequestParams.add("serialid",mApplication.getSerialId());
		mRequestParams.add("mac",mApplication.getAccountData("account_mac"));
		mRequestParams.add("ip",SystemUtil.getLocalHostIp());
		// idfa is always sent, always with an empty value.
		mRequestParams.add("idfa","");
		
		LogUtils.e("req: appclick", mUrl+"?"+mRequestParams.toString());
	}
}
