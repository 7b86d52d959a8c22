/*
 * Lists the SVIP types in a pull-to-refresh scroll view and handles buying them and collecting
 * their payouts. getData fills SVIPTypeAdapter. Tapping an item either opens
 * DialogFuli2WandanActivity or creates a pay order and starts ChargeActivity. The adapter reports
 * collect actions through mVipLingListner, which stores the action, type and day count and then
 * either asks for confirmation through an alert or calls getLingDan at once. onActivityResult
 * closes the loop: a finished charge or a returned alert code leads to getData or getLingDan. A
 * floating hint is shown to each logged-in user until they dismiss it.
 */
package com.lordator.kww.activity.svip;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.lordator.kww.R;
import com.lordator.kww.activity.YdBaseActivity;
import com.lordator.kww.adapter.SVIPTypeAdapter;
import com.lordator.kww.common.http.YdAsyncHttpResponseHandler;
import com.lordator.kww.common.http.request.RGetLingDanRequest;
import com.lordator.kww.common.http.request.RGetPayOrderRequest;
import com.lordator.kww.common.http.request.RGetVipListRequest;
import com.lordator.kww.common.util.HttpUtil;
import com.lordator.kww.common.util.MiscUtil;
import com.lordator.kww.common.widget.FirstLoadLayout;
import com.lordator.kww.common.widget.NoScrollListView;
import com.lordator.kww.common.widget.pullrefresh.PullToRefreshBaseView;
import com.lordator.kww.common.widget.pullrefresh.PullToRefreshScrollView;
import com.lordator.kww.entity.PayOrderEntity;
import com.lordator.kww.entity.SVIPTypeEntity;
import com.lordator.kww.listner.VipLingListner;
import com.lordator.kww.manager.GoToManager;
import com.lordator.kww.result.BaseResult;
import com.lordator.kww.result.PayOrderResult;
import com.lordator.kww.result.VipListResult;

