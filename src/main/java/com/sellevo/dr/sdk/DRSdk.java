package com.sellevo.dr.sdk;

import android.app.Activity;
import android.content.Context;

import com.sellevo.dr.adstate.FrameBounds;
import com.sellevo.dr.adstate.Logger;
import com.sellevo.dr.adstate.StringUtil2;
import com.sellevo.dr.config.Config;
import com.sellevo.dr.http.HttpRequest;
import com.sellevo.dr.http.StringCallback;
import com.sellevo.dr.request.ApiRequests;

/**
 * 点入SDK入口: 初始化应用和用户, 上报激活
 */
public final class DRSdk {

	/**
	 * @param activity 调用的Activity
	 * @param isTest 是否测试模式
	 * @param userId 应用内的用户ID
	 */
	public static void initialize(Activity activity, boolean isTest, String userId) {
		ApiRequests.setAppIds(ApiRequests.getAppKey(activity), userId);
		ApiRequests.reportActive(activity, new StringCallback() {
			@Override
			public void callback(String url) {
				HttpRequest.getString(url, new StringCallback() {
					@Override
					public void callback(String result) {
						Logger.info("active: " + result);
					}
				});
			}
		});
	}

	/**
	 * 按当前屏幕尺寸定位广告视图
	 */
	public static void layoutScreen(Context context) {
		FrameBounds frame = StringUtil2.getFrameBounds(context);
		Config.offsetX = frame.width;
		Config.offsetY = frame.height;
	}
}
