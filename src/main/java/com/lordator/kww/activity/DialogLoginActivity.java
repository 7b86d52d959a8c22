package com.lordator.kww.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager.LayoutParams;

import com.lordator.kww.R;
import com.lordator.kww.common.http.YdAsyncHttpResponseHandler;
import com.lordator.kww.common.http.request.RRegisterRequest;
import com.lordator.kww.common.util.HttpUtil;
import com.lordator.kww.common.util.MiscUtil;
import com.lordator.kww.entity.UserEntity;
import com.lordator.kww.result.BaseResult;
import com.lordator.kww.result.LoginResult;
import com.ta.utdid2.device.UTDevice;

/**
 * 登录提示：本机一键登录，或老用户帐号登录
 */
public class DialogLoginActivity extends YdBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_login);
		getWindow().setGravity(Gravity.CENTER);
		getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		findViewById(R.id.tv_login).setOnClickListener(this);
		findViewById(R.id.tv_old).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_login:
			loginByDevice();
			break;
		case R.id.tv_old:
			startActivity(new Intent(mContext, LoginActivity.class));
			finish();
			break;
		}
	}

	private void loginByDevice() {
		showLoadingDialog(mContext);
		HttpUtil.post(new RRegisterRequest(mYdApplication.getInviter(), UTDevice.getUtdid(mContext)), new YdAsyncHttpResponseHandler(mContext, LoginResult.class) {
			@Override
			public void onASuccess(BaseResult bresult) {
				LoginResult result = (LoginResult) bresult;
				if (result != null && result.Message != null && result.Message.toLowerCase().equals("ok") && result.Records != null
						&& result.Records.size() > 0) {
					UserEntity user = result.Records.get(0);
					user.lgUsername = user.userid + "";
					user.lgPwd = user.userid + "";
					mYdApplication.setUserEntity(user);
					sendBroadcast(new Intent("com.lordator.kww.action_login_changed"));
					finish();
				} else {
					MiscUtil.toastShortShow(mContext, result == null || result.Message == null ? "登录失败" : result.Message);
				}
			}

			@Override
			public void onAError() {
				MiscUtil.toastShortShow(mContext, "登录失败");
			}

			@Override
			public void onAFinish() {
				dismissProgressDialog();
			}
		});
	}
}
