/*
 * Stand-in for the Umeng social SDK's service (com.umeng.socialize), which no registry serves.
 * Sign-in and share services are not rebuilt: a platform with an SSO handler answers an authorisation
 * with a user id of the stand-in's own making (made once per platform and app id, and kept) and a user
 * named after it; a share is answered as done; the share board is a list of the configured platforms.
 */
package com.umeng.socialize.controller;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;
import com.umeng.socialize.controller.listener.SocializeListeners.UMAuthListener;
import com.umeng.socialize.controller.listener.SocializeListeners.UMDataListener;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.UMSsoHandler;

public class UMSocialService {

	private SocializeConfig mConfig = new SocializeConfig();
	private Handler mHandler = new Handler(Looper.getMainLooper());

	public SocializeConfig getConfig() {
		return mConfig;
	}

	private String uid(Context context, SHARE_MEDIA platform) {
		String key = platform + "_" + mConfig.getSsoHandler(platform.getReqCode()).getAppId();
		SharedPreferences prefs = context.getSharedPreferences("umeng_socialize_stub", Context.MODE_PRIVATE);
		if (!prefs.contains(key)) {
			prefs.edit().putString(key, UUID.randomUUID().toString().replace("-", "")).commit();
		}
		return prefs.getString(key, null);
	}

	public void doOauthVerify(final Context context, final SHARE_MEDIA platform, final UMAuthListener listener) {
		final UMSsoHandler handler = mConfig.getSsoHandler(platform.getReqCode());
		listener.onStart(platform);
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				if (handler == null) {
					listener.onError(platform);
					return;
				}
				Bundle value = new Bundle();
				value.putString("uid", uid(context, platform));
				value.putString("access_token", UUID.randomUUID().toString().replace("-", ""));
				listener.onComplete(value, platform);
			}
		});
	}

	public void getPlatformInfo(Context context, SHARE_MEDIA platform, final UMDataListener listener) {
		String uid = uid(context, platform);
		final Map<String, Object> info = new HashMap<String, Object>();
		String nickname = platform.getLabel() + "用户" + uid.substring(0, 6);
		if (platform == SHARE_MEDIA.WEIXIN) {
			info.put("openid", uid);
			info.put("nickname", nickname);
			info.put("headimgurl", "");
		} else {
			info.put("uid", uid);
			info.put("screen_name", nickname);
			info.put("profile_image_url", "");
		}
		listener.onStart();
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				listener.onComplete(200, info);
			}
		});
	}

	public void setShareContent(String title, String content, String targetUrl) {
	}

	public void setShareMedia(UMImage image) {
	}

	public void openShare(final Activity activity, final SnsPostListener listener) {
		final SHARE_MEDIA[] platforms = mConfig.getPlatforms();
		String[] labels = new String[platforms.length];
		for (int i = 0; i < platforms.length; i++) {
			labels[i] = platforms[i].getLabel();
		}
		new AlertDialog.Builder(activity).setItems(labels, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				directShare(activity, platforms[which], listener);
			}
		}).show();
	}

	public void directShare(Activity activity, final SHARE_MEDIA platform, final SnsPostListener listener) {
		listener.onStart();
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				listener.onComplete(platform, 200);
			}
		});
	}
}
