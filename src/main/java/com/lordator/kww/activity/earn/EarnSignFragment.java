/*
 * Shows a month calendar of sign-in days with a reward for each day, plus a sign-in button, and
 * loads both from the server. onViewCreated wires the views, requests the month list and today's
 * status, then labels the month. Pull-down refresh and the retry action repeat both requests.
 * mAddMonth is the month offset from now; the header label, the list request and the prev/next
 * buttons all share it. A successful sign-in resets the offset to zero and reloads the list and
 * today's status, so the button and the calendar show the new state.
 */
package com.lordator.kww.activity.earn;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lordator.kww.R;
import com.lordator.kww.YdApplication;
import com.lordator.kww.activity.YdBaseFragment;
import com.lordator.kww.adapter.SignAdapter;
import com.lordator.kww.common.http.YdAsyncHttpResponseHandler;
import com.lordator.kww.common.http.request.RSignDoRequest;
import com.lordator.kww.common.http.request.RSignListRequest;
import com.lordator.kww.common.http.request.RSignTodayRequest;
import com.lordator.kww.common.util.HttpUtil;
import com.lordator.kww.common.widget.FirstLoadLayout;
import com.lordator.kww.common.widget.NoScrollGridView;
import com.lordator.kww.common.widget.pullrefresh.PullToRefreshBaseView;
import com.lordator.kww.common.widget.pullrefresh.PullToRefreshScrollView;
import com.lordator.kww.entity.SignDoEntity;
import com.lordator.kww.entity.SignEntity;
import com.lordator.kww.listner.CheckLoginListner;
import com.lordator.kww.listner.LoadingListner;
import com.lordator.kww.manager.CommManager;
import com.lordator.kww.manager.GoToManager;
import com.lordator.kww.result.BaseResult;
import com.lordator.kww.result.SignDoResult;
import com.lordator.kww.result.SignListResult;
import com.lordator.kww.result.SignTodayResult;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 签到
 */
