/*
 * Static helpers around the account: login and profile requests, SMS code fetch, config lookup,
 * trace logging, binding the push client id and inviter, building signed page URLs, and routing
 * link strings to screens. State is shared through the YdApplication singleton, which holds the
 * current user and a key-value account store used for ids and done-flags. Listener-based requests
 * call onBegin, post through HttpUtil, map the reply to onSuccess or onFail, and leave onFinish to
 * the handler's onAFinish.
 */
package com.lordator.kww.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.lordator.kww.YdApplication;
import com.lordator.kww.activity.OpenRedActivity;
import com.lordator.kww.activity.earn.DanbaoListActivity;
import com.lordator.kww.activity.earn.EarnV2Activity;
import com.lordator.kww.activity.earn.InviteActivity;
import com.lordator.kww.activity.earn.SignActivity;
import com.lordator.kww.activity.exchange.ExchangeActivity;
import com.lordator.kww.activity.g28.G28Activity;
import com.lordator.kww.activity.svip.SVIPActivity;
import com.lordator.kww.common.Constant;
import com.lordator.kww.common.http.YdAsyncHttpResponseHandler;
import com.lordator.kww.common.http.request.LoginRequest;
import com.lordator.kww.common.http.request.MyRequest;
import com.lordator.kww.common.http.request.RApkRequest;
import com.lordator.kww.common.http.request.RBindInviterRequest;
import com.lordator.kww.common.http.request.RSetClientidRequest;
import com.lordator.kww.common.http.request.RValidMsgCodeRequest;
import com.lordator.kww.common.util.HttpUtil;
import com.lordator.kww.common.util.SecurityUtil;
import com.lordator.kww.common.util.SystemUtil;
import com.lordator.kww.entity.ConfigEntity;
import com.lordator.kww.entity.UserEntity;
import com.lordator.kww.listner.HttpListner;
import com.lordator.kww.result.BaseResult;
import com.lordator.kww.result.ConfigResult;
import com.lordator.kww.result.LoginResult;
import com.lordator.kww.result.MsgCodeResult;
import com.lordator.kww.result.MyResult;

