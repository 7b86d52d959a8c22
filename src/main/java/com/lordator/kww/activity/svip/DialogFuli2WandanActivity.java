/*
 * Dialog-styled screen where the user enters a card number and password, then either checks the
 * card or charges it. Both actions first require the two trimmed fields, then show a loading
 * dialog, clear the tip line and post a request. The server's Message is written to the tip line.
 * A charge answered with "ok" also broadcasts a finance-changed action.
 */
package com.lordator.kww.activity.svip;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.EditText;
import android.widget.TextView;

import com.lordator.kww.R;
import com.lordator.kww.activity.YdBaseActivity;
import com.lordator.kww.common.http.YdAsyncHttpResponseHandler;
import com.lordator.kww.common.http.request.FuliCardChargeRequest;
import com.lordator.kww.common.http.request.FuliCardCheckRequest;
import com.lordator.kww.common.util.HttpUtil;
import com.lordator.kww.common.util.MiscUtil;
import com.lordator.kww.result.BaseResult;

public class DialogFuli2WandanActivity extends YdBaseActivity {

	private EditText mEtNum;
	private EditText mEtPwd;

	private TextView mTvTip;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_fuli_2_wandan);

		// Centres the window with full width and content height, so the layout sits as a dialog
		// over the previous screen.
		getWindow().setGravity(Gravity.CENTER);
		getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

		initUI();
	}

	private void initUI() {

		findViewById(R.id.tv_check).setOnClickListener(this);
		findViewById(R.id.tv_charge).setOnClickListener(this);
		findViewById(R.id.iv_close).setOnClickListener(this);

		mEtNum = (EditText) findViewById(R.id.et_num);
		mEtPwd = (EditText) findViewById(R.id.et_pwd);

		mTvTip = (TextView) findViewById(R.id.tv_shuoming);
		// The tip starts empty and is filled only from server messages or the charge success text.
		mTvTip.setText("");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_close: {
			onBackPressed();
		}
			break;
		case R.id.tv_check: {
			checkData();
		}
			break;
		case R.id.tv_charge: {
			goCharge();
		}
			break;

		default:
			break;
		}
	}

	private void checkData() {

		String num = mEtNum.getText().toString().trim();
		String pwd = mEtPwd.getText().toString().trim();

		// Both fields must be non-empty after trimming, so whitespace-only input gets the prompt
		// toast and no request is sent.
		if (!TextUtils.isEmpty(num) && !TextUtils.isEmpty(pwd)) {
			showLoadingDialog(mContext);

			// Cleared before sending, so a message from an earlier attempt is not left showing
			// while this one runs.
			mTvTip.setText("");

			HttpUtil.post(new FuliCardCheckRequest(num, pwd), new YdAsyncHttpResponseHandler(mContext,
					BaseResult.class) {

				@Override
				public void onASuccess(BaseResult bresult) {

					BaseResult result = bresult;
					// Any non-null Message is shown as-is; the check has no separate success text.
					if (result != null && result.Message != null) {

						mTvTip.setText(result.Message);

					} else {
						MiscUtil.toastShortShow(mContext, "操作失败");
					}
				}

				@Override
				public void onAError() {
					MiscUtil.toastShortShow(mContext, "操作失败");
				}

				@Override
				public void onAFinish() {
					// Closes the loading dialog opened before the post.
					dismissProgressDialog();
				}
			});
		} else {
			MiscUtil.toastShortShow(mContext, "请输入福利卡信息");
		}
	}

	private void goCharge() {
		String num = mEtNum.getText().toString().trim();
		String pwd = mEtPwd.getText().toString().trim();

		if (!TextUtils.isEmpty(num) && !TextUtils.isEmpty(pwd)) {
			showLoadingDialog(mContext);

			mTvTip.setText("");

			HttpUtil.post(new FuliCardChargeRequest(num, pwd), new YdAsyncHttpResponseHandler(mContext,
					BaseResult.class) {

				@Override
				public void onASuccess(BaseResult bresult) {

					if (bresult != null && bresult.Message != null) {
						// The match ignores case, so "OK" also counts as success; any other
						// message is shown as the reason.
						if (bresult.Message.toLowerCase().equals("ok")) {
							mTvTip.setText("充值成功");

							// Lets any registered receivers react to the balance change, while
							// this screen stays open.
							sendBroadcast(new Intent("com.lordator.kww.action_finance_changed"));
						} else {
							mTvTip.setText(bresult.Message);
						}
					} else {
						MiscUtil.toastShortShow(mContext, "操作失败");
					}
				}

				@Override
				public void onAError() {
					MiscUtil.toastShortShow(mContext, "操作失败");
				}

				@Override
				public void onAFinish() {
					dismissProgressDialog();
				}
			});
		} else {
			MiscUtil.toastShortShow(mContext, "请输入福利卡信息");
		}
	}

}