public class EarnSignFragment extends YdBaseFragment implements
		PullToRefreshBaseView.OnRefreshListener {

	/**
	 * Single shared instance handed out by getInstance; every call returns the same fragment
	 * object once it exists.
	 */
	private static EarnSignFragment chargeFragment;

	private PullToRefreshScrollView mPullScrollView;
	private ScrollView mScrollView;

	private NoScrollGridView mGridView;
	private SignAdapter mAdapter;

	private FirstLoadLayout mLlFirstLoad;
	private TextView mTvSignGo;
	private TextView mTvMonth;
	private ImageView mIvPrev;
	private ImageView mIvNext;

	private int mAddMonth = 0;

	private LoadingListner mLoadingListner;
	private CheckLoginListner mCheckLoginListner;

	/**
	 * Creates the instance only on the first call, but rebinds both listeners on every call, so
	 * the latest caller's listeners receive the login and loading events.
	 */
	public static EarnSignFragment getInstance(
			CheckLoginListner checkLoginListner, LoadingListner loadingListner) {
		if (null == chargeFragment) {
			chargeFragment = new EarnSignFragment();
		}

		chargeFragment.setCheckLoginListner(checkLoginListner);
		chargeFragment.setLoadingListner(loadingListner);

		return chargeFragment;
	}

	public EarnSignFragment() {
	}

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_earn_sign, null);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		initUI(view);

		getSignList();
		getSignToday();
		setMonth();
	}

	private void initUI(View view) {
		mPullScrollView = (PullToRefreshScrollView) view
				.findViewById(R.id.sv_sign);
		// The pull-to-refresh wrapper holds an inner ScrollView; the scrollable content layout is
		// inflated separately and added to it here.
		mScrollView = mPullScrollView.getRefreshableView();

		View fragmentView = LayoutInflater.from(getActivity()).inflate(
				R.layout.fragment_earn_sign_cont, null);
		mScrollView.addView(fragmentView);

		mPullScrollView.setOnRefreshListener(this);

		mGridView = (NoScrollGridView) view.findViewById(R.id.gv_sign);

		mAdapter = new SignAdapter(getActivity());
		mGridView.setAdapter(mAdapter);

		TextView mTvSignRule = (TextView) view.findViewById(R.id.tv_sign_rule);
		String signRule = CommManager.getConfigItem("sign_rule");
		// An empty or missing sign_rule config entry hides the rule text but keeps its space in
		// the layout, because INVISIBLE is used rather than GONE.
		if (TextUtils.isEmpty(signRule)) {
			mTvSignRule.setVisibility(View.INVISIBLE);
		} else {
			mTvSignRule.setVisibility(View.VISIBLE);
			mTvSignRule.setText(signRule);
		}

		mTvSignGo = (TextView) view.findViewById(R.id.tv_sign_go);
		// The button stays hidden until getSignToday's onASuccess makes it visible with the right
		// selected state and text.
		mTvSignGo.setVisibility(View.INVISIBLE);
		mTvSignGo.setOnClickListener(this);

		mIvPrev = (ImageView) view.findViewById(R.id.iv_sign_prev);
		mIvNext = (ImageView) view.findViewById(R.id.iv_sign_next);
		mTvMonth = (TextView) view.findViewById(R.id.tv_sign_month);
		mIvPrev.setOnClickListener(this);
		mIvNext.setOnClickListener(this);

		mLlFirstLoad = (FirstLoadLayout) view.findViewById(R.id.ll_first_load);
		// The retry action of the first-load layout repeats both requests, in the reverse order
		// from onViewCreated.
		mLlFirstLoad.init(mFirstLoadListner);
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			CommManager.addTrace(1, "签到", "");
		}
	}

	@Override
	public void onClick(View v) {
		// Every click is checked for login first; when logged out, no button action runs and the
		// login listener is asked instead.
		if (!YdApplication.getInstance().isLoginState()) {
			mCheckLoginListner.onNeedLogin();
		} else {
			switch (v.getId()) {
			case R.id.tv_sign_go:

				CommManager.addTrace(2, "签到", "");
				// Selected means getSignToday found no record for today; when the user has already
				// signed, the click is only traced and no request is sent.
				if (mTvSignGo.isSelected()) {
					doSign();
				}

				break;

			case R.id.iv_sign_prev:
				// Moving the offset, for example from 0 to -1, relabels the header to the previous
				// month and requests that month's list with the new offset.
				mAddMonth--;
				setMonth();
				getSignList();
				break;

			case R.id.iv_sign_next:
				mAddMonth++;
				setMonth();
				getSignList();
				break;

			default:
				break;
			}
		}
	}

	private FirstLoadLayout.FirstLoadListner mFirstLoadListner = new FirstLoadLayout.FirstLoadListner() {
		@Override
		public void onClickReTry() {

			getSignToday();
			getSignList();
		}
	};

	@Override
	public void onPullUpMore() {

	}

	@Override
	public void onPullDownRefresh() {
		getSignList();
		getSignToday();
	}

	@SuppressLint("SimpleDateFormat")
	private void setMonth() {
		// Adds mAddMonth months to the current date and formats the result as year-month; an
		// offset of -2 in March shows January of the same year, and Calendar moves the year when
		// the offset crosses a year boundary.
		Calendar rightNow = Calendar.getInstance();
		rightNow.add(Calendar.MONTH, mAddMonth);
		Date date = rightNow.getTime();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
		mTvMonth.setText(sdf.format(date));
	}

	/**
	 * 获取一个月签到信息
	 * */
	private void getSignList() {
		// mLoadOver is cleared while this request is in flight and set back to true in onAFinish.
		mLoadOver = false;
		HttpUtil.post(
				new RSignListRequest(mAddMonth),
				new YdAsyncHttpResponseHandler(getActivity(),
						SignListResult.class) {
					@Override
					public void onASuccess(BaseResult bresult) {
						SignListResult result = (SignListResult) bresult;
						if (result != null && "OK".equals(result.Message)
								&& result.Records != null
								&& result.Records.size() > 0) {

							// 在月初前补空白格，使第一天对齐到星期
							SignEntity firstEntity = result.Records.get(0);
							int firstDayWeekDay = firstEntity.weekday;
							// Inserting at index 0 shifts the real days to the right; a first day
							// with weekday 3 gets 2 blank cells, and weekday 1 or less gets none.
							for (int i = 0; i < firstDayWeekDay - 1; i++) {
								result.Records.add(0, new SignEntity(1));
							}

							// flag stays -1 until the first record whose isEmpty and exceedday are
							// both 0. From there, each record gets beginReward plus flag times
							// addReward, capped at maxReward, using its own fields. For example,
							// begin 10, add 5 and max 20 give 10, 15, 20, 20. Records before that
							// point keep their existing reward.
							int flag = -1;
							for (int i = 0; i < result.Records.size(); i++) {
								SignEntity entity = result.Records.get(i);
								if (flag < 0
										&& entity.isEmpty == 0
										&& entity.exceedday == 0) {
									flag = 0;
								}

								if (flag >= 0) {
									long tempReward = entity.beginReward + flag
											* entity.addReward;
									if (tempReward > entity.maxReward) {
										tempReward = entity.maxReward;
									}
									entity.reward = tempReward;
									flag++;
								}
							}

							mAdapter.setData(result.Records);

							mLlFirstLoad.onOk();
						} else {
							// A non-OK message or an empty record list is handled like a request
							// error and shows the error state.
							mLlFirstLoad.onErr();
						}
					}

					@Override
					public void onAError() {
						mLlFirstLoad.onErr();
					}

					@Override
					public void onAFinish() {
						// Ends the pull-down animation and marks loading as over, whichever
						// callback ran before it.
						mPullScrollView.onRefreshComplete();
						mLoadOver = true;
					}
				});
	}

	/**
	 * 检查签到状态
	 * */
	private void getSignToday() {
		HttpUtil.post(new RSignTodayRequest(),
				new YdAsyncHttpResponseHandler(getActivity(),
						SignTodayResult.class) {
					@Override
					public void onASuccess(BaseResult bresult) {
						SignTodayResult result = (SignTodayResult) bresult;
						mTvSignGo.setVisibility(View.VISIBLE);
						// A non-empty record list deselects the button so onClick skips doSign; an
						// empty or missing list selects it so the next click signs in.
						if (result != null && result.Records != null
								&& result.Records.size() > 0) {
							mTvSignGo.setSelected(false);
							mTvSignGo.setText("今日已签");
						} else {
							mTvSignGo.setSelected(true);
							mTvSignGo.setText("签到");
						}
					}
				});
	}

	/**
	 * 签到
	 * */
	private void doSign() {
		// The loading listener may be null, so both show here and dismiss in onAFinish are
		// guarded.
		if (mLoadingListner != null) {
			mLoadingListner.show();
		}

		HttpUtil.post(new RSignDoRequest(),
				new YdAsyncHttpResponseHandler(getActivity(),
						SignDoResult.class) {
					@Override
					public void onASuccess(BaseResult bresult) {
						SignDoResult result = (SignDoResult) bresult;
						if (result != null && result.Records != null
								&& result.Records.size() > 0) {
							SignDoEntity entity = result.Records.get(0);

							// After a sign-in, the view returns to the current month and reloads
							// both today's state and the list, then reports the amount from the
							// first record in an alert.
							getSignToday();
							mAddMonth = 0;
							setMonth();
							getSignList();

							GoToManager.toAlert1Btns(getActivity(), "提示",
									"签到成功，获得" + entity.xiandanguding + "闲蛋", "我知道了", 9999);
						}
					}

					@Override
					public void onAFinish() {
						if (mLoadingListner != null) {
							mLoadingListner.dismiss();
						}
					}
				});
	}

	private void setLoadingListner(LoadingListner mLoadingListner) {
		this.mLoadingListner = mLoadingListner;
	}

	public void setCheckLoginListner(CheckLoginListner mCheckLoginListner) {
		this.mCheckLoginListner = mCheckLoginListner;
	}

}
