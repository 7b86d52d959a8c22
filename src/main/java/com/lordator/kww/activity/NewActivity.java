/*
 * Shows the newcomer task list inside a pull-to-refresh scroll view and makes the user do the
 * tasks in order. getData loads the records and sets mIndexICanDo to the first record whose staus
 * is 0, and onItemClick blocks any row after that index. For tasks with adid 1060, 1061 or 1062 an
 * alert is opened with tag 1001 and the adid is kept in mAdid. When onActivityResult later gets
 * 1001 back with RESULT_OK, it reports mAdid as finished and reloads the list, which moves the
 * unlocked index forward.
 */
package com.lordator.kww.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.lordator.kww.R;
import com.lordator.kww.activity.earn.EarnV2Activity;
import com.lordator.kww.activity.my.BindPhoneActivity;
import com.lordator.kww.adapter.NewAdapter;
import com.lordator.kww.common.http.YdAsyncHttpResponseHandler;
import com.lordator.kww.common.http.request.RExpFinishRequest;
import com.lordator.kww.common.http.request.RNewRequest;
import com.lordator.kww.common.util.HttpUtil;
import com.lordator.kww.common.util.MiscUtil;
import com.lordator.kww.common.util.SystemUtil;
import com.lordator.kww.common.widget.NoScrollListView;
import com.lordator.kww.common.widget.pullrefresh.PullToRefreshBaseView;
import com.lordator.kww.common.widget.pullrefresh.PullToRefreshScrollView;
import com.lordator.kww.entity.NewEntity;
import com.lordator.kww.manager.GoToManager;
import com.lordator.kww.result.BaseResult;
import com.lordator.kww.result.NewResult;

/**
 * 新手指引Activity界面
 */
