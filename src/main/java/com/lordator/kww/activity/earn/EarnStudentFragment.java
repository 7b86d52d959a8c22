/*
 * Shows the user's referral statistics in four tiers with a total reward, with actions to open a
 * QR code page, share a link and read two help pages. onViewCreated creates the share helper,
 * wires the views and loads the statistics; pull-down refresh and the retry action reload them.
 * Sharing asks the server for link details, then appends the user id and the nickname typed in the
 * edit box before opening the share dialog. Loading indicators, login prompts and the visibility
 * check are delegated to listeners set through getInstance.
 */
package com.lordator.kww.activity.earn;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lordator.kww.R;
import com.lordator.kww.YdApplication;
import com.lordator.kww.activity.YdBaseFragment;
import com.lordator.kww.activity.my.ErweiActivity;
import com.lordator.kww.common.http.YdAsyncHttpResponseHandler;
import com.lordator.kww.common.http.request.RShareInfoRequest;
import com.lordator.kww.common.http.request.RStudentInfoRequest;
import com.lordator.kww.common.util.HttpUtil;
import com.lordator.kww.common.util.MiscUtil;
import com.lordator.kww.common.util.StringUtil;
import com.lordator.kww.common.widget.FirstLoadLayout;
import com.lordator.kww.common.widget.pullrefresh.PullToRefreshBaseView;
import com.lordator.kww.common.widget.pullrefresh.PullToRefreshScrollView;
import com.lordator.kww.entity.ShareEntity;
import com.lordator.kww.entity.StudentInfoEntity;
import com.lordator.kww.listner.CheckLoginListner;
import com.lordator.kww.listner.EarnListner;
import com.lordator.kww.listner.LoadingListner;
import com.lordator.kww.manager.CommManager;
import com.lordator.kww.manager.GoToManager;
import com.lordator.kww.manager.OpenManager;
import com.lordator.kww.result.BaseResult;
import com.lordator.kww.result.ShareResult;
import com.lordator.kww.result.StudentInfoResult;

import java.net.URLEncoder;

/**
 * 师徒
 */
