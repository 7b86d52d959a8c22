/*
 * Lets the signed-in user set a first login password or change an existing one, with an SMS
 * verification code required for either. onCreate builds the views, then getPhoneStatus fetches
 * the account. With no valid mobile number it prompts for binding; otherwise mBinded picks the
 * set-password or change-password form, and getValidMsgCode fills in or reveals that form's code
 * row. sendMsgCode asks for a code and starts a 60-second countdown that blocks resending, and
 * doBind checks the chosen form and submits it. A successful submit reloads the state and raises
 * an alert whose OK result finishes the activity.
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
import com.lordator.kww.common.http.request.RPwdRequest;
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

public class PwdActivity extends YdBaseActivity {
	
	/**
	 * True when the account already has a password; it decides which form's fields doBind reads
	 * and which code row getValidMsgCode fills, and it is only set once getPhoneStatus gets a
	 * reply.
	 */
	private boolean mBinded = false;
	private LinearLayout mLlNoBind;
	private LinearLayout mLlBinded;
	private EditText mEtOld;
	private EditText mEtNew;
	private EditText mEtNewConfirm;
	private RelativeLayout mRlCode1;
	private EditText mEtCode1;
	private TextView mTvInit;
	private FirstLoadLayout mLlFirstLoad;
	private EditText mEtInit;
	private EditText mEtInitConfirm;
	private RelativeLayout mRlCode2;
	private EditText mEtCode2;
	private CountDownTimer mCountDownTimer;
	private TextView mTvResend1;
	private TextView mTvResend2;
	/**
	 * Seconds left on the resend countdown, 0 when idle; sendMsgCode refuses to send while it is
	 * above 0.
	 */
	private int mCounter = 0;
	private TextView mTvId;
	private TextView mTvPhone;
	/**
	 * Phone number from the last account fetch, used by sendMsgCode; it stays null until a fetch
	 * returns a valid mobile number.
	 */
	private String mPhone;
	private TextView mTvTitle;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pwd);
		initUI();
		getPhoneStatus();
	}
	private void initUI() {
		findViewById(R.id.rl_left).setOnClickListener(this);
		mEtOld=(EditText) findViewById(R.id.et_pwd_old);
		mEtNew=(EditText) findViewById(R.id.et_pwd_new);
		mEtNewConfirm=(EditText) findViewById(R.id.et_pwd_new_confirm);
		mEtInit=(EditText) findViewById(R.id.et_pwd_init);
		mEtInitConfirm=(EditText) findViewById(R.id.et_pwd_init_confirm);
		mTvRebind=(TextView) findViewById(R.id.tv_rebind);
		mTvInit=(TextView) findViewById(R.id.tv_init);
		mTvRebind.setOnClickListener(this);
		mTvInit.setOnClickListener(this);
		mRlCode1=(RelativeLayout) findViewById(R.id.rl_msg_code1);
		mRlCode2=(RelativeLayout) findViewById(R.id.rl_msg_code2);
		mRlCode1.setVisibility(View.GONE);
		mRlCode2.setVisibility(View.GONE);
		mEtCode1=(EditText) findViewById(R.id.et_msg_code1);
		mEtCode2=(EditText) findViewById(R.id.et_msg_code2);
		mTvResend1=(TextView) findViewById(R.id.tv_resend1);
		mTvResend2=(TextView) findViewById(R.id.tv_resend2);
		mTvResend1.setOnClickListener(this);
		mTvResend2.setOnClickListener(this);
		mLlNoBind=(LinearLayout) findViewById(R.id.ll_no_bind);
		mLlBinded=(LinearLayout) findViewById(R.id.ll_binded);
		mLlFirstLoad=(FirstLoadLayout) findViewById(R.id.ll_first_load);
		mLlFirstLoad.init(mFirstLoadListner);
		mTvTitle=(TextView) findViewById(R.id.tv_title);
		mTvTitle.setText("设置密码");
		// 60 s countdown with 1 s ticks, started only after the server accepts a send; both resend
		// labels are updated because only one form is visible at a time.
		mCountDownTimer=new CountDownTimer(60000,1000){
			@Override
			public void onTick(long millisUntilFinished) {
				// Whole seconds remaining, truncated, so 59500 ms shows as 59".
				mCounter=(int)(millisUntilFinished/1000);
				mTvResend1.setText(mCounter+"\"");
				mTvResend2.setText(mCounter+"\"");
			}

			@Override
			public void onFinish() {
				// Resetting to 0 unlocks sendMsgCode again.
				mCounter=0;
				mTvResend1.setText("发送验证码");
				mTvResend2.setText("发送验证码");
			}
			
		};
		mTvId=(TextView) findViewById(R.id.tv_id);
		mTvPhone=(TextView) findViewById(R.id.tv_phone);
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
		// Both the set and the change buttons submit through doBind, which uses mBinded to pick
		// the form.
		case R.id.tv_init://修改/设置密码
		case R.id.tv_rebind:
			doBind();
			break;
		default:
			break;
		}
	}
	private FirstLoadLayout.FirstLoadListner mFirstLoadListner = new FirstLoadLayout.FirstLoadListner() {
		@Override
		public void onClickReTry() {
			getPhoneStatus();
		}
	};
	private TextView mTvRebind;
	/**
	 * 判断时候绑定了手机 已绑定获取手机验证码
	 */
	private void getPhoneStatus() {
		// Inputs are cleared on every load, including the reload after a successful submit, so
		// typed passwords do not remain in the form.
		mEtInit.setText("");
		mEtInitConfirm.setText("");
		mEtNew.setText("");
		mEtNewConfirm.setText("");
		mEtOld.setText("");
		CommManager.getMyInfo(new HttpListner() {
			
			@Override
			public void onSuccess(Object object) {
				MyResult result=(MyResult) object;
				MyEntity entity=result.Records.get(0);
				mTvId.setText("我的ID:"+entity.userid);
				mTvPhone.setText("我的手机:"+(TextUtils.isEmpty(entity.phone)?"":entity.phone));
				// A missing or non-mobile phone blocks both forms; the alert carries code 1002,
				// which onActivityResult answers by finishing.
				if(!StringUtil.isMobile(entity.phone)){
					GoToManager.toAlert1Btns(PwdActivity.this,"提示", getResources().getString(R.string.bind_phone),"立即绑定", 1002);
					mLlFirstLoad.onErr();
				}else if(entity.password==0){//未设置密码
					mLlBinded.setVisibility(View.GONE);
					mLlNoBind.setVisibility(View.VISIBLE);
					mBinded=false;
					mPhone=entity.phone;
					mTvTitle.setText("设置登录密码");
					getValidMsgCode();
				}else{//已设置密码
					mLlBinded.setVisibility(View.VISIBLE);
					mLlNoBind.setVisibility(View.GONE);
					mBinded=true;
					mPhone=entity.phone;
					mTvTitle.setText("修改登录密码");
					getValidMsgCode();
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
				mLlFirstLoad.init(mFirstLoadListner);
			}
		},mContext);
	}
	/**
	 * 提交绑定
	 */
	private void doBind() {
		String pwdOld="";
		String pwdNew="";
		String pwdConfirm="";
		String code="";
		// Only the change form has an old password and uses code field 2; in the set form pwdOld
		// stays empty and is still passed to the request.
		if(mBinded){
			pwdOld=mEtOld.getText().toString().trim();
			pwdNew=mEtNew.getText().toString().trim();
			pwdConfirm=mEtNewConfirm.getText().toString().trim();
			code=mEtCode2.getText().toString().trim();
		}else{
			pwdNew=mEtInit.getText().toString().trim();
			pwdConfirm=mEtInitConfirm.getText().toString().trim();
			code=mEtCode1.getText().toString().trim();
		}
		// Checks run in field order and stop at the first failure, so only one toast shows; e.g.
		// new "abc" with confirm "abd" stops at the match check before the code is looked at.
		if(mBinded&&TextUtils.isEmpty(pwdOld)){
			MiscUtil.toastShortShow(mContext, "请填写原始密码");
			return;
		}
		if(TextUtils.isEmpty(pwdNew)){
			MiscUtil.toastShortShow(mContext, "请填写新密码");
			return;
		}
		if(TextUtils.isEmpty(pwdConfirm)){
			MiscUtil.toastShortShow(mContext, "请再次填写新密码");
			return;
		}
		if(!pwdNew.equals(pwdConfirm)){
			MiscUtil.toastShortShow(mContext, "密码填写不一致");
			return;
		}
		if(TextUtils.isEmpty(code)){
			MiscUtil.toastShortShow(mContext, "请填写验证码");
			return;
		}
		showLoadingDialog(mContext);
		// The reply counts as success only when its Message is "ok" in any letter case.
		HttpUtil.post(new RPwdRequest(pwdOld, pwdNew, pwdConfirm, code), new YdAsyncHttpResponseHandler(mContext, BaseResult.class) {
			@Override
			public void onASuccess(BaseResult bresult) {
				if(bresult!=null&&bresult.Message!=null){
					if(bresult.Message.toLowerCase().equals("ok")){//成功
						// Reloading clears the inputs and refreshes mBinded, so after a first
						// password is set the change form appears; the broadcast tells other
						// screens the account info changed, and alert code 1003 leads
						// onActivityResult to finish.
						getPhoneStatus();
						sendBroadcast(new Intent("com.lordator.kww.action_info_changed"));
						GoToManager.toAlert1Btns(PwdActivity.this,"提示", "密码设置成功","我知道了", 1003);
					}else{//失败
						MiscUtil.toastShortShow(mContext, bresult.Message);
					}
				}else{//失败
					MiscUtil.toastShortShow(mContext, "密码设置失败");
				}
			}
			
			@Override
			public void onAFinish() {
				// Runs after success or failure, closing the dialog opened before the post.
				dismissProgressDialog();
			}
			
		});
	}
	/**
	 * 获取验证码
	 */
	private void getValidMsgCode() {
		CommManager.getValidMsgCode(new HttpListner() {
			
			@Override
			public void onSuccess(Object object) {
				MsgCodeResult result=(MsgCodeResult) object;
				MsgCodeEntity codeEntity=result.Records.get(0);
				// Defaults to the set form's row and field and switches to the change form's when
				// mBinded is true.
				RelativeLayout rlLayout=mRlCode1;
				EditText et=mEtCode1;
				if(mBinded){
					rlLayout=mRlCode2;
					et=mEtCode2;
				}
				// When the server already holds a code it is filled in and the row hidden, so the
				// user submits without typing one; otherwise the row is shown with an empty field
				// for a code requested by sendMsgCode.
				if(codeEntity!=null&&!TextUtils.isEmpty(codeEntity.phonemsg)){
					et.setText(codeEntity.phonemsg);
					rlLayout.setVisibility(View.GONE);
				}else{
					et.setText("");
					rlLayout.setVisibility(View.VISIBLE);
				}
				// The page is revealed only here, after both the account fetch and this lookup
				// succeed.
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
	 * 发送验证码
	 */
	private void sendMsgCode() {
		// A running countdown blocks repeat sends.
		if(mCounter>0){
			return;
		}
		// mPhone comes only from the account fetch, so this fails until a fetch with a valid
		// number has succeeded.
		if(!StringUtil.isMobile(mPhone)){
			MiscUtil.toastShortShow(mContext,"请填写手机号码");
			return;
		}
		showLoadingDialog(mContext,getResources().getString(R.string.loading));
		HttpUtil.post(new RSendMsgCodeRequest(mPhone), new YdAsyncHttpResponseHandler(mContext, BaseResult.class) {
			@Override
			public void onASuccess(BaseResult bresult) {
				if(bresult!=null&&bresult.Message!=null){
					if(bresult.Message.toLowerCase().equals("ok")){//成功
						GoToManager.toAlert1Btns(PwdActivity.this,"提示", "验证码已发送到手机","我知道了", 0);
						// The countdown starts only on an "ok" reply; after a refused send the
						// user may try again at once.
						mCountDownTimer.start();
					}else{//失败
						MiscUtil.toastShortShow(mContext, bresult.Message);
					}
				}
					
			}
			
			@Override
			public void onAFinish() {
				dismissProgressDialog();
			}
		});
	}
	
	@Override
	protected void onActivityResult(int arg0, int arg1, Intent arg2) {
		if(arg1==Activity.RESULT_OK){
			switch (arg0) {
			// Button codes 1002 and 1003 are the ones this activity passes to toAlert1Btns for the
			// bind prompt and the success alert; any other code, such as the 0 of the code-sent
			// alert, leaves the screen open.
			case 16407://提示绑定RESULT
				int btnCode=arg2.getIntExtra("com.lordator.kww.key_data", 0);
				if(btnCode==1002){
					finish();
				}else if(btnCode==1003){
					finish();
				}
				break;
			}
		}
		super.onActivityResult(arg0, arg1, arg2);
	}
}
