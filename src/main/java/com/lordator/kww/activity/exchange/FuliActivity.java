/*
 * Lets the user pick a reward item from a server-loaded grid and redeem it with wandan, provided
 * the account has a valid mobile number. onCreate builds the views, then starts two requests:
 * checkPhone loads the user's phone into mMobile, and getChoises loads the item list and
 * preselects the first item. The selection lives in mChoiseIndex, mChoiseEntities and each
 * entity's isSelected flag, and setTextAfterChoise turns it into the cost text. Tapping go opens a
 * confirmation dialog, and its button code comes back through onActivityResult, where 1001 runs
 * goCash and 1003 opens BindPhoneActivity.
 */
package com.lordator.kww.activity.exchange;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lordator.kww.R;
import com.lordator.kww.activity.YdBaseActivity;
import com.lordator.kww.activity.my.BindPhoneActivity;
import com.lordator.kww.adapter.FuliAdapter;
import com.lordator.kww.common.http.YdAsyncHttpResponseHandler;
import com.lordator.kww.common.http.request.RGetFuliRequest;
import com.lordator.kww.common.http.request.RMakePhoneMoneyRequest;
import com.lordator.kww.common.util.HttpUtil;
import com.lordator.kww.common.util.MiscUtil;
import com.lordator.kww.common.util.StringUtil;
import com.lordator.kww.common.widget.NoScrollGridView;
import com.lordator.kww.common.widget.pullrefresh.PullToRefreshBaseView;
import com.lordator.kww.common.widget.pullrefresh.PullToRefreshScrollView;
import com.lordator.kww.entity.FuliEntity;
import com.lordator.kww.entity.MyEntity;
import com.lordator.kww.listner.HttpListner;
import com.lordator.kww.manager.CommManager;
import com.lordator.kww.manager.GoToManager;
import com.lordator.kww.result.BaseResult;
import com.lordator.kww.result.FuliResult;
import com.lordator.kww.result.MyResult;

import java.util.List;

