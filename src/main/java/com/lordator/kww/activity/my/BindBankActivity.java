/*
 * Sets or changes the user's financial password, protected by an SMS verification code.
 * getPhoneStatus fetches the user profile; if the stored phone is not a valid mobile number it
 * prompts the user to bind one, otherwise it picks the "set" or "change" layout and then
 * getValidMsgCode decides whether the code row is shown. mBinded and mPhone, set by that first
 * request, drive doBind and sendMsgCode later. The first-load layout stays in its loading or error
 * state until both requests succeed, and its retry restarts the whole chain.
 */
package com.lordator.kww.activity.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lordator.kww.R;
import com.lordator.kww.activity.YdBaseActivity;
import com.lordator.kww.common.http.YdAsyncHttpResponseHandler;
import com.lordator.kww.common.http.request.RBankRequest;
import com.lordator.kww.common.http.request.RSendMsgCodeRequest;
import com.lordator.kww.common.util.HttpUtil;
import com.lordator.kww.common.util.MiscUtil;
import com.lordator.kww.common.util.StringUtil;
import com.lordator.kww.common.widget.FirstLoadLayout;
import com.lordator.kww.entity.MsgCodeEntity;
import com.lordator.kww.entity.MyEntity;
import com.lordator.kww.listner.HttpListner;
import com.lordator.kww.manager.CommManager;
import com.lordator.kww.manager.GoToManager;
import com.lordator.kww.result.BaseResult;
import com.lordator.kww.result.MsgCodeResult;
import com.lordator.kww.result.MyResult;

public class BindBankActivity extends YdBaseActivity {
	private LinearLayout mLlNoBind;
	private LinearLayout mLlBinded;
	private EditText mEtOld;
	private EditText mEtNew;
	private EditText mEtNewConfirm;
	private EditText mEtInit;
	private EditText mEtInitConfirm;