public class NewActivity extends YdBaseActivity implements
		AdapterView.OnItemClickListener, PullToRefreshBaseView.OnRefreshListener {
	private NewAdapter mAdapter;
	private NoScrollListView mListView;
	/** 刷新的scrollview */
	private PullToRefreshScrollView mPullScrollView;
	/** 滚动View */
	private ScrollView mScrollView;
	/** 广告ID */
	private int mAdid;
	/** 当前可做任务INDEX */
	private int mIndexICanDo = -1;
	private ImageView mIvFront;

	/**
	 * 功能描述:oncreate方法 .
	 *
	 * @param savedInstanceState
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new);
		initUI();
		getData();
	}

	/**
	 * 功能描述:初始化 .
	 */
	private void initUI() {
		mPullScrollView = (PullToRefreshScrollView) findViewById(R.id.sv_main);
		mScrollView = mPullScrollView.getRefreshableView();
		View view = LayoutInflater.from(mContext).inflate(
				R.layout.fragment_new, null);
		mScrollView.addView(view);
		mPullScrollView.setOnRefreshListener(this);

		mListView = (NoScrollListView) findViewById(R.id.lv_data);
		mAdapter = new NewAdapter(mContext);
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(this);
		findViewById(R.id.rl_left).setOnClickListener(this);
		
		mIvFront = (ImageView) findViewById(R.id.iv_front);
		
		int FrontWidth = SystemUtil.getScreenWidthPx(this);
		// Keeps a 640:464 aspect ratio with integer math; on a 1080 px wide screen the height is
		// 1080*464/640 = 783 px.
		int FrontHigth = FrontWidth*464/640 ;
		SystemUtil.setViewSizePx(this, mIvFront, FrontWidth, FrontHigth);
		
		findViewById(R.id.tv_cash).setOnClickListener(this);
	}

	/**
	 * 功能描述:点击事件 .
	 *
	 * @param v
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_left:
			finish();
			break;
		case R.id.tv_cash:
			// finish() only marks this screen to close, so the EarnV2Activity start on the next
			// line still happens and the earn screen takes this one's place instead of stacking on
			// top.
			finish();
			startActivity(new Intent(mContext, EarnV2Activity.class));
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		// Sent on every destroy, whether or not a task was completed, so receivers of this action
		// refresh their finance data each time the user leaves.
		this.sendBroadcast(new Intent("com.lordator.kww.action_finance_changed"));
		super.onDestroy();
	}

	/**
	 * 功能描述:list点击事件 .
	 *
	 * @param parent
	 * @param view
	 * @param position
	 * @param id
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		NewEntity entity = mAdapter.getItem(position);
		// mIndexICanDo stays -1 until a load finds a record with staus 0, so before that every tap
		// shows the in-order alert; with staus values [1,1,0,0] the index is 2, rows 0 to 2
		// proceed and row 3 is blocked.
		if (position > mIndexICanDo) {
			GoToManager.toAlert1Btns(this, "提示", "请按照顺序完成任务", "我知道了", 0);
			return;
		}

		// An empty detail means the row has no action, so the tap is ignored.
		if (TextUtils.isEmpty(entity.detail)) {
		} else if (entity.detail.equals("bindPhone")) {
			Intent intent = new Intent(mContext, BindPhoneActivity.class);
			startActivity(intent);
		} else if (entity.adid == 1060 ||entity.adid == 1061 || entity.adid == 1062) {
			// Kept for onActivityResult, which sends this adid only when the alert returns the
			// same 1001 tag passed here.
			mAdid = entity.adid;
			GoToManager.toAlert1Btns(this, entity.title,
					entity.detail, "我知道了", 1001);
		}
	}

	/*
	 * 获取新手指引数据
	 */
	private void getData() {
		// 都没有登陆的话就不用走网络请求
		if (!mYdApplication.isLoginState()) {
			// Without login no request is made, but the refresh header must still be stopped and
			// mLoadOver set, just as the finish callback does after a request.
			mPullScrollView.onRefreshComplete();
			mLoadOver = true;
		} else {
			HttpUtil.post(new RNewRequest(), new YdAsyncHttpResponseHandler(
					mContext, NewResult.class) {
				@Override
				public void onASuccess(BaseResult bresult) {
					NewResult result = (NewResult) bresult;
					if (result != null && result.Records != null
							&& result.Records.size() > 0) {
						// Takes only the first not-done record; if no record has staus 0,
						// mIndexICanDo keeps whatever value it had before.
						for (int i = 0; i < result.Records.size(); i++) {
							if (result.Records.get(i).staus == 0) {
								mIndexICanDo = i;
								break;
							}
						}
						mAdapter.setData(result.Records);
					} else {
						MiscUtil.toastShortShow(mContext, "加载失败");
					}
				}

				@Override
				public void onAError() {
					MiscUtil.toastShortShow(mContext, "加载失败");
				}

				@Override
				public void onAFinish() {
					mLoadOver = true;
					mPullScrollView.onRefreshComplete();
				};
			});
		}
	}

	/**
	 * 功能描述:上拉事件 .
	 *
	 */
	@Override
	public void onPullUpMore() {

	}

	/**
	 * 功能描述:下拉事件 .
	 *
	 */
	@Override
	public void onPullDownRefresh() {
		FLAG = 1;
		if (mPullScrollView != null) {
			// Puts the view into its refreshing state before reloading, so the header stays
			// visible until the finish callback calls onRefreshComplete.
			mPullScrollView.setToPullDownMode();
			mPullScrollView.setRefreshingInternal(true);
			getData();
		}
	}

	/**
	 * 功能描述:返回事件 .
	 *
	 * @param requestCode
	 * @param resultCode
	 * @param data
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			final Intent data) {
		switch (requestCode) {
		// Only this request code is handled, and only when the result extra is 1001 and mAdid was
		// set by an earlier tap on task 1060, 1061 or 1062; otherwise nothing is sent.
		case 0x4017:
			if (resultCode == RESULT_OK) {
				int i = data.getIntExtra("com.lordator.kww.key_data", 0);
				if (i == 1001 && mAdid > 0) {
					showLoadingDialog(mContext);
					HttpUtil.post(new RExpFinishRequest(mAdid),
							new YdAsyncHttpResponseHandler(mContext,
									BaseResult.class) {
								@Override
								public void onASuccess(
										BaseResult bresult) {
									if (bresult != null
											&& bresult.Message != null) {
										// Message is compared with "ok" ignoring case; on success
										// getData reloads so the finished task's status and the
										// unlocked index update, otherwise the server's own
										// message is shown.
										if (bresult.Message.toLowerCase()
												.equals("ok")) {
											getData();
										} else {
											MiscUtil.toastShortShow(
													mContext,
													bresult.Message);
										}
									} else {
										MiscUtil.toastShortShow(mContext,
												"操作失败");
									}
								}

								@Override
								public void onAFinish() {
									dismissProgressDialog();
								}
							});
				}
			}
			break;
		default:
			break;
		}
		// Called for every request code so the base class still receives each result.
		super.onActivityResult(requestCode, resultCode, data);
	}
}
