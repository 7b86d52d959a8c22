/*
 * Lets the user bind a payout account (account name plus payee name), first loading any existing
 * binding and locking the fields if one is found. Submitting is a two-step path: check validates
 * the inputs and opens a confirmation dialog, and only the dialog's result, delivered to
 * onActivityResult, triggers doPost. A successful bind shows a toast and closes the screen only
 * when it was opened with the boolean extra set.
 */
package com.lordator.kww.activity.my;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.lordator.kww.R;
import com.lordator.kww.activity.YdBaseActivity;
import com.lordator.kww.activity.exchange.CashListActivity;
import com.lordator.kww.common.http.YdAsyncHttpResponseHandler;
import com.lordator.kww.common.http.request.RBindAlipayRequest;
import com.lordator.kww.common.http.request.RGetAlipayBindRequest;
import com.lordator.kww.common.util.HttpUtil;
import com.lordator.kww.common.util.MiscUtil;
import com.lordator.kww.entity.AlipayBindEntity;
import com.lordator.kww.manager.GoToManager;
import com.lordator.kww.result.AlipayBindResult;
import com.lordator.kww.result.BaseResult;

public class BindAlipayActivity extends YdBaseActivity {

	private EditText mEtAlipay;
	private EditText mEtName;
	/**
	 * Read from the boolean intent extra in onCreate, defaulting to false; when true, a successful
	 * bind finishes this activity instead of leaving it open.
	 */
	private boolean mToClose;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bind_alipay);
		mToClose = getIntent().getBooleanExtra("com.lordator.kww.key_data", false);
		initUI();
		// Runs after initUI because the response handler writes into mEtAlipay and mEtName.
		getBindData();
	}

	private void initUI() {
		findViewById(R.id.rl_left).setOnClickListener(this);
		findViewById(R.id.ll_kefu).setOnClickListener(this);
		mEtAlipay = (EditText) findViewById(R.id.et_alipay);
		mEtName = (EditText) findViewById(R.id.et_name);
		findViewById(R.id.tv_go).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_left:
			onBackPressed();
			break;
		case R.id.tv_go:
			check();
			break;
		case R.id.ll_kefu:
			String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + "123456789";// uin是发送过去的qq号码
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			break;
		default:
			break;
		}
	}

	/**
	 * Validates in order, account first, then payee, showing one toast for the first empty field;
	 * whitespace-only input counts as empty after trim.
	 */
	private void check() {
		final String alipay = mEtAlipay.getText().toString().trim();
		final String name = mEtName.getText().toString().trim();
		if (TextUtils.isEmpty(alipay)) {
			MiscUtil.toastShortShow(mContext, "请填写支付宝账号");
		} else if (TextUtils.isEmpty(name)) {
			MiscUtil.toastShortShow(mContext, "请填写收款人");
		} else {
			// The cancel button returns code 0 and the confirm button returns 1002; the choice
			// comes back through onActivityResult, where 1002 leads to doPost.
			GoToManager.toAlert2Btns(this, "提示", "该支付宝账户将成为你默认提现账户。", "再看看",
					0, "确认", 1002);
		}
	}

	/**
	 * Re-reads the fields rather than taking values from check, because the confirmation dialog
	 * sits between the two calls.
	 */
	private void doPost() {
		final String alipay = mEtAlipay.getText().toString().trim();
		final String name = mEtName.getText().toString().trim();
		showLoadingDialog(mContext);
		HttpUtil.post(new RBindAlipayRequest(alipay, name),
				new YdAsyncHttpResponseHandler(mContext, BaseResult.class) {

					@Override
					public void onASuccess(BaseResult bresult) {
						if (bresult != null && bresult.Message != null) {
							// Success is a case-insensitive match, so "OK" or "Ok" both count; any
							// other non-null message is shown to the user as is.
							if (bresult.Message.toLowerCase().equals("ok")) {
								MiscUtil.toastShortShow(mContext, "绑定成功");
								if (BindAlipayActivity.this.mToClose) {
									BindAlipayActivity.this.finish();
								}
							} else {
								MiscUtil.toastShortShow(mContext,
										bresult.Message);
							}
						} else {
							MiscUtil.toastShortShow(mContext, "绑定失败");
						}
					}

					@Override
					public void onAFinish() {
						// Runs after the response either way, so the loading dialog shown above is
						// always dismissed.
						dismissProgressDialog();
					}
				});
	}

	/**
	 * Only the first record is used, and only when the server message is "ok" and its payid is
	 * non-empty; then both fields are filled and disabled so an existing binding cannot be edited.
	 * Otherwise the fields stay empty and editable.
	 */
	private void getBindData() {
		showLoadingDialog(mContext);
		HttpUtil.post(new RGetAlipayBindRequest(),
				new YdAsyncHttpResponseHandler(mContext,
						AlipayBindResult.class) {

					@Override
					public void onASuccess(BaseResult bresult) {
						AlipayBindResult result = (AlipayBindResult) bresult;
						if (result != null && result.Message != null
								&& result.Message.toLowerCase().equals("ok")) {
							if (result.Records != null && result.Records.size() > 0) {
								AlipayBindEntity entity = result.Records.get(0);
								if (!TextUtils.isEmpty(entity.payid)) {
									mEtAlipay.setText(entity.payid);
									mEtName.setText(entity.payname);
									mEtAlipay.setEnabled(false);
									mEtName.setEnabled(false);
								}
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
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			// result of the alert dialog
			case 16407:
				int code = data.getIntExtra("com.lordator.kww.key_data", 0);
				// 1004 closes this screen and opens the cash list screen; 1002 is the confirm code
				// from check; any other code, including 0, does nothing.
				if (code == 1004) {
					finish();
					startActivity(new Intent(mContext, CashListActivity.class));
				} else if (code == 1002) {
					doPost();
				}
				break;

			default:
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
