/*
 * Converts xiandan into wandan at ten wandan per xiandan. initUI wires the inputs, a live preview
 * of the wandan amount and a banner, and initData loads the account balance into mXiandan. Tapping
 * bind runs alert, which checks the amount against the balance and opens a confirmation with code
 * 1002. When that code returns through onActivityResult, doExec repeats the checks and posts the
 * amount and password. On success, doExec reloads the balance and clears the fields through
 * initData, then broadcasts a finance change.
 */
package com.lordator.kww.activity.exchange;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordator.kww.R;
import com.lordator.kww.activity.YdBaseActivity;
import com.lordator.kww.activity.svip.SVIPActivity;
import com.lordator.kww.common.http.YdAsyncHttpResponseHandler;
import com.lordator.kww.common.http.request.RMakeWandanRequest;
import com.lordator.kww.common.util.HttpUtil;
import com.lordator.kww.common.util.MiscUtil;
import com.lordator.kww.common.util.StringUtil;
import com.lordator.kww.common.util.SystemUtil;
import com.lordator.kww.entity.AccountEntity;
import com.lordator.kww.listner.AccountListner;
import com.lordator.kww.manager.AccountManager;
import com.lordator.kww.manager.GoToManager;
import com.lordator.kww.result.BaseResult;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class MakeWandanActivity extends YdBaseActivity {

	private TextView mTvXiandan, mTvWandan;
	private LinearLayout mLlWandan;
	/**
	 * Balance from the latest account refresh. It is 0 until initData's callback runs, so any
	 * positive amount is refused as insufficient before then.
	 */
	private long mXiandan;
	private ImageView mIvBanner;
	private DisplayImageOptions mDisplayImageOptions;
	private EditText mEtBank, mEtPwd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_make_wandan);
		initUI();
		initData();
	}

	private void initUI() {
		findViewById(R.id.rl_left).setOnClickListener(this);
		findViewById(R.id.rl_right).setOnClickListener(this);

		mEtBank = (EditText) findViewById(R.id.et_bank);
		mEtPwd = (EditText) findViewById(R.id.et_pwd);
		mTvXiandan = (TextView) findViewById(R.id.tv_xiandan);
		mTvWandan = (TextView) findViewById(R.id.tv_wandan);

		mLlWandan = (LinearLayout) findViewById(R.id.ll_wandan);
		// The preview row stays hidden until the amount field holds a positive integer.
		mLlWandan.setVisibility(View.GONE);
		findViewById(R.id.tv_bind).setOnClickListener(this);

		mEtBank.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Live preview. For example, "25" shows "可兑换" + splitNumber(250) + "玩蛋". Empty,
				// zero, negative or unparsable input hides the row.
				String str = s.toString();
				if (!TextUtils.isEmpty(str)) {
					try {
						int i = Integer.parseInt(str);
						if (i > 0) {
							mTvWandan.setText("可兑换"
									+ StringUtil.splitNumber(i * 10) + "玩蛋");
							mLlWandan.setVisibility(View.VISIBLE);
						} else {
							mLlWandan.setVisibility(View.GONE);
						}
					} catch (Exception e) {
						mLlWandan.setVisibility(View.GONE);
					}
				} else {
					mLlWandan.setVisibility(View.GONE);
				}
			}
		});
		mIvBanner = (ImageView) findViewById(R.id.iv_banner);
		ImageLoader.getInstance().displayImage(
				"http://img.appimages.example/app/wandanbanner.png", mIvBanner,
				mDisplayImageOptions);
		// Sizes the banner to the full screen width at a 640:132 ratio using integer division. For
		// example, a width of 1080 gives 1080*132/640 = 222.
		int screenWidth = SystemUtil.getScreenWidthPx(this);
		int height = screenWidth * 132 / 640;
		SystemUtil.setViewSizePx(this, mIvBanner, screenWidth, height);
		mIvBanner.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_left:
			onBackPressed();
			break;
		case R.id.rl_right:
			startActivity(new Intent(mContext, SVIPActivity.class));
			break;
		case R.id.tv_bind:
			alert();
			break;
		case R.id.iv_banner:
			startActivity(new Intent(mContext, SVIPActivity.class));
			break;
		}
	}

	private void initData() {
		// Clears both fields. Because doExec calls this again after a successful exchange, the
		// form also resets after each exchange.
		mEtBank.setText("");
		mEtPwd.setText("");
		AccountManager.refreshData(new AccountListner() {

			@Override
			public void onSuccess(AccountEntity entity) {
				// Kept for the balance comparison in alert and doExec.
				mXiandan = entity.xiandan;
				mTvXiandan.setText("可用闲蛋："
						+ StringUtil.splitNumber(entity.xiandan));
			}

			@Override
			public void onFinish() {
			}

			@Override
			public void onFail() {

			}

			@Override
			public void onBegin() {

			}
		}, mContext);
	}

	private void alert() {
		String itemString = mEtBank.getText().toString().trim();
		mEtPwd.getText().toString().trim();
		if (TextUtils.isEmpty(itemString)) {
			MiscUtil.toastShortShow(mContext, "请填写兑换数量");
		} else {
			long xiandan = Long.parseLong(itemString);
			// An amount equal to the balance is allowed; only a larger one is refused.
			if (xiandan > mXiandan) {
				MiscUtil.toastShortShow(mContext, "你的闲蛋不足");
			} else {
				// Shows the amounts spent and gained, for example 25 xiandan and 250 wandan.
				// Confirm carries code 1002 and cancel carries 0, and onActivityResult acts only
				// on 1002.
				GoToManager
						.toAlert2Btns(
								MakeWandanActivity.this,
								"提示",
								"你要使用"
										+ StringUtil.splitNumber(xiandan)
										+ "闲蛋"
										+ "\n你可以获得"
										+ StringUtil.splitNumber(10 * xiandan)
										+ "玩蛋", "取消", 0,
								"立即兑换",
								1002);
			}
		}

	}

	private void doExec() {
		// The checks are repeated because this runs later from the dialog result and reads the
		// fields as they are then.
		String itemString = mEtBank.getText().toString().trim();
		String pwdString = mEtPwd.getText().toString().trim();
		if (TextUtils.isEmpty(itemString)) {
			MiscUtil.toastShortShow(mContext, "请填写兑换数量");
		} else {
			long xiandan = Long.parseLong(itemString);
			if (xiandan > mXiandan) {
				MiscUtil.toastShortShow(mContext, "你的闲蛋不足");
			} else {
				showLoadingDialog(mContext);
				// Sends the amount together with the entered password; the loading dialog is
				// dismissed in onAFinish whatever the outcome.
				HttpUtil.post(new RMakeWandanRequest(xiandan, pwdString),
						new YdAsyncHttpResponseHandler(mContext,
								BaseResult.class) {

							@Override
							public void onASuccess(BaseResult bresult) {
								if (bresult != null && bresult.Message != null) {
									if (bresult.Message.toLowerCase().equals(
											"ok")) {
										// Refreshes the balance and empties the fields before
										// announcing the change and showing the success alert.
										initData();
										sendBroadcast(new Intent(
												"com.lordator.kww.action_finance_changed"));
										GoToManager
												.toAlert1Btns(
														MakeWandanActivity.this,
														"提示",
														"兑换成功！",
														"我知道了",
														0);

									} else {
										MiscUtil.toastShortShow(mContext,
												bresult.Message);
									}
								} else {
									MiscUtil.toastShortShow(mContext, "兑换失败");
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

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			// Only request code 16407 with button code 1002 triggers the exchange; any other code,
			// including cancel's 0, does nothing.
			case 16407:
				int btnCode = data.getIntExtra(
						"com.lordator.kww.key_data", 0);
				if (btnCode == 1002) {
					doExec();
				}
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

}