public class EarnStudentFragment extends YdBaseFragment implements
		PullToRefreshBaseView.OnRefreshListener {

	/**
	 * Single shared instance handed out by getInstance and reused on later calls.
	 */
	private static EarnStudentFragment chargeFragment;

	private PullToRefreshScrollView mPullScrollView;
	private ScrollView mScrollView;

	private TextView mTvRewardTotal;
	private TextView mTvReward1;
	private TextView mTvReward2;
	private TextView mTvReward3;
	private TextView mTvReward4;

	private TextView mTvUser1;
	private TextView mTvUser2;
	private TextView mTvUser3;
	private TextView mTvUser4;

	private EditText mEtNick;

	private FirstLoadLayout mLlFirstLoad;

	private LoadingListner mLoadingListner;
	private CheckLoginListner mCheckLoginListner;
	private EarnListner mEarnListner;

	private OpenManager mOpenManager;

	/**
	 * Creates the instance only on the first call; every call rebinds all three listeners, so the
	 * most recent caller's listeners are used.
	 */
	public static EarnStudentFragment getInstance(LoadingListner loadingListner,
			CheckLoginListner checkLoginListner, EarnListner earnListner) {

		if (null == chargeFragment) {
			chargeFragment = new EarnStudentFragment();
		}

		chargeFragment.setLoadingListner(loadingListner);
		chargeFragment.setCheckLoginListner(checkLoginListner);
		chargeFragment.setEarnListner(earnListner);

		return chargeFragment;
	}

	public void setEarnListner(EarnListner mEarnListner) {
		this.mEarnListner = mEarnListner;
	}

	public EarnStudentFragment() {
	}

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_earn_student, null);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Created before initUI and the first request, so getShareInfo can use it once the view
		// exists.
		mOpenManager = new OpenManager(getActivity());

		initUI(view);

		getStudentInfo();
	}

	private void initUI(View view) {
		mPullScrollView = (PullToRefreshScrollView) view
				.findViewById(R.id.sv_student);
		mScrollView = mPullScrollView.getRefreshableView();

		View fragmentView = LayoutInflater.from(getActivity()).inflate(
				R.layout.fragment_earn_student_cont, null);
		mScrollView.addView(fragmentView);

		mPullScrollView.setOnRefreshListener(this);

		mTvRewardTotal = (TextView) view.findViewById(R.id.tv_reward_total);
		mTvReward1 = (TextView) view.findViewById(R.id.tv_reward_1);
		mTvReward2 = (TextView) view.findViewById(R.id.tv_reward_2);
		mTvReward3 = (TextView) view.findViewById(R.id.tv_reward_3);
		mTvReward4 = (TextView) view.findViewById(R.id.tv_reward_4);

		mTvUser1 = (TextView) view.findViewById(R.id.tv_user_1);
		mTvUser2 = (TextView) view.findViewById(R.id.tv_user_2);
		mTvUser3 = (TextView) view.findViewById(R.id.tv_user_3);
		mTvUser4 = (TextView) view.findViewById(R.id.tv_user_4);

		// The four clickable areas all route to this fragment's onClick, which tells them apart by
		// view id.
		view.findViewById(R.id.ll_erwei).setOnClickListener(this);
		view.findViewById(R.id.tv_share).setOnClickListener(this);
		view.findViewById(R.id.ll_why).setOnClickListener(this);
		view.findViewById(R.id.ll_how).setOnClickListener(this);

		mEtNick = (EditText) view.findViewById(R.id.et_nick);

		mLlFirstLoad = (FirstLoadLayout) view.findViewById(R.id.ll_first_load);
		mLlFirstLoad.init(mFirstLoadListner);

	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			// Runs each time the tab becomes visible, so mEarnListner must be set through
			// getInstance or setEarnListner before the fragment is shown.
			mEarnListner.checkStudentFloat();
			CommManager.addTrace(1, "师徒", "");
		}
	}

	private FirstLoadLayout.FirstLoadListner mFirstLoadListner = new FirstLoadLayout.FirstLoadListner() {
		@Override
		public void onClickReTry() {
			getStudentInfo();
		}
	};

	@Override
	public void onPullUpMore() {

	}

	@Override
	public void onPullDownRefresh() {
		getStudentInfo();
	}

	@Override
	public void onClick(View v) {
		// Each branch records a trace first. Only the QR code and share actions require login; the
		// help pages open for any user.
		switch (v.getId()) {
		case R.id.ll_erwei:
			CommManager.addTrace(2, "二维码", "");

			if (!YdApplication.getInstance().isLoginState()) {
				mCheckLoginListner.onNeedLogin();
			} else {
				startActivity(new Intent(getActivity(), ErweiActivity.class));
			}
			break;

		case R.id.tv_share:
			CommManager.addTrace(2, "分享", "");
			if (!YdApplication.getInstance().isLoginState()) {
				mCheckLoginListner.onNeedLogin();
			} else {
				getShareInfo();
			}
			break;

		case R.id.ll_why:
			CommManager.addTrace(2, "为什么", "");
			GoToManager.toHelp(getActivity(), 106);
			break;

		case R.id.ll_how:
			CommManager.addTrace(2, "怎样", "");
			GoToManager.toHelp(getActivity(), 107);
			break;

		default:
			break;
		}

		// Every click, whether handled above or not, is also passed on to the base fragment.
		super.onClick(v);
	}

	/**
	 * 获取分享信息
	 * */
	private void getShareInfo() {
		// Shows the loading indicator before the request is sent; onAFinish hides it again.
		mLoadingListner.show();
		HttpUtil.post(new RShareInfoRequest(),
				new YdAsyncHttpResponseHandler(getActivity(),
						ShareResult.class) {
					@Override
					public void onASuccess(BaseResult bresult) {
						ShareResult result = (ShareResult) bresult;
						if (result != null) {

							// Message is compared with ok ignoring case. Any other message, or an
							// empty record list, is shown to the user as a toast.
							if (result.Message != null
									&& result.Message.toLowerCase().equals("ok")
									&& result.Records != null
									&& result.Records.size() > 0) {
								ShareEntity entity = result.Records.get(0);
								String url = entity.url;
								// Adds the logged-in user's id and the URL-encoded nickname text
								// as query parameters; for example, a nickname of Tom Lee is
								// appended as nickname=Tom+Lee.
								url += "?userid="
										+ YdApplication.getInstance()
												.getUserEntity().userid;
								url += "&nickname="
										+ URLEncoder.encode(mEtNick.getText()
												.toString());

								mOpenManager.showShareDialog(url, entity.title,
										entity.cont, entity.imgUrl);

							} else {
								MiscUtil.toastShortShow(getActivity(),
										result.Message);
							}
						} else {
							MiscUtil.toastShortShow(getActivity(), "获取分享信息失败!");
						}
					}

					@Override
					public void onAFinish() {
						mLoadingListner.dismiss();
					}
				});
	}

	/**
	 * 获取徒弟统计信息
	 * */
	private void getStudentInfo() {
		// Requests the first page of PAGE_SIZE records; only that page feeds the tier rows and the
		// total.
		HttpUtil.post(new RStudentInfoRequest(1, PAGE_SIZE),
				new YdAsyncHttpResponseHandler(getActivity(),
						StudentInfoResult.class) {
					@Override
					public void onASuccess(BaseResult bresult) {
						StudentInfoResult result = (StudentInfoResult) bresult;
						if (result != null) {
							if (result.Message != null
									&& result.Message.toLowerCase().equals("ok")
									&& result.Records != null
									&& result.Records.size() > 0) {

								// The total sums recomnum over every non-null record, including
								// records whose recomtype matches none of the four tiers; tier
								// rewards of 100 and 250 give a total of 350.
								long rewa = 0;
								for (StudentInfoEntity entity : result.Records) {
									if (entity != null) {
										rewa += entity.recomnum;

										// Each recomtype from recomuser1 to recomuser4 fills one
										// row with its user count and reward; a tier missing from
										// the response keeps its earlier text.
										if (entity.recomtype
												.equals("recomuser1")) {
											mTvUser1.setText(entity.recomusernum
													+ "");
											mTvReward1.setText(StringUtil
													.splitNumber(entity.recomnum));
										} else if (entity.recomtype
												.equals("recomuser2")) {
											mTvUser2.setText(entity.recomusernum
													+ "");
											mTvReward2.setText(StringUtil
													.splitNumber(entity.recomnum));
										} else if (entity.recomtype
												.equals("recomuser3")) {
											mTvUser3.setText(entity.recomusernum
													+ "");
											mTvReward3.setText(StringUtil
													.splitNumber(entity.recomnum));
										} else if (entity.recomtype
												.equals("recomuser4")) {
											mTvUser4.setText(entity.recomusernum
													+ "");
											mTvReward4.setText(StringUtil
													.splitNumber(entity.recomnum));
										}
									}
								}

								mTvRewardTotal.setText(StringUtil
										.splitNumber(rewa));

								mLlFirstLoad.onOk();

							} else {
								// A non-OK message or an empty record list is handled like a
								// request error and shows the error state.
								mLlFirstLoad.onErr();
							}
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
						// Ends the pull-down animation whether the statistics loaded or not.
						mPullScrollView.onRefreshComplete();
					}
				});
	}

	public LoadingListner getLoadingListner() {
		return mLoadingListner;
	}

	public void setLoadingListner(LoadingListner mLoadingListner) {
		this.mLoadingListner = mLoadingListner;
	}

	public void setCheckLoginListner(CheckLoginListner mCheckLoginListner) {
		this.mCheckLoginListner = mCheckLoginListner;
	}

}