	private TextView mTvRebind;
	private TextView mTvInit;
	private RelativeLayout mRlCode1;
	private RelativeLayout mRlCode2;
	private EditText mEtCode1;
	private EditText mEtCode2;
	private TextView mTvResend1;
	private TextView mTvResend2;
	/**
	 * True when the server reports a password already exists; selects the old/new/confirm fields
	 * and code row 2 instead of the initial fields and code row 1.
	 */
	private boolean mBinded = false;
	private CountDownTimer mCountDownTimer;
	/**
	 * Seconds left on the resend countdown; sendMsgCode does nothing while it is above zero.
	 */
	private int mCounter = 0;
	/**
	 * Phone number from the profile, used as the target of sendMsgCode; stays null until
	 * getPhoneStatus succeeds on a valid mobile number.
	 */
	private String mPhone;
	private TextView mTvTitle;
	private FirstLoadLayout mLlFirstLoad;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bank);
		initUI();
		getPhoneStatus();
	}

	private void initUI() {
		findViewById(R.id.rl_left).setOnClickListener(this);
		mEtOld = (EditText) findViewById(R.id.et_pwd_old);
		mEtNew = (EditText) findViewById(R.id.et_pwd_new);
		mEtNewConfirm = (EditText) findViewById(R.id.et_pwd_new_confirm);
		mEtInit = (EditText) findViewById(R.id.et_pwd_init);
		mEtInitConfirm = (EditText) findViewById(R.id.et_pwd_init_confirm);

		mTvRebind = (TextView) findViewById(R.id.tv_rebind);
		mTvInit = (TextView) findViewById(R.id.tv_init);
		mTvRebind.setOnClickListener(this);
		mTvInit.setOnClickListener(this);

		mRlCode1 = (RelativeLayout) findViewById(R.id.rl_msg_code1);
		mRlCode2 = (RelativeLayout) findViewById(R.id.rl_msg_code2);
		mRlCode1.setVisibility(View.GONE);
		mRlCode2.setVisibility(View.GONE);

		mEtCode1 = (EditText) findViewById(R.id.et_msg_code1);
		mEtCode2 = (EditText) findViewById(R.id.et_msg_code2);
		mTvResend1 = (TextView) findViewById(R.id.tv_resend1);
		mTvResend2 = (TextView) findViewById(R.id.tv_resend2);
		mTvResend1.setOnClickListener(this);
		mTvResend2.setOnClickListener(this);

		mLlNoBind = (LinearLayout) findViewById(R.id.ll_no_bind);
		mLlBinded = (LinearLayout) findViewById(R.id.ll_binded);

		mLlFirstLoad = (FirstLoadLayout) findViewById(R.id.ll_first_load);
		// mFirstLoadListner is a field initializer, so it already exists when initUI runs in
		// onCreate.
		mLlFirstLoad.init(mFirstLoadListner);

		mTvTitle = (TextView) findViewById(R.id.tv_title);
		mTvTitle.setText("设置金融密码");
		// A 60-second countdown with one-second ticks, created here but started only after a code
		// is sent successfully.
		mCountDownTimer = new CountDownTimer(60000L,
				1000L) {

			@Override
			public void onTick(long millisUntilFinished) {
				// Integer division truncates, e.g. 45200 ms left gives mCounter 45 and both labels
				// show 45 followed by a double quote.
				mCounter = (int) (millisUntilFinished / 1000L);
				mTvResend1.setText(String.valueOf(mCounter) + "\"");
				mTvResend2.setText(String.valueOf(mCounter) + "\"");
			}

			@Override
			public void onFinish() {
				// Resetting to 0 re-enables sendMsgCode.
				mCounter = 0;
				mTvResend1.setText("发送验证码");
				mTvResend2.setText("发送验证码");
			}
		};
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_left:
			onBackPressed();
			break;

		case R.id.tv_resend1:
		case R.id.tv_resend2:
			sendMsgCode();
			break;

		case R.id.tv_init:
		case R.id.tv_rebind:
			doBind();
			break;
		default:
			break;
		}
	}

	/**
	 * The five password fields are cleared on every call, including the refresh after a successful
	 * change, so stale passwords never remain on screen.
	 */
	private void getPhoneStatus() {
		mEtInit.setText("");
		mEtInitConfirm.setText("");
		mEtNew.setText("");
		mEtNewConfirm.setText("");
		mEtOld.setText("");

		CommManager.getMyInfo(new HttpListner() {

			@Override
			public void onSuccess(Object object) {
				MyResult result = (MyResult) object;
				final MyEntity entity = result.Records.get(0);
				// check bind
				if (!StringUtil.isMobile(entity.phone)) {
					// This alert returns 1002, which onActivityResult turns into finishing the
					// screen; the first-load layout is put in its error state meanwhile.
					GoToManager.toAlert1Btns(BindBankActivity.this, "提示",
							getResources().getString(R.string.bind_phone),
							"立即绑定", 1002);
					mLlFirstLoad.onErr();
				} else {
					// 0 means no password is set yet; any other value is treated as an existing
					// password.
					if (entity.checkpassword == 0) {
						mLlBinded.setVisibility(View.GONE);
						mLlNoBind.setVisibility(View.VISIBLE);
						mBinded = false;
						mPhone = entity.phone;
						mTvTitle.setText("设置金融密码");
						// Called only after mBinded is set, because getValidMsgCode picks the code
						// row and field from it.
						getValidMsgCode();
					} else {
						mLlBinded.setVisibility(View.VISIBLE);
						mLlNoBind.setVisibility(View.GONE);
						mBinded = true;
						mPhone = entity.phone;
						mTvTitle.setText("修改金融密码");
						getValidMsgCode();
					}
				}
			}

			@Override
			public void onFinish() {
			}

			@Override
			public void onFail(String text) {
				mLlFirstLoad.onErr();
			}

			@Override
			public void onBegin() {
				// Resets the first-load layout each time the profile request starts, including
				// after a retry.
				mLlFirstLoad.init(mFirstLoadListner);
			}
		}, mContext);
	}

	/**
	 * Reads from the field set matching mBinded; when setting a first password, pwdOld stays an
	 * empty string and is sent as such.
	 */
	private void doBind() {
		String pwdOld = "";
		String pwdNew = "";
		String pwdConfirm = "";
		String code = "";
		if (mBinded) {
			pwdOld = mEtOld.getText().toString().trim();
			pwdNew = mEtNew.getText().toString().trim();
			pwdConfirm = mEtNewConfirm.getText().toString().trim();
			code = mEtCode2.getText().toString().trim();
		} else {
			pwdNew = mEtInit.getText().toString().trim();
			pwdConfirm = mEtInitConfirm.getText().toString().trim();
			code = mEtCode1.getText().toString().trim();
		}
		// Checks stop at the first failure, e.g. new "abc" and confirm "abd" give the mismatch
		// toast and no request; the code is checked only after the passwords match.
		if (mBinded && TextUtils.isEmpty(pwdOld)) {
			MiscUtil.toastShortShow(mContext, "请填写原始密码");
		} else if (TextUtils.isEmpty(pwdNew)) {
			MiscUtil.toastShortShow(mContext, "请填写新密码");
		} else if (TextUtils.isEmpty(pwdConfirm)) {
			MiscUtil.toastShortShow(mContext, "请再次填写新密码");
		} else if (!pwdNew.equals(pwdConfirm)) {
			MiscUtil.toastShortShow(mContext, "密码填写不一致");
		} else if (TextUtils.isEmpty(code)) {
			MiscUtil.toastShortShow(mContext, "请填写验证码");
		} else {
			showLoadingDialog(mContext);
			HttpUtil.post(new RBankRequest(pwdOld, pwdNew, pwdConfirm, code),
					new YdAsyncHttpResponseHandler(mContext, BaseResult.class) {

						@Override
						public void onASuccess(BaseResult bresult) {
							if (bresult != null && bresult.Message != null) {
								if (bresult.Message.toLowerCase().equals("ok")) {
									// Re-running getPhoneStatus clears the inputs and switches to
									// the "change" layout, since the server now reports a
									// password; the broadcast tells other listeners the user info
									// changed.
									getPhoneStatus();
									sendBroadcast(new Intent(
											"com.lordator.kww.action_info_changed"));
									// Returns code 0, so unlike the phone-binding alert it does
									// not close the screen.
									GoToManager.toAlert1Btns(
											BindBankActivity.this, "提示",
											"密码设置成功", "我知道了", 0);
								} else {
									MiscUtil.toastShortShow(mContext,
											bresult.Message);
								}

							} else {
								MiscUtil.toastShortShow(mContext, "密码设置失败");
							}
						}

						@Override
						public void onAFinish() {
							dismissProgressDialog();
						}
					});
		}
	}

	/**
	 * Decides whether the user must type a code: it targets row and field 1 or 2 according to
	 * mBinded, and it is the only place that calls onOk to end the first-load state.
	 */
	private void getValidMsgCode() {
		CommManager.getValidMsgCode(new HttpListner() {

			@Override
			public void onSuccess(Object object) {
				MsgCodeResult result = (MsgCodeResult) object;
				MsgCodeEntity codeEntity = result.Records.get(0);

				RelativeLayout rlLayout = mRlCode1;
				EditText et = mEtCode1;
				if (mBinded) {
					rlLayout = mRlCode2;
					et = mEtCode2;
				}
				// With no code from the server the row is shown and the field cleared for manual
				// entry; with a code the field is prefilled and the row hidden, so doBind still
				// finds a non-empty code.
				if (codeEntity == null
						|| TextUtils.isEmpty(codeEntity.phonemsg)) {
					et.setText("");
					rlLayout.setVisibility(View.VISIBLE);
				} else {
					et.setText(codeEntity.phonemsg);
					rlLayout.setVisibility(View.GONE);
				}
				mLlFirstLoad.onOk();
			}

			@Override
			public void onFinish() {
			}

			@Override
			public void onFail(String text) {
				mLlFirstLoad.onErr();
			}

			@Override
			public void onBegin() {

			}
		}, mContext);
	}

	/**
	 * Ignores taps while the countdown runs; a null result or null message shows nothing, and only
	 * an "ok" reply starts the 60-second countdown.
	 */
	private void sendMsgCode() {
		if (mCounter <= 0) {
			if (!StringUtil.isMobile(mPhone)) {
				// mPhone comes from the profile, so this toast appears only when the profile load
				// has not yet stored a valid number.
				MiscUtil.toastShortShow(mContext, "请填写手机号码");
			} else {
				showLoadingDialog(mContext,
						getResources().getString(R.string.loading));
				HttpUtil.post(new RSendMsgCodeRequest(mPhone),
						new YdAsyncHttpResponseHandler(mContext,
								BaseResult.class) {

							@Override
							public void onASuccess(BaseResult bresult) {
								if (bresult != null && bresult.Message != null) {
									if (bresult.Message.toLowerCase().equals(
											"ok")) {
										GoToManager.toAlert1Btns(
												BindBankActivity.this, "提示",
												"验证码已发送到手机", "我知道了", 0);
										mCountDownTimer.start();
									} else {
										MiscUtil.toastShortShow(mContext,
												bresult.Message);
									}
								}
							}

							@Override
							public void onAFinish() {
								dismissProgressDialog();
							}
						});
			}
		}
	}

	/**
	 * Retry repeats the full chain from the profile request onward.
	 */
	private FirstLoadLayout.FirstLoadListner mFirstLoadListner = new FirstLoadLayout.FirstLoadListner() {

		@Override
		public void onClickReTry() {
			getPhoneStatus();
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			// result of the alert dialog
			case 16407:
				int code = data.getIntExtra("com.lordator.kww.key_data", 0);
				// 1002 is the code of the bind-phone alert from getPhoneStatus; the success alert
				// returns 0 and is ignored here.
				if (code == 1002) {
					finish();
				}
				break;

			default:
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
