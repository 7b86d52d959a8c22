/*
 * Shows the user's phone-binding state and, when no valid number is bound, lets them request an
 * SMS code and bind a number. onCreate builds the views and calls getPhoneStatus, whose result
 * switches between the bound panel and the unbound form; the unbound branch also asks the server
 * for a code to prefill. sendMsgCode starts a 60-second countdown shared through mCounter, which
 * blocks further sends until it ends. doBind posts the number and code, then on success re-runs
 * getPhoneStatus and broadcasts a change. The retry listener on the first-load layout re-enters
 * getPhoneStatus after a failed load.
 */
package com.lordator.kww.activity.my;

import android.content.Intent;
import android.net.Uri;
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
import com.lordator.kww.common.http.request.RBindPhoneRequest;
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

public class BindPhoneActivity extends YdBaseActivity
{
	// 控件

	private TextView mTvResend;
	private TextView mTvRebind;
	private EditText mEtMobile;
	private EditText mEtMsgCode;
	private RelativeLayout mRlCode;
	private LinearLayout mLlBinded;
	private LinearLayout mLlNoBind;
	private TextView mTvPhone;
	private TextView mTvId;
	private EditText mEtRebind;
	private FirstLoadLayout mLlFirstLoad;

	// 变量

	private int mCounter = 0;
	private CountDownTimer mCountDownTimer;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bind_phone);

		initUI();
		getPhoneStatus();
	}

	private void initUI()
	{		
		findViewById(R.id.rl_left).setOnClickListener(this);		
		findViewById(R.id.ll_kefu).setOnClickListener(this);
		findViewById(R.id.ll_kefu2).setOnClickListener(this);

		mEtMobile = (EditText) findViewById(R.id.et_mobile);
		mEtMsgCode = (EditText) findViewById(R.id.et_msg_code);

		mTvResend = (TextView) findViewById(R.id.tv_resend);
		mTvResend.setOnClickListener(this);
		mTvResend.setText("发送验证码");
		
		findViewById(R.id.tv_bind).setOnClickListener(this);

		// A 60 s timer ticking each second; it is only started after the server confirms the code
		// was sent, so a failed send leaves the button usable at once.
		mCountDownTimer = new CountDownTimer(60 * 1000, 1000)
		{
			
			@Override
			public void onTick(long millisUntilFinished)
			{
				// Whole seconds remaining, rounded down: 42300 ms left gives 42, shown as 42".
				mCounter = (int) (millisUntilFinished / 1000);
				mTvResend.setText(mCounter + "\"");
			}
			
			@Override
			public void onFinish()
			{
				mCounter = 0;
				mTvResend.setText("发送验证码");
			}
		};

		mRlCode = (RelativeLayout) findViewById(R.id.rl_msg_code);
		// The code row stays hidden until getValidMsgCode finds no code to prefill.
		mRlCode.setVisibility(View.GONE);

		mLlNoBind = (LinearLayout) findViewById(R.id.ll_no_bind);
		mLlBinded = (LinearLayout) findViewById(R.id.ll_binded);		
		mLlFirstLoad = (FirstLoadLayout) findViewById(R.id.ll_first_load);
		// The retry listener is a field, initialised before onCreate runs, so it is already set
		// here.
		mLlFirstLoad.init(mFirstLoadListner);

		mEtRebind = (EditText) findViewById(R.id.et_new_mobile);

		mTvRebind = (TextView) findViewById(R.id.tv_rebind);
		mTvRebind.setOnClickListener(this);

		mTvPhone = (TextView) findViewById(R.id.tv_phone);

		mTvId = (TextView) findViewById(R.id.tv_id);
		// The user entity may be null, in which case the ID label keeps its layout text.
		if (mYdApplication.getUserEntity() != null)
		{
			mTvId.setText("我的ID:" + mYdApplication.getUserEntity().userid);
		}
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.rl_left:
			// 返回
			onBackPressed();
			break;

		case R.id.tv_rebind:
			// 换绑手机
			goRebind();
			break;
		case R.id.ll_kefu:			
		case R.id.ll_kefu2:
			// 客服
			String url = "mqqwpa://im/chat?chat_type=wpa&uin=123456789";
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			break;
		case R.id.tv_resend:
			sendMsgCode();
			break;
		case R.id.tv_bind:
			doBind();
			break;
		default:
			break;
		}
	}

	private void getPhoneStatus()
	{
		// Inputs are cleared before each status load, including retries and the reload after a
		// successful bind.
		mEtMobile.setText("");
		mEtRebind.setText("");		
		CommManager.getMyInfo(new HttpListner()
		{

			@Override
			public void onSuccess(Object object)
			{
				MyResult myResult = (MyResult) object;
				// Only the first record is read as the current user's profile.
				MyEntity user = myResult.Records.get(0);
				// A number counts as bound only when it is non-empty and exactly 11 characters;
				// any other length shows the bind form instead.
				if (!TextUtils.isEmpty(user.phone)
						&& user.phone.length() == 11)
				{
					mLlBinded.setVisibility(View.VISIBLE);
					mLlNoBind.setVisibility(View.GONE);
					mTvPhone.setText("你已绑定手机"
							+ StringUtil.getHidePhone(user.phone));
				} else
				{
					mLlBinded.setVisibility(View.GONE);
					mLlNoBind.setVisibility(View.VISIBLE);
					// Only the unbound branch fetches a pending code, which may prefill the code
					// field.
					getValidMsgCode();
				}
				mLlFirstLoad.onOk();
			}

			@Override
			public void onFinish()
			{
			}

			@Override
			public void onFail(String message)
			{
				mLlFirstLoad.onErr();				
			}

			@Override
			public void onBegin()
			{
				// Re-initialising the first-load layout here means a retry starts again from its
				// initial loading state.
				mLlFirstLoad.init(mFirstLoadListner);
			}

		}, mContext);
	}
	
	private FirstLoadLayout.FirstLoadListner mFirstLoadListner = new FirstLoadLayout.FirstLoadListner()
    {
        
        @Override
        public void onClickReTry()
        {
            getPhoneStatus();
        }
    };	

	private void sendMsgCode()
	{
		// Sends are ignored while the countdown is running.
		if (mCounter <= 0)
		{
			final String mobile = mEtMobile.getText().toString().trim();

			if (!StringUtil.isMobile(mobile))
			{
				MiscUtil.toastShortShow(mContext, "请填写正确的手机号码");
				return;
			}
			showLoadingDialog(mContext, getResources().getString(R.string.loading));
			// 发送短信
			HttpUtil.post(new RSendMsgCodeRequest(mobile),
					new YdAsyncHttpResponseHandler(mContext, BaseResult.class)
					{

						@Override
						public void onAFinish()
						{
							dismissProgressDialog();
						}

						@Override
						public void onASuccess(BaseResult bresult)
						{
							if (bresult != null && bresult.Message != null)
							{
								// The server's Message is compared case-insensitively with ok; any
								// other text is shown to the user as the error, and a null result
								// or message shows nothing.
								if (bresult.Message.toLowerCase().equals("ok"))
								{
									// 成功
									GoToManager.toAlert1Btns(
											BindPhoneActivity.this, "提示",
											"验证码已发送到手机", "我知道了",
											0);
									mCountDownTimer.start();
								} else
								{
									// 失败
									MiscUtil.toastShortShow(mContext,
											bresult.Message);
								}
							}
						}
					});
		}
	}

	private void doBind()
	{
		final String mobile = mEtMobile.getText().toString().trim();
		String msgCode = mEtMsgCode.getText().toString().trim();

		if (!StringUtil.isMobile(mobile))
		{
			MiscUtil.toastShortShow(mContext, "请填写正确的手机号码");
			return;
		}

		// The code must be exactly 4 characters after trimming; for example 123 or 12345 is
		// rejected before any request is made.
		if (TextUtils.isEmpty(msgCode) || msgCode.length() != 4)
		{
			MiscUtil.toastShortShow(mContext, "请填写正确的验证码");
			return;
		}

		showLoadingDialog(mContext);

		// 绑定手机
		HttpUtil.post(
				new RBindPhoneRequest(mobile, msgCode),
				new YdAsyncHttpResponseHandler(mContext, BaseResult.class)
				{

					@Override
					public void onAFinish()
					{
						dismissProgressDialog();
					}

					@Override
					public void onASuccess(BaseResult bresult)
					{
						if (bresult != null && bresult.Message != null)
						{
							if (bresult.Message.toLowerCase().equals("ok"))
							{
								// 成功
								getPhoneStatus();
								// After the status reload, the broadcast tells other receivers the
								// user's info changed; the alert carries 1001, the same value
								// onActivityResult checks.
								sendBroadcast(new Intent(
										"com.lordator.kww.action_info_changed"));
								GoToManager.toAlert1Btns(BindPhoneActivity.this,
										"提示", "手机绑定成功", "我知道了",
										1001);
							} else
							{
								// 失败
								MiscUtil.toastShortShow(mContext,
										bresult.Message);
							}
						}else
						{
							// A null result or message is reported as a generic bind failure.
							MiscUtil.toastShortShow(mContext,
									"绑定失败");
						}
					}
				});
	}

	private void getValidMsgCode()
	{
		CommManager.getValidMsgCode(new HttpListner()
		{
			@Override
			public void onSuccess(Object object)
			{
				MsgCodeResult resResult = (MsgCodeResult) object;

				MsgCodeEntity entity = resResult.Records.get(0);
				// A non-empty code from the server fills the field and keeps the row hidden, so
				// the user can bind without typing; otherwise the field is emptied and the row
				// shown for manual entry.
				if (entity != null && !TextUtils.isEmpty(entity.phonemsg))
				{
					mEtMsgCode.setText(entity.phonemsg);
					mRlCode.setVisibility(View.GONE);
				} else
				{
					mEtMsgCode.setText("");
					mRlCode.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void onFinish()
			{
				// The dialog opened in onBegin is closed here whether or not the call succeeded.
				dismissProgressDialog();
			}

			@Override
			public void onFail(String message)
			{
			}

			@Override
			public void onBegin()
			{
				showLoadingDialog(mContext);
			}
		}, mContext);
	}

	private void goRebind()
	{
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Only RESULT_OK results are handled; any other result goes straight to the superclass.
		if (resultCode == RESULT_OK)
		{
			switch (requestCode)
			{
			case 16407:
				int res = data.getIntExtra("com.lordator.kww.key_data", 0);
				// The returned 1001 matches the value passed to the bind-success alert, so this
				// branch closes the bind screen and opens PwdActivity.
				if (res == 1001)
				{
					finish();
					startActivity(new Intent(mContext, PwdActivity.class));
				}

				break;

			default:
				break;
			}
		}

		super.onActivityResult(requestCode, resultCode, data);
	}
}
