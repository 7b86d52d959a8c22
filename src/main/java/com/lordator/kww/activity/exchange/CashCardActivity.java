/*
 * Shows an exchange screen where the user picks one cash-card option from a server-supplied list
 * and chooses to pay in xiandan or wandan. initUI builds the views, checkPhone loads the user's
 * phone number, and getChoises fills mFlowLayout with one tappable label per option. Tapping a
 * label sets mChoiseIndex and copies that option's costs into mXiandan and mWandan. The go button
 * either asks the user to bind a phone or opens a confirm alert. The alert's button code comes
 * back through onActivityResult, which then calls goCash or opens BindPhoneActivity.
 */
package com.lordator.kww.activity.exchange;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lordator.kww.R;
import com.lordator.kww.activity.YdBaseActivity;
import com.lordator.kww.activity.my.BindPhoneActivity;
import com.lordator.kww.common.http.YdAsyncHttpResponseHandler;
import com.lordator.kww.common.http.request.RGetCashChoiseRequest;
import com.lordator.kww.common.http.request.RMakePhoneMoneyRequest;
import com.lordator.kww.common.util.HttpUtil;
import com.lordator.kww.common.util.MiscUtil;
import com.lordator.kww.common.util.StringUtil;
import com.lordator.kww.common.util.SystemUtil;
import com.lordator.kww.common.widget.FirstLoadLayout;
import com.lordator.kww.common.widget.FlowLayout;
import com.lordator.kww.common.widget.pullrefresh.PullToRefreshBaseView;
import com.lordator.kww.common.widget.pullrefresh.PullToRefreshScrollView;
import com.lordator.kww.entity.CashChoiseEntity;
import com.lordator.kww.entity.MyEntity;
import com.lordator.kww.listner.HttpListner;
import com.lordator.kww.manager.CommManager;
import com.lordator.kww.manager.GoToManager;
import com.lordator.kww.result.BaseResult;
import com.lordator.kww.result.CashChoiseResult;
import com.lordator.kww.result.MyResult;

import java.util.List;

