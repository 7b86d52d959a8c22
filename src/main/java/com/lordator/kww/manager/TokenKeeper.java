package com.lordator.kww.manager;

import android.content.Context;

import com.lordator.kww.common.util.JsonUtil;
import com.lordator.kww.entity.TokenEntity;

/**
 * 第三方登录授权信息的保存：按登录类型（1 QQ、2 微信、3 微博）存在prefs里
 */
public class TokenKeeper {

	private static final String PREFERENCES_NAME_TOKEN = "preferences_token";

	public static void keepToken(Context context, int loginType, TokenEntity tokenEntity) {
		context.getSharedPreferences(PREFERENCES_NAME_TOKEN, Context.MODE_PRIVATE).edit()
				.putString("token_" + loginType, JsonUtil.getInstance().toJsonString(tokenEntity)).commit();
	}

	public static TokenEntity readQQConnectToken(Context context) {
		return readToken(context, 1);
	}

	public static TokenEntity readWeixin(Context context) {
		return readToken(context, 2);
	}

	public static TokenEntity readSinaWeiboToken(Context context) {
		return readToken(context, 3);
	}

	private static TokenEntity readToken(Context context, int loginType) {
		return JsonUtil.getInstance().parse(
				context.getSharedPreferences(PREFERENCES_NAME_TOKEN, Context.MODE_PRIVATE).getString("token_" + loginType, null),
				TokenEntity.class);
	}
}