public class SVIPActivity extends YdBaseActivity implements AdapterView.OnItemClickListener,
		PullToRefreshBaseView.OnRefreshListener {

	private PullToRefreshScrollView mPullScrollView;
	private NoScrollListView mListView;

	private ScrollView mScrollView;

	private SVIPTypeAdapter mAdapter;

	private FirstLoadLayout mLlFirstLoad;
	private LinearLayout mLlFloat;

	/**
	 * Set by mVipLingListner and read by getLingDan, which may run later when the confirmation
	 * alert returns; mLingSvip must already be set before getLingDan runs.
	 */
	private String mLingAction;
	private SVIPTypeEntity mLingSvip;
	private int mLingDay;

	private VipLingListner mVipLingListner = new VipLingListner() {

		@Override
		public void onClick(String action, SVIPTypeEntity svip, int day) {

			mLingAction = action;
			mLingSvip = svip;
			mLingDay = day;

			// Day 1 and day 30 each show a two-button alert. Its confirm code 1001 is the value
			// onActivityResult checks under request 16407 before calling getLingDan. Any other day
			// count with "getdan", or any other action, does nothing.
			if (action.equals("getdan") && day == 1) {
				String text = "选择一次全部领取工资（" + svip.onetimes + "闲蛋）";
				text += "\n一次全部领取后，可再次购买；";
				text += "\n确定选择一次全部领取吗？";

				GoToManager.toAlert2Btns(SVIPActivity.this, "提示", text, "取消", 0, "确定", 1001);
			} else if (action.equals("getdan") && day == 30) {

				String text = "选择每日领取工资，可领取30天；";
				text += "\n请到该页面领取每日工资（" + svip.manytimes + "闲蛋）";
				text += "\n如不能按时领取，系统自动存储7日的工资（过期将无法再存储）";
				text += "\n选择后将不可再选择一次全部领取；";
				text += "\n确定选择每日领取吗？";

				GoToManager.toAlert2Btns(SVIPActivity.this, "提示", text, "取消", 0, "确定", 1001);
			} else if (action.equals("gettodaydan")) {

				// Collecting today's payout needs no confirmation and posts at once with the
				// stored values.
				getLingDan();
			}
		}
	};

	private FirstLoadLayout.FirstLoadListner mFirstLoadListner = new FirstLoadLayout.FirstLoadListner() {

		@Override
		public void onClickReTry() {
			getData();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_svip);

		initUI();
		getData();
		// initUI has just hidden the hint, so showFloat can only turn it on.
		showFloat();
	}

	private void initUI() {
		mPullScrollView = (PullToRefreshScrollView) findViewById(R.id.sv_svip);
		mScrollView = mPullScrollView.getRefreshableView();
		// The inflated layout is added to the scroll view before the lookups below, so views
		// inside it are reachable through the activity's findViewById.
		View fragmentView = LayoutInflater.from(mContext).inflate(R.layout.fragment_svip, null);
		mScrollView.addView(fragmentView);

		mPullScrollView.setOnRefreshListener(this);

		mListView = (NoScrollListView) findViewById(R.id.lv_svip);
		// Passing the listener lets the adapter call back with collect actions.
		mAdapter = new SVIPTypeAdapter(mContext, this, mVipLingListner);
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(this);

		findViewById(R.id.rl_left).setOnClickListener(this);
		findViewById(R.id.rl_right).setOnClickListener(this);

		mLlFirstLoad = (FirstLoadLayout) findViewById(R.id.ll_first_load);
		mLlFirstLoad.init(mFirstLoadListner);

		mLlFloat = (LinearLayout) findViewById(R.id.ll_float);
		mLlFloat.setOnClickListener(this);

		mLlFloat.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_left:
			onBackPressed();
			break;
		case R.id.rl_right:
			GoToManager.toHelp(this, 101);
			break;
		case R.id.ll_float:
			// Storing the current userid under account_float_svip marks the hint as dismissed for
			// this user; showFloat compares against this value.
			mYdApplication.setAccountData("account_float_svip",
					new StringBuilder().append(mYdApplication.getUserEntity().userid).toString());
			mLlFloat.setVisibility(View.GONE);
			break;
		}
	}

	@Override
	public void onPullUpMore() {

	}

	@Override
	public void onPullDownRefresh() {
		FLAG = 1;
		if (mPullScrollView != null) {
			mPullScrollView.setToPullDownMode();
			mPullScrollView.setRefreshingInternal(true);
			getData();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Logged-out taps go to login. Id 6 always opens the card dialog. Other items create an
		// order only when status is 1, so any other status ignores the tap.
		if (mYdApplication.isLoginState()) {
			SVIPTypeEntity entity = mAdapter.getItem(position);
			if (entity.id == 6) {
				startActivity(new Intent(mContext, DialogFuli2WandanActivity.class));
			} else {
				if (entity.status == 1) {
					getOrder(entity);
				}
			}
		} else {
			GoToManager.toLogin(this);
		}
	}

	private void getData() {
		mLoadOver = false;
		HttpUtil.post(new RGetVipListRequest(), new YdAsyncHttpResponseHandler(mContext, VipListResult.class) {

			@Override
			public void onASuccess(BaseResult bresult) {
				VipListResult result = (VipListResult) bresult;
				// An empty list is treated like an error, so the retry layout appears.
				if (result != null && result.Records != null && result.Records.size() > 0) {
					mAdapter.setData(result.Records);

					mLlFirstLoad.onOk();
				} else {
					mLlFirstLoad.onErr();
				}
			}

			@Override
			public void onAError() {
				mLlFirstLoad.onErr();
			}

			@Override
			public void onAFinish() {
				mPullScrollView.onRefreshComplete();

				mLoadOver = true;
			}
		});
	}

	private void getOrder(SVIPTypeEntity entity) {
		showLoadingDialog(mContext);
		HttpUtil.post(new RGetPayOrderRequest(entity.id), new YdAsyncHttpResponseHandler(mContext,
				PayOrderResult.class) {

			@Override
			public void onASuccess(BaseResult bresult) {
				PayOrderResult result = (PayOrderResult) bresult;
				// Success needs an "ok" Message in any case and at least one record; the first
				// record supplies the order number.
				if (result != null && result.Message != null && result.Message.toLowerCase().equals("ok")
						&& result.Records != null && result.Records.size() > 0) {

					PayOrderEntity orderEntity = result.Records.get(0);

					Intent intent = new Intent(mContext, ChargeActivity.class);
					intent.putExtra("com.lordator.kww.key_data", entity);
					intent.putExtra("com.lordator.kww.key_value", orderEntity.ordernum);

					// A RESULT_OK return under 16422 reloads the list in onActivityResult.
					startActivityForResult(intent, 16422);
				} else {
					MiscUtil.toastShortShow(mContext, "支付失败");
				}
			}

			@Override
			public void onAFinish() {
				dismissProgressDialog();
			}
		});
	}

	private void getLingDan() {
		showLoadingDialog(mContext);
		HttpUtil.post(new RGetLingDanRequest(mLingAction, mLingSvip.svip, mLingDay), new YdAsyncHttpResponseHandler(
				mContext, BaseResult.class) {

			@Override
			public void onASuccess(BaseResult bresult) {
				if (bresult != null && bresult.Message != null) {
					// On "ok" the alert carries code 1002, which onActivityResult turns into
					// getData. Other messages use code 0, which matches neither branch there.
					if (bresult.Message.toLowerCase().equals("ok")) {
						GoToManager.toAlert1Btns(SVIPActivity.this, "提示", "领取成功", "我知道了", 1002);
					} else {
						GoToManager.toAlert1Btns(SVIPActivity.this, "提示", bresult.Message, "我知道了", 0);
					}
				} else {
					MiscUtil.toastShortShow(mContext, "领取失败");
				}
			}

			@Override
			public void onAFinish() {
				dismissProgressDialog();
			}
		});
	}

	private void showFloat() {
		if (mYdApplication.isLoginState()) {
			String newtask = mYdApplication.getAccountData("account_float_svip");
			// Shown when nothing is stored yet or the stored value is another userid; logged-out
			// users never see it.
			if (TextUtils.isEmpty(newtask)
					|| !newtask.equals(new StringBuilder().append(mYdApplication.getUserEntity().userid).toString())) {
				mLlFloat.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK returns are handled; the super call still runs for every result.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 16422:
				getData();
				break;
			case 16407:
				// Defaults to 0 when the extra is missing, which matches neither branch below.
				int btnCode = data.getIntExtra("com.lordator.kww.key_data", 0);
				if (btnCode == 1001) {
					getLingDan();
				} else if (btnCode == 1002) {
					getData();
				}
				break;
			}
		}

		super.onActivityResult(requestCode, resultCode, data);
	}
}
