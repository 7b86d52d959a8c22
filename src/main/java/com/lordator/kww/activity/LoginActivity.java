/*
 * Signs the user in either with an account and password or through one of three third-party
 * sign-in buttons. The password path goes through CommManager.login. Each third-party path first
 * stores a login type code (1, 2 or 3) and runs the matching OpenManager authorization. On
 * success, checkIsRegistered sends the saved token for that type to the server. Both paths end in
 * onLoginSuccess, which broadcasts a login-changed action and closes the screen. The loading
 * dialog is shown on click and dismissed by the finish, error or cancel callbacks.
 * onActivityResult passes activity results to the sharing library's SSO handler so that
 * authorization can complete.
 */
package com.lordator.kww.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.lordator.kww.R;
import com.lordator.kww.YdApplication;
import com.lordator.kww.activity.my.FindPassActivity;
import com.lordator.kww.common.http.YdAsyncHttpResponseHandler;
import com.lordator.kww.common.http.request.RLoginByOtherRequest;
import com.lordator.kww.common.util.HttpUtil;
import com.lordator.kww.common.util.LogUtils;
import com.lordator.kww.common.util.MiscUtil;
import com.lordator.kww.entity.TokenEntity;
import com.lordator.kww.entity.UserEntity;
import com.lordator.kww.listner.HttpListner;
import com.lordator.kww.manager.CommManager;
import com.lordator.kww.manager.LoginManager;
import com.lordator.kww.manager.OpenManager;
import com.lordator.kww.result.BaseResult;
import com.lordator.kww.result.LoginResult;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;

public class LoginActivity extends YdBaseActivity {