import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommManager implements Constant {

	/**
	 * 登陆
	 * @param listner
	 * @param context
	 * @param username
	 * @param pwd
	 */
	public static void login(final HttpListner listner,
			final Context context, final String username, final String pwd) {
		listner.onBegin();
		// The user is cleared before the request, so a failed login leaves nobody logged in.
		YdApplication.getInstance().setUserEntity(null);
		HttpUtil.post(new LoginRequest(username, pwd),
				new YdAsyncHttpResponseHandler(context, LoginResult.class) {
					@Override
					public void onASuccess(BaseResult bresult) {
						LoginResult result = (LoginResult) bresult;
						// A missing reply or message yields an empty failure text; otherwise the
						// server's own message is passed to onFail.
						if (result == null || result.Message == null) {
							listner.onFail("");
						} else if (!result.Message.toLowerCase().equals("ok")
								|| result.Records == null
								|| result.Records.size() <= 0) {
							listner.onFail(result.Message);
						} else {
							UserEntity user = result.Records.get(0);
							// The typed credentials are kept on the entity before it becomes the
							// application's current user.
							user.lgUsername = username;
							user.lgPwd = pwd;
							YdApplication.getInstance().setUserEntity(user);
							listner.onSuccess(bresult);
						}
					}

					@Override
					public void onAError() {
						listner.onFail("");
					}

					@Override
					public void onAFinish() {
						listner.onFinish();
					}
				});
	}
	
	/**
	 * 获取用户信息
	 * @param listner
	 * @param context
	 */
	public static void getMyInfo(final HttpListner listner, Context context) {
		listner.onBegin();
		HttpUtil.post(new MyRequest(), new YdAsyncHttpResponseHandler(context, MyResult.class) {
			@Override
			public void onASuccess(BaseResult bresult) {
				MyResult result = (MyResult) bresult;
				// Same acceptance rule as login: message "ok" in any case and a non-empty record
				// list; the whole result goes to onSuccess.
				if (result == null || result.Message == null || !result.Message.toLowerCase().equals("ok") || result.Records == null || result.Records.size() <= 0) {
					listner.onFail("");
				} else {
					listner.onSuccess(result);
				}
			}
			@Override
			public void onAError() {
				listner.onFail("");
			}
			@Override
			public void onAFinish() {
				listner.onFinish();
			}
		});
	}
	
	/**
	 * 获取短信验证码信息
	 * @param listner
	 * @param context
	 */
	public static void getValidMsgCode(final HttpListner listner, Context context) {
		listner.onBegin();
		HttpUtil.post(new RValidMsgCodeRequest(), new YdAsyncHttpResponseHandler(context, MsgCodeResult.class) {
			@Override
			public void onASuccess(BaseResult bresult) {
				MsgCodeResult result = (MsgCodeResult) bresult;
				if (result == null || result.Message == null || !result.Message.toLowerCase().equals("ok") || result.Records == null || result.Records.size() <= 0) {
					listner.onFail("");
				} else {
					listner.onSuccess(bresult);
				}
			}
			@Override
			public void onAError() {
				listner.onFail("");
			}
			@Override
			public void onAFinish() {
				listner.onFinish();
			}
		});
	}
	
	/**
	 * Linear search of the cached config records; the first entry whose tag equals the argument
	 * wins, and null comes back when config is not loaded or nothing matches.
	 */
	public static String getConfigItem(String tag) {
		String resutl = null;
		ConfigResult configResult = YdApplication.getInstance().getConfig();
		if (configResult != null) {
			for (ConfigEntity entity : configResult.Records) {
				if (entity != null && entity.tag != null && entity.tag.equals(tag)) {
					resutl = entity.cont;
					break;
				}
			}
		}
		return resutl;
	}
	
	/**
	 * 记录轨迹：type 1展示、2点击、3提示
	 */
	public static void addTrace(int type, String name, String extra) {
		// Index 0 gives an empty prefix; type must be 0 to 3, since other values throw
		// ArrayIndexOutOfBoundsException. Example: addTrace(2, "banner", null) records
		// "点击(banner)".
		String[] kinds = { "", "展示", "点击", "提示" };
		TraceManager.add(kinds[type] + "(" + name + ")" + (TextUtils.isEmpty(extra) ? "" : "(" + extra + ")"));
	}

	/**
	 * 绑定个推cid
	 */
	public static void bindClientid(Context context) {
		UserEntity userEntity = YdApplication.getInstance().getUserEntity();
		int userid = (userEntity == null) ? 0 : userEntity.userid;
		String clientid = YdApplication.getInstance().getAccountData("account_clientid");
		// Binding needs both a stored client id and a logged-in user with a nonzero id.
		if (TextUtils.isEmpty(clientid) || userid == 0) {
			return;
		}
		// The done-flag key joins user id and client id, e.g. user 42 with id "abc" gives
		// "account_client_bind42_abc", so a new client id or another user binds again.
		boolean isbind = YdApplication.getInstance().getAccountData("account_client_bind" + userEntity.userid + "_" + clientid, false);
		if (isbind) {
			return;
		}
		HttpUtil.post(new RSetClientidRequest(), new YdAsyncHttpResponseHandler(context, BaseResult.class) {
			@Override
			public void onASuccess(BaseResult bresult) {
				if (bresult == null || bresult.Message == null || !bresult.Message.toLowerCase().equals("ok")) {
					return;
				} else {
					// The flag is set only on an "ok" reply; any other outcome leaves it unset, so
					// the next call sends the request again.
					YdApplication.getInstance().setAccountData("account_client_bind" + userEntity.userid + "_" + clientid, true);
				}
			}
		});
	}
	
	/**
	 * 上报apk请求，成功后按用户和版本记录标志位
	 * @param context
	 */
	public static void requestApk(Context context) {
		// Without a logged-in user nothing is sent.
		final UserEntity userEntity = YdApplication.getInstance().getUserEntity();
		if (userEntity == null) {
			return;
		}
		HttpUtil.post(new RApkRequest(), new YdAsyncHttpResponseHandler(context, BaseResult.class) {
			@Override
			public void onASuccess(BaseResult bresult) {
				if (bresult == null || bresult.Message == null || !bresult.Message.toLowerCase().equals("ok")) {
					return;
				} else {
					// The flag key holds the user id and app version code, e.g. user 42 at version
					// 7 gives "account_apk_request42_7"; this method only writes it and never
					// reads it.
					int version = SystemUtil.getAppVersionCode(context);
					YdApplication.getInstance().setAccountData("account_apk_request" + userEntity.userid + "_" + version,
							true);
				}
			}
		});
	}
	
	//绑定邀请人关系
	public static void bindInviter(int inveterid, final HttpListner listner, Context context) {
		// A zero inviter id returns without calling any listener method.
		if (inveterid == 0) {
			return;
		}
		final UserEntity userEntity = YdApplication.getInstance().getUserEntity();
		if (userEntity == null) {
			if (listner != null) {
				listner.onFinish();
			}
			return;
		}
		
		HttpUtil.post(new RBindInviterRequest(inveterid), new YdAsyncHttpResponseHandler(context, BaseResult.class) {
			@Override
			public void onASuccess(BaseResult bresult) {
				// The reply is handed on without checking its message; the listener may be null
				// throughout.
				if (listner != null) {
					listner.onSuccess(bresult);
				}
			}
			@Override
			public void onAError() {
				if (listner != null) {
					listner.onFail("");
				}
			}
			@Override
			public void onAFinish() {
				// The inviter flag is set on finish, so it is recorded whatever the outcome of the
				// request.
				YdApplication.getInstance().setAccountData("account_inviter_bind" + userEntity.userid,
						true);
				if (listner != null) {
					listner.onFinish();
				}
			}
		});
	}
	
	public static String makePageUrl(String loadurl, String adds) {
		YdApplication mApplication = YdApplication.getInstance();
		final UserEntity userEntity = mApplication.getUserEntity();
		loadurl += (loadurl.contains("?") ? "&" : "?");
		loadurl += ("userid=" + ((userEntity == null) ? 0 : userEntity.userid));
		loadurl += ("&version=" + SystemUtil.getAppVersionCode(mApplication));
		loadurl += ("&phonetype=1");
		loadurl += ("&rnd=" + System.currentTimeMillis());
		// Seconds since the epoch, cut to int; the same value goes into the timestamp parameter
		// and the sign hash.
		int timestamp = (int) (System.currentTimeMillis() / 1000);
		loadurl += ("&timestamp=" + timestamp);
		String utdid = mApplication.getAccountData("account_utdid");
		// Only utdid is URL-encoded; the other appended values go in as they are.
		loadurl += ("&utdid=" + URLEncoder.encode(utdid));
		// The signature is the MD5 of a fixed prefix followed by the timestamp digits.
		loadurl += ("&sign=" + SecurityUtil.MD5("SIGN_SALT_PLACEHOLDER" + timestamp));
		loadurl += ("&acc_sign=" + ((userEntity == null) ? "" : userEntity.sign));
		loadurl += ("&pagetype=page");
		loadurl += ("&devicemodel=" + mApplication.getDeviceModel());
		loadurl += ("&deviceid=" + mApplication.getDeviceId_2());
		loadurl += ("&subscriberid=" + mApplication.getSubscriberId());
		loadurl += ("&androidid=" + mApplication.getAndroidId());
		loadurl += ("&serialid=" + mApplication.getSerialId());
		loadurl += ("&mac=" + mApplication.getAccountData("account_mac"));
		loadurl += ("&ip=" + SystemUtil.getLocalHostIp());
		// Appended raw, so a caller's extra parameters need their own leading "&".
		loadurl += adds;
		return loadurl;
	}
	
	/**
	 * Links have the form prefix_rest. "in_" links map the second underscore-separated part to a
	 * screen, e.g. "in_sign" opens SignActivity, and unknown names do nothing. "out_" links take
	 * everything after the first underscore as a URL and open it through GoToManager.toHelp with
	 * an optional title and tobrowser value. Links without an underscore are ignored.
	 */
	public static void linkClick(Activity activity, String link) {
		if (link.contains("_")) {
			String[] keys = link.split("_");
			if (keys.length > 1) {
				if (keys[0].equals("in")) {
					Intent intent = new Intent();
					switch (keys[1]) {
					case "chaihongbao":
						intent.setClass(activity, OpenRedActivity.class);
						break;
					case "exp":
						intent.setClass(activity, DanbaoListActivity.class);
						break;
					case "sign":
						intent.setClass(activity, SignActivity.class);
						break;
					case "wall":
						intent.setClass(activity, EarnV2Activity.class);
						break;
					case "share":
						intent.setClass(activity, InviteActivity.class);
						break;
					case "guess28":
						intent.setClass(activity, G28Activity.class);
						break;
					case "BuySvip":
						intent.setClass(activity, SVIPActivity.class);
						break;
					case "exchange":
						intent.setClass(activity, ExchangeActivity.class);
						break;
					default:
						// A null intent marks an unknown name so that no activity is started.
						intent = null;
						break;
					}
					if (intent != null) {
						activity.startActivity(intent);
					}
				} else if (keys[0].equals("out")) {
					// Cut at the first underscore, so underscores inside the URL survive.
					String url = link.substring(link.indexOf("_") + 1);
					String title = "";
					int tobrowser = 0;
					if (url.contains("title=")) {
						// Lazily matches up to the first "&" after "title=", e.g.
						// "...?title=Help&x=1" gives "Help"; a title with no following "&" is not
						// picked up and stays empty.
						Pattern p = Pattern.compile("title=[^\\^]*?\\&");
						Matcher m = p.matcher(url);
						if (m.find()) {
							title = m.group().replace("title=", "").replace("&", "");
						}
					}
					if (url.contains("tobrowser=")) {
						// One or two digits followed by "&" are required, e.g. "tobrowser=1&"
						// gives 1; a value at the very end of the URL leaves 0.
						Pattern p = Pattern.compile("tobrowser=\\d{1,2}\\&");
						Matcher m = p.matcher(url);
						if (m.find()) {
							tobrowser = Integer.valueOf(m.group().replace("tobrowser=", "").replace("&", ""));
						}
					}
					GoToManager.toHelp(activity, title, tobrowser, url);
				}
			}
		}
	}
	
	/**
	 * Starts a custom-scheme deep link whose encoded URL ends with the group key, appended as
	 * given. Returns true when startActivity does not throw, and false when it does, e.g. when no
	 * app handles the scheme.
	 */
	public static boolean joinQQGroup(Activity activity,String key) {
	    Intent intent = new Intent();
	    intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
	    boolean canJoin = false;
	    try{
	    	activity.startActivity(intent);
	    	canJoin = true;
	    }catch(Exception e){}
	    return canJoin;
	}
}