public class FuliActivity extends YdBaseActivity implements
		AdapterView.OnItemClickListener, PullToRefreshBaseView.OnRefreshListener {

	private PullToRefreshScrollView mPullScrollView;
	private ScrollView mScrollView;
	private NoScrollGridView mGridView;
	private FuliAdapter mAdapter;
	private TextView mTvXiandan, mTvWandan;
	private ImageView mIvXiandan, mIvWandan;
	/**
	 * Position in mChoiseEntities of the highlighted item, or -1 until the list loads;
	 * setTextAfterChoise and goCheck do nothing with the selection while it is -1.
	 */
	private int mChoiseIndex = -1;
	private List<FuliEntity> mChoiseEntities;
	/**
	 * mWandan is the cost of the selected item, written by setTextAfterChoise and read back by
	 * goCheck for the confirmation text.
	 */
	private long mWandan, mXiandan;
	/**
	 * Stays null until checkPhone succeeds, so tapping go before then shows the bind-phone prompt
	 * instead of the confirmation.
	 */
	private String mMobile;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fuli);
		initUI();
		checkPhone();
		getChoises();
	}

	private void initUI() {
		mPullScrollView = (PullToRefreshScrollView) findViewById(R.id.sv_exchange);
		mScrollView = mPullScrollView.getRefreshableView();
		View fragmentView = LayoutInflater.from(mContext).inflate(
				R.layout.fragment_fuli, null);
		mScrollView.addView(fragmentView);
		mPullScrollView.setOnRefreshListener(this);

		mGridView = (NoScrollGridView) findViewById(R.id.gv_data);
		mAdapter = new FuliAdapter(mContext);
		mGridView.setAdapter(mAdapter);
		mGridView.setOnItemClickListener(this);
		mTvWandan = (TextView) findViewById(R.id.tv_wandan);

		mIvWandan = (ImageView) findViewById(R.id.iv_wandan);

		// The wandan icon starts in its selected state.
		mIvWandan.setSelected(true);

		findViewById(R.id.rl_left).setOnClickListener(this);
		findViewById(R.id.tv_go).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_left:
			onBackPressed();
			break;
		case R.id.tv_go:
			// Only a number accepted by StringUtil.isMobile allows redemption; otherwise the alert
			// carries code 1003, which onActivityResult handles.
			if (StringUtil.isMobile(mMobile)) {
				goCheck();
			} else {
				GoToManager.toAlert1Btns(
						this,
						"提示",
						getResources().getString(R.string.bind_phone),
						"立即绑定",
						1003);
			}
			break;
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		mChoiseIndex = position;
		// Clearing every flag before setting one keeps exactly one item highlighted, matching
		// mChoiseIndex.
		mAdapter.clearChoise();
		mAdapter.getItem(position).isSelected = true;
		mAdapter.notifyDataSetChanged();
		setTextAfterChoise();

	}

	private void checkPhone() {
		showLoadingDialog(mContext);
		CommManager.getMyInfo(new HttpListner() {

			@Override
			public void onSuccess(Object object) {
				MyResult result = (MyResult) object;
				// Reads the first record as the current user.
				MyEntity entity = result.Records.get(0);
				mMobile = entity.phone;
				if (!StringUtil.isMobile(mMobile)) {
					GoToManager
							.toAlert1Btns(
									FuliActivity.this,
									"提示",
									getResources().getString(
											R.string.bind_phone),
									"立即绑定",
									1003);
				}
			}

			@Override
			public void onFinish() {
				dismissProgressDialog();
			}

			@Override
			public void onFail(String text) {

			}

			@Override
			public void onBegin() {

			}
		}, mContext);
	}

	private void getChoises() {
		// Both base-class flags stay false while the request is in flight and are set back to true
		// in onAFinish.
		mLoadOver = false;
		mDataOver = false;
		HttpUtil.post(new RGetFuliRequest(), new YdAsyncHttpResponseHandler(
				mContext, FuliResult.class) {

			@Override
			public void onASuccess(BaseResult bresult) {
				FuliResult result = (FuliResult) bresult;
				// The list is accepted only when Message equals "ok" ignoring case and at least
				// one record exists; otherwise the previous list and selection are kept.
				if (result != null && result.Message != null
						&& result.Message.toLowerCase().equals("ok")
						&& result.Records != null && result.Records.size() > 0) {
					mChoiseEntities = result.Records;
					// The first item is preselected so the cost shows at once. For example,
					// needwandan 5000 gives "需要" + splitNumber(5000) + "玩蛋".
					mChoiseIndex = 0;
					mChoiseEntities.get(mChoiseIndex).isSelected = true;
					mAdapter.setData(mChoiseEntities);
					setTextAfterChoise();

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
				// Runs after success or error and ends the pull-to-refresh state either way.
				mPullScrollView.onRefreshComplete();
			}
		});
	}

	/**
	 * 选择后设置文字
	 */
	private void setTextAfterChoise() {
		if (mChoiseIndex > -1 && mChoiseEntities != null) {
			FuliEntity entity = mChoiseEntities.get(mChoiseIndex);
			mWandan = entity.needwandan;
			mTvWandan.setText("需要" + StringUtil.splitNumber(mWandan) + "玩蛋");
		}
	}

	private void goCheck() {
		if (mChoiseIndex > -1 && mChoiseEntities != null) {

			FuliEntity entity = mChoiseEntities.get(mChoiseIndex);
			String alertString = "";
			// Builds "你确定使用{cost}玩蛋兑换{title}吗？" from the stored cost and the selected item's
			// title.
			alertString += "你确定使用"
					+ StringUtil.splitNumber(mWandan)
					+ "玩蛋";
			alertString += "兑换";
			alertString += entity.title;
			alertString += "吗？";

			// The cancel button carries code 0 and confirm carries 1001; onActivityResult compares
			// these codes against the key_data extra.
			GoToManager.toAlert2Btns(
					this,
					"提示",
					alertString,
					"取消",
					0,
					"确定",
					1001);
		} else {
			MiscUtil.toastShortShow(mContext, "正在加载，请稍后再试");
		}
	}

	private void goCash() {
		// Runs only after goCheck has passed its selection check and the user has confirmed.
		FuliEntity entity = mChoiseEntities.get(mChoiseIndex);
		showLoadingDialog(mContext);
		HttpUtil.post(new RMakePhoneMoneyRequest(entity.id, 1, "", "",
				10), new YdAsyncHttpResponseHandler(mContext,
				BaseResult.class) {
			@Override
			public void onASuccess(BaseResult bresult) {
				if (bresult != null && bresult.Message != null) {
					if (bresult.Message.toLowerCase().equals("ok")) {
						// Success announces a finance change with this broadcast action, then
						// shows the success dialog activity.
						sendBroadcast(new Intent(
								"com.lordator.kww.action_finance_changed"));
						startActivity(new Intent(mContext,
								DialogFuliOkActivity.class));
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
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Only RESULT_OK with request code 16407 is handled. A missing key_data defaults to 0,
		// which, like the cancel code 0, matches neither branch.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 16407:
				int btnCode = intent.getIntExtra(
						"com.lordator.kww.key_data", 0);
				if (btnCode == 1001) {
					goCash();
				} else if (btnCode == 1003) {
					// Finishing first means going back from BindPhoneActivity does not return to
					// this screen.
					finish();
					startActivity(new Intent(mContext, BindPhoneActivity.class));
				}
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, intent);
	}

	@Override
	public void onPullDownRefresh() {

	}

	@Override
	public void onPullUpMore() {

	}

}