	private EditText mEtPwd;
	private EditText mEtUsername;
	private OpenManager mOpenManager;
	/**
	 * Used only in onActivityResult, to find the SSO handler for a request code.
	 */
	final UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share");

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		initUI();
		mOpenManager = new OpenManager(this);
	}

	private void initUI() {
		// 返回
		findViewById(R.id.rl_left).setOnClickListener(this);
		findViewById(R.id.rl_right).setOnClickListener(this);
		mEtUsername = (EditText) findViewById(R.id.et_username);
		mEtPwd = (EditText) findViewById(R.id.et_password);
		findViewById(R.id.tv_login).setOnClickListener(this);
		findViewById(R.id.iv_login_qq).setOnClickListener(this);
		findViewById(R.id.iv_login_wx).setOnClickListener(this);
		findViewById(R.id.iv_login_wb).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_left:
			LoginActivity.this.finish();
			break;
		case R.id.rl_right:
			startActivity(new Intent(mContext, FindPassActivity.class));
			break;
		case R.id.tv_login:
			doLogin();
			break;
		case R.id.iv_login_qq:// QQ
			// The dialog appears at once, and authorization starts 500 ms later on the main
			// thread.
			showLoadingDialog(mContext);
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					onClickQQConnect();
				}
			}, 500L);
			break;
		case R.id.iv_login_wx:// 微信
			showLoadingDialog(mContext);
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					onClickWeixin();
				}
			}, 500L);
			break;
		case R.id.iv_login_wb:// 微博
			showLoadingDialog(mContext);
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					onClickWeibo();
				}
			}, 500L);
			break;
		default:
			break;
		}
	}

	private void doLogin() {
		String username = mEtUsername.getText().toString().trim();
		String password = mEtPwd.getText().toString().trim();
		// Input that is empty after trimming sends no request and only shows a prompt.
		if (username.length() == 0 || password.length() == 0) {
			dismissProgressDialog();
			MiscUtil.toastShortShow(mContext, "请输入登录帐号和密码");
			return;
		}

		// The listener drives the dialog: onBegin shows it and onFinish hides it. onFail shows the
		// server's text, or a default message when that text is empty.
		CommManager.login(new HttpListner() {
			@Override
			public void onSuccess(Object object) {
				onLoginSuccess();
			}

			@Override
			public void onFinish() {
				LoginActivity.this.dismissProgressDialog();
			}

			@Override
			public void onFail(String text) {
				MiscUtil.toastShortShow(mContext, TextUtils.isEmpty(text) ? "登录失败" : text);
			}

			@Override
			public void onBegin() {
				showLoadingDialog(mContext);
			}
		}, mContext, username, password);
	}

	private void onLoginSuccess() {
		// Any receiver registered for this action is told that the login state changed before the
		// screen closes.
		sendBroadcast(new Intent("com.lordator.kww.action_login_changed"));
		finish();
	}

	private void onClickQQConnect() {
		// The type is saved before authorization because checkIsRegistered reads it back to pick
		// the token. onClickWeixin uses 2 and onClickWeibo uses 3.
		LoginManager.setLoginType(mContext, 1);
		mOpenManager.authQQConnect(new OpenManager.AuthListener() {
			@Override
			public void onSuccess() {
				LogUtils.e("authQQConnect", "onSuccess");
				checkIsRegistered();
			}

			@Override
			public void onStart() {

			}

			@Override
			public void onError() {
				// Only this path shows a toast on error; the other two only log.
				MiscUtil.toastShortShow(mContext, "QQ登录失败");
				LoginActivity.this.dismissProgressDialog();
			}

			@Override
			public void onCancel() {
				LoginActivity.this.dismissProgressDialog();
			}
		});
	}

	private void onClickWeibo() {
		LoginManager.setLoginType(mContext, 3);
		mOpenManager.authSinaWeibo(new OpenManager.AuthListener() {
			@Override
			public void onSuccess() {
				LogUtils.e("LoginMultiActivity.onClickWeibo", "onSuccess");
				checkIsRegistered();
			}

			@Override
			public void onStart() {
				LogUtils.e("LoginMultiActivity.onClickWeibo", "onStart");
			}

			@Override
			public void onError() {
				LogUtils.e("LoginMultiActivity.onClickWeibo", "onError");
				LoginActivity.this.dismissProgressDialog();
			}

			@Override
			public void onCancel() {
				LogUtils.e("LoginMultiActivity.onClickWeibo", "onCancel");
				LoginActivity.this.dismissProgressDialog();
			}
		});
	}

	private void onClickWeixin() {
		LoginManager.setLoginType(mContext, 2);
		mOpenManager.authWeixin(new OpenManager.AuthListener() {
			@Override
			public void onSuccess() {
				LogUtils.e("LoginMultiActivity.onClickWeixin", "onSuccess");
				checkIsRegistered();
			}

			@Override
			public void onStart() {
				LogUtils.e("LoginMultiActivity.onClickWeixin", "onStart");
			}

			@Override
			public void onError() {
				LogUtils.e("LoginMultiActivity.onClickWeixin", "onError");
				LoginActivity.this.dismissProgressDialog();
			}

			@Override
			public void onCancel() {
				LogUtils.e("LoginMultiActivity.onClickWeixin", "onCancel");
				LoginActivity.this.dismissProgressDialog();
			}
		});
	}

	/**
	 * Posts the token's nick, openid and face, plus the app's inviter and channel, for the stored
	 * login type. Success needs a Message equal to "ok" in any letter case and at least one
	 * record; only the first record is used. Every other outcome shows a failure toast. onAFinish
	 * hides the dialog in every case.
	 */
	private void checkIsRegistered() {
		int type = LoginManager.getLoginType(mContext);
		TokenEntity tokenEntity = LoginManager.getTokenByType(mContext, type);
		HttpUtil.post(new RLoginByOtherRequest(type, tokenEntity.getNick(), tokenEntity.getOpenid(), mYdApplication.getInviter(), mYdApplication.getChannel(), tokenEntity.getFace()), new YdAsyncHttpResponseHandler(
				mContext, LoginResult.class) {
			@Override
			public void onASuccess(BaseResult bresult) {
				LoginResult result = (LoginResult) bresult;
				if (result != null && result.Message != null && result.Message.toLowerCase().equals("ok")) {
					if (result.Records != null && result.Records.size() > 0) {
						UserEntity user = result.Records.get(0);
						// The account fields are filled from the user id, so user id 1024 gives
						// "1024" for both.
						user.lgUsername = user.userid + "";
						user.lgPwd = user.userid + "";
						YdApplication.getInstance().setUserEntity(user);
						onLoginSuccess();
					} else {
						MiscUtil.toastShortShow(mContext, "登录失败");
					}
				} else {
					MiscUtil.toastShortShow(mContext, "登录失败");
				}
			}

			@Override
			public void onAFinish() {
				LoginActivity.this.dismissProgressDialog();
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A null handler means none is registered for this request code, so the result is ignored
		// here.
		UMSsoHandler ssoHandler = mController.getConfig().getSsoHandler(requestCode);
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}
}
