/*
 * Builds the config request on mcomm.aspx from device details read through YdApplication and
 * SystemUtil. It passes false as the first base argument, where most requests here pass true.
 */
package com.lordator.kww.common.http.request;

import com.lordator.kww.YdApplication;
import com.lordator.kww.common.Constant;
import com.lordator.kww.common.util.LogUtils;
import com.lordator.kww.common.util.SystemUtil;

/**
 * 初始化配置
 * 
 * @ClassName: RConfigRequest
 * 
 */
public class RConfigRequest extends AnRequestBase implements Constant {

  private static final long serialVersionUID = 1L;

  public RConfigRequest() {
    super(false, "/mobile/mcomm.aspx", "config");
    final YdApplication mApplication = YdApplication.getInstance();
    // Each value is read once at construction, so the request holds the details as they were then.
    // A getter that returns null passes that null straight to add.
    mRequestParams.add("devicemodel", mApplication.getDeviceModel());
    mRequestParams.add("deviceid", mApplication.getDeviceId_2());
    mRequestParams.add("subscriberid", mApplication.getSubscriberId());
    mRequestParams.add("androidid", mApplication.getAndroidId());
    mRequestParams.add("serialid", mApplication.getSerialId());
    // The MAC is taken from stored account data under the key account_mac, not read from the
    // device here.
    mRequestParams.add("mac", mApplication.getAccountData("account_mac"));
    mRequestParams.add("ip", SystemUtil.getLocalHostIp());
    LogUtils.e("req: config", mUrl + "?" + mRequestParams.toString());
  }

}