public class CashCardActivity extends YdBaseActivity implements PullToRefreshBaseView.OnRefreshListener {
	private PullToRefreshScrollView mPullScrollView;
	private ScrollView mScrollView;
	// 支付方式
	private final int PAY_INDEX_XIANDAN = 1, PAY_INDEX_WANDAN = 2;
	/**
	 * Sent as the pay type in RMakePhoneMoneyRequest, and it picks which cost goCheck shows;
	 * initUI's performClick sets it again when the screen opens.
	 */
	private int mPayIndex = PAY_INDEX_XIANDAN; // 1：默认闲蛋，2：玩蛋
	// 闲蛋 玩蛋
	private TextView mTvWandan, mTvXiandan;
	private ImageView mIvWandan, mIvXiandan;
	/**
	 * Costs of the selected option, copied in setTextAfterChoise; both stay 0 until an option is
	 * selected.
	 */
	private long mXiandan, mWandan;
	// 加载
	private FirstLoadLayout mLlFirstLoad;
	// 选择设置 Choise
	private FlowLayout mFlowLayout;
	// 当前选定的下标默认是-1
	private int mChoiseIndex = -1;
	/**
	 * Child i of mFlowLayout is built from element i, because getChoises adds one label per record
	 * in list order, so mChoiseIndex indexes both.
	 */
	private List<CashChoiseEntity> mChoiseEntities;
	// 当前的手机号
	private String mMobile;
	// 提示 温馨提示
	private TextView mTvTip;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cash_card);
		// initUI must run first because both request callbacks write to views it looks up.
		initUI();
		checkPhone();
		getChoises();

	}

	private void initUI() {
		mPullScrollView = (PullToRefreshScrollView) findViewById(R.id.sv_exchange);
		mScrollView = mPullScrollView.getRefreshableView();
		// The fragment layout is placed inside the pull-to-refresh ScrollView, which is why the
		// findViewById calls below can reach its views.
		View fragmentView = LayoutInflater.from(mContext).inflate(R.layout.fragment_cash_card, null);
		mScrollView.addView(fragmentView);
		mPullScrollView.setOnRefreshListener(this);

		findViewById(R.id.rl_left).setOnClickListener(this);
		mTvWandan = (TextView) findViewById(R.id.tv_wandan);
		mTvXiandan = (TextView) findViewById(R.id.tv_xiandan);
		mIvWandan = (ImageView) findViewById(R.id.iv_wandan);
		mIvXiandan = (ImageView) findViewById(R.id.iv_xiandan);
		findViewById(R.id.tv_go).setOnClickListener(this);
		// 加载
		mLlFirstLoad = (FirstLoadLayout) findViewById(R.id.ll_first_load);
		mLlFirstLoad.init(mFirstLoadListner);
		// This screen marks the first-load layout as done at once instead of waiting for
		// getChoises.
		mLlFirstLoad.onOk();

		// 标签
		mFlowLayout = (FlowLayout) findViewById(R.id.fl_choise);
		float des = SystemUtil.getDensity(this);
		// Converts 10 and 15 dp to pixels, e.g. at density 2.0 the padding is 20 px vertical and
		// 30 px horizontal.
		mFlowLayout.setVpadding((int) (10 * des));
		mFlowLayout.setHpadding((int) (15 * des));

		// 支付方式
		findViewById(R.id.ll_xiandan).setOnClickListener(this);
		findViewById(R.id.ll_wandan).setOnClickListener(this);
		// Going through onClick sets the default pay type and the selected icon in one place.
		findViewById(R.id.ll_xiandan).performClick();

		// 温馨提示，其中的链接标成蓝色
		mTvTip = (TextView) findViewById(R.id.tv_tip);
		mTvTip.setOnClickListener(this);
		String tip = CommManager.getConfigItem("card_tips");
		String card_url = CommManager.getConfigItem("card_url");
		if (!TextUtils.isEmpty(tip)) {
			if (!TextUtils.isEmpty(card_url)) {
				// Colours only the part of the tip that matches card_url, e.g. a URL of length 10
				// found at index 6 colours characters 6 to 16.
				SpannableString ss = StringUtil.changeColor(tip, tip.indexOf(card_url), tip.indexOf(card_url) + card_url.length(), "#157efb");
				mTvTip.setText(ss);
			} else {
				mTvTip.setText(tip);
			}
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_left:
			onBackPressed();
			break;
		case R.id.tv_go:
			// mMobile is set only when checkPhone succeeds, so the bind prompt appears until a
			// value passes StringUtil.isMobile.
			if (!StringUtil.isMobile(mMobile)) {
				// Button code 1003 returns through onActivityResult, which closes this screen and
				// opens BindPhoneActivity.
				GoToManager.toAlert1Btns(this, "提示", getResources().getString(R.string.bind_phone), "立即绑定", 1003);
			} else {
				goCheck();
			}
			break;
		case R.id.ll_wandan:
			mPayIndex = PAY_INDEX_WANDAN;
			mIvXiandan.setSelected(false);
			mIvWandan.setSelected(true);
			break;
		case R.id.ll_xiandan:
			mPayIndex = PAY_INDEX_XIANDAN;
			mIvXiandan.setSelected(true);
			mIvWandan.setSelected(false);
			break;
		case R.id.tv_tip:
			// The URL is read from config again on each tap, and the tap does nothing when it is
			// empty.
			String card_url = CommManager.getConfigItem("card_url");
			if (TextUtils.isEmpty(card_url)) {
				break;
			}
			Uri uri = Uri.parse(card_url);
			Intent viewIntent = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(viewIntent);
			break;
		default:
			break;
		}
	}

	// 请求自己的信息，判断是否绑定了
	private void checkPhone() {
		// onFinish dismisses this dialog whether the request succeeds or fails.
		showLoadingDialog(mContext);
		CommManager.getMyInfo(new HttpListner() {
			@Override
			public void onSuccess(Object object) {
				MyResult result = (MyResult) object;
				MyEntity entity = result.Records.get(0);
				mMobile = entity.phone;
				if (!StringUtil.isMobile(mMobile)) {
					GoToManager.toAlert1Btns(CashCardActivity.this, "提示", getResources().getString(R.string.bind_phone), "立即绑定", 1003);
				}
			}

			@Override
			public void onFinish() {
				dismissProgressDialog();
			}

			@Override
			public void onBegin() {

			}

			@Override
			public void onFail(String fail) {

			}
		}, mContext);
	}

	/**
	 * Retry reloads the option list.
	 */
	private FirstLoadLayout.FirstLoadListner mFirstLoadListner = new FirstLoadLayout.FirstLoadListner() {
		@Override
		public void onClickReTry() {
			getChoises();
		}
	};

	// 获取选项
	private void getChoises() {
		// Both flags are cleared while the request runs and set again in onAFinish.
		mLoadOver = false;
		mDataOver = false;
		HttpUtil.post(new RGetCashChoiseRequest(9, ""), new YdAsyncHttpResponseHandler(mContext, CashChoiseResult.class) {

			@Override
			public void onASuccess(BaseResult bresult) {
				CashChoiseResult result = (CashChoiseResult) bresult;
				if (result != null && result.Message != null && result.Message.toLowerCase().equals("ok") && result.Records != null
						&& result.Records.size() > 0) {
					// Old labels are removed before the rebuild, so a pull-down refresh replaces
					// the list instead of adding to it.
					mFlowLayout.removeAllViewsInLayout();
					mChoiseEntities = result.Records;
					for (CashChoiseEntity entity : mChoiseEntities) {
						TextView view = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_cash_choise, null);
						view.setText(entity.title);
						// The money tag lets the click handler below find this label's index.
						view.setTag(entity.money);
						view.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
								// Clears every label's selection and finds the tapped label by
								// comparing money tags; if two options have the same money, the
								// last match sets mChoiseIndex.
								for (int i = 0; i < mFlowLayout.getChildCount(); i++) {
									TextView view = (TextView) mFlowLayout.getChildAt(i);
									view.setSelected(false);
									if (v.getTag() != null && v.getTag().toString().equals(view.getTag().toString())) {
										mChoiseIndex = i;
									}
								}
								v.setSelected(true);
								setTextAfterChoise();
							}
						});
						mFlowLayout.addView(view);

					}
					// Selects the first option by default, so mChoiseIndex and the cost texts are
					// set as soon as the list loads.
					mFlowLayout.getChildAt(0).performClick();
				}
			}

			@Override
			public void onAError() {
				super.onAError();
			}

			@Override
			public void onAFinish() {
				mLoadOver = true;
				mDataOver = true;
				// The refresh indicator stops whatever the outcome.
				mPullScrollView.onRefreshComplete();
			}
		});
	}

	// 显示确认对话框
	private void goCheck() {
		// 首先判断选择
		if (mChoiseIndex > -1 && mChoiseEntities != null) {
			CashChoiseEntity choiseEntity = mChoiseEntities.get(mChoiseIndex);
			String alertString = "你确定使用";
			// Shows only the cost in the chosen currency.
			alertString += mPayIndex == PAY_INDEX_WANDAN ? StringUtil.splitNumber(mWandan) + "玩蛋" : StringUtil.splitNumber(mXiandan) + "闲蛋";
			alertString += "兑换" + choiseEntity.title + "吗？";
			// Button code 1001 for confirm is what onActivityResult matches to call goCash.
			GoToManager.toAlert2Btns(this, "提示", alertString, "取消", 0, "确定", 1001);
		} else {
			MiscUtil.toastShortShow(mContext, "正在加载，请稍后再试");
		}
	}

	private void goCash() {
		// Reached only after goCheck has checked mChoiseIndex and the list, since the 1001 code
		// comes from its alert.
		CashChoiseEntity entity = mChoiseEntities.get(mChoiseIndex);
		showLoadingDialog(mContext);
		HttpUtil.post(new RMakePhoneMoneyRequest(entity.id, mPayIndex, "", "", 9), new YdAsyncHttpResponseHandler(mContext,
				BaseResult.class) {
			@Override
			public void onASuccess(BaseResult bresult) {
				if (bresult != null && bresult.Message != null) {
					if (bresult.Message.toLowerCase().equals("ok")) {
						// Receivers listening for this action are told that the user's balances
						// have changed.
						sendBroadcast(new Intent("com.lordator.kww.action_finance_changed"));
						GoToManager.toAlert1Btns(CashCardActivity.this, "提示", "兑换成功！\n" + "客服工作人员会在24小时内处理完成！", "我知道了", 0);
					} else {
						MiscUtil.toastShortShow(mContext, bresult.Message);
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

	@Override
	public void onPullUpMore() {
	}

	@Override
	public void onPullDownRefresh() {
		getChoises();
	}

	// 改变选择之后，改变页面数据
	private void setTextAfterChoise() {
		if (mChoiseIndex > -1 && mChoiseEntities != null) {
			CashChoiseEntity entity = mChoiseEntities.get(mChoiseIndex);
			mXiandan = entity.needxiandan;
			mWandan = entity.needwandan;
			mTvXiandan.setText("需要" + StringUtil.splitNumber(mXiandan) + "闲蛋");
			mTvWandan.setText("需要" + StringUtil.splitNumber(mWandan) + "玩蛋");
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Handles only RESULT_OK; the tapped alert button's code is read from the extra and
		// defaults to 0.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 16407:
				int btnCode = intent.getIntExtra("com.lordator.kww.key_data", 0);
				if (btnCode == 1001) {
					goCash();
				} else if (btnCode == 1003) {
					// This screen finishes before the bind screen opens, so going back from
					// binding does not return here.
					finish();
					startActivity(new Intent(mContext, BindPhoneActivity.class));
				}
				break;
			default:
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, intent);
	}

}
