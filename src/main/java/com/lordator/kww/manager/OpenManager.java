package com.lordator.kww.manager;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import com.lordator.kww.YdApplication;
import com.lordator.kww.common.http.request.RShareFinishRequest;
import com.lordator.kww.common.util.HttpUtil;
import com.lordator.kww.common.util.JsonUtil;
import com.lordator.kww.common.util.LogUtils;
import com.lordator.kww.common.util.MiscUtil;
import com.lordator.kww.entity.TokenEntity;
import com.lordator.kww.entity.UserEntity;
import com.lordator.kww.entity.WeixinUserEntity;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;
import com.umeng.socialize.controller.listener.SocializeListeners.UMAuthListener;
import com.umeng.socialize.controller.listener.SocializeListeners.UMDataListener;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.UMSsoHandler;

import java.util.Map;

/**
 * QQ、微信、微博的授权登录和分享（友盟）
 */
public class OpenManager {

	public interface AuthListener {
		public void onStart();

		public void onSuccess();

		public void onError();

		public void onCancel();
	}

	private Activity mActivity;
	private UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share");

	public OpenManager(Activity activity) {
		mActivity = activity;
		SocializeConfig config = mController.getConfig();
		config.setSsoHandler(new UMSsoHandler(SHARE_MEDIA.QQ, LoginManager.getLoginAppid(1)));
		config.setSsoHandler(new UMSsoHandler(SHARE_MEDIA.WEIXIN, LoginManager.getLoginAppid(2)));
		config.setSsoHandler(new UMSsoHandler(SHARE_MEDIA.SINA, LoginManager.getLoginAppid(3)));
	}

	public void authQQConnect(AuthListener listener) {
		auth(SHARE_MEDIA.QQ, 1, listener);
	}

	public void authWeixin(AuthListener listener) {
		auth(SHARE_MEDIA.WEIXIN, 2, listener);
	}

	public void authSinaWeibo(AuthListener listener) {
		auth(SHARE_MEDIA.SINA, 3, listener);
	}

	// 授权后取用户资料，按登录类型保存
	private void auth(final SHARE_MEDIA platform, final int loginType, final AuthListener listener) {
		mController.doOauthVerify(mActivity, platform, new UMAuthListener() {
			@Override
			public void onStart(SHARE_MEDIA media) {
				listener.onStart();
			}

			@Override
			public void onComplete(Bundle value, SHARE_MEDIA media) {
				if (value == null || TextUtils.isEmpty(value.getString("uid"))) {
					listener.onError();
					return;
				}
				final String uid = value.getString("uid");
				mController.getPlatformInfo(mActivity, platform, new UMDataListener() {
					@Override
					public void onStart() {
					}

					@Override
					public void onComplete(int status, Map<String, Object> info) {
						if (status != 200 || info == null) {
							LogUtils.e("OpenManager.getPlatformInfo", platform + " " + status);
							listener.onError();
							return;
						}
						TokenEntity tokenEntity;
						if (platform == SHARE_MEDIA.WEIXIN) {
							WeixinUserEntity user = JsonUtil.getInstance().parse(JsonUtil.getInstance().toJsonString(info), WeixinUserEntity.class);
							tokenEntity = new TokenEntity(user.openid, user.nickname, user.headimgurl);
						} else {
							tokenEntity = new TokenEntity(uid, (String) info.get("screen_name"), (String) info.get("profile_image_url"));
						}
						TokenKeeper.keepToken(mActivity, loginType, tokenEntity);
						listener.onSuccess();
					}
				});
			}

			@Override
			public void onError(SHARE_MEDIA media) {
				listener.onError();
			}
		});
	}

	public void showShareDialog(String url, String title, String content, String imgUrl) {
		showShareDialog(false, false, url, title, content, imgUrl, null);
	}

	/**
	 * 分享面板
	 * @param onlyWeixin 只分享到微信好友、朋友圈
	 * @param onlyImg 只分享图片（imgUrl/bitmap），不带链接
	 */
	public void showShareDialog(boolean onlyWeixin, boolean onlyImg, String url, String title, String content, String imgUrl, Bitmap bitmap) {
		if (onlyWeixin) {
			mController.getConfig().setPlatforms(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE);
		} else {
			mController.getConfig().setPlatforms(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA);
		}
		mController.setShareContent(title, content, onlyImg ? null : url);
		mController.setShareMedia(bitmap != null ? new UMImage(mActivity, bitmap) : new UMImage(mActivity, imgUrl));
		mController.openShare(mActivity, new ShareListener(url, false));
	}

	/**
	 * 分享到微信朋友圈，未授权时先授权；成功后广播action_share_succ（key_data为微信openid）
	 */
	public void shareSingleWeixin_check_auth(final String url, final String title, final String content, final String imgUrl) {
		if (TokenKeeper.readWeixin(mActivity) != null) {
			shareSingleWeixin(url, title, content, imgUrl);
			return;
		}
		authWeixin(new AuthListener() {
			@Override
			public void onStart() {
			}

			@Override
			public void onSuccess() {
				shareSingleWeixin(url, title, content, imgUrl);
			}

			@Override
			public void onError() {
				MiscUtil.toastShortShow(mActivity, "微信授权失败");
			}

			@Override
			public void onCancel() {
			}
		});
	}

	private void shareSingleWeixin(String url, String title, String content, String imgUrl) {
		mController.setShareContent(title, content, url);
		mController.setShareMedia(new UMImage(mActivity, imgUrl));
		mController.directShare(mActivity, SHARE_MEDIA.WEIXIN_CIRCLE, new ShareListener(url, true));
	}

	// 分享完成：上报分享，微信单独分享时广播
	private class ShareListener implements SnsPostListener {
		private String mUrl;
		private boolean mBroadcast;

		ShareListener(String url, boolean broadcast) {
			mUrl = url;
			mBroadcast = broadcast;
		}

		@Override
		public void onStart() {
		}

		@Override
		public void onComplete(SHARE_MEDIA platform, int eCode) {
			if (eCode != 200) {
				MiscUtil.toastShortShow(mActivity, "分享失败");
				return;
			}
			MiscUtil.toastShortShow(mActivity, "分享成功");
			UserEntity userEntity = YdApplication.getInstance().getUserEntity();
			HttpUtil.post(new RShareFinishRequest(platform.toString(), userEntity == null ? "" : userEntity.nickname, mUrl), null);
			if (mBroadcast) {
				Intent intent = new Intent("com.lordator.kww.action_share_succ");
				intent.putExtra("com.lordator.kww.key_data", TokenKeeper.readWeixin(mActivity).getOpenid());
				mActivity.sendBroadcast(intent);
			}
		}
	}
}
