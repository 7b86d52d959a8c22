package com.lordator.kww.activity.earn;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.gm.tasklist.GMTaskList;

import com.lordator.kww.R;
import com.lordator.kww.activity.YdBaseActivity;
import com.lordator.kww.adapter.EarnShareAdapter;
import com.lordator.kww.adapter.EarnV2Adapter;
import com.lordator.kww.common.http.YdAsyncHttpResponseHandler;
import com.lordator.kww.common.http.request.EarnShareRequest;
import com.lordator.kww.common.http.request.REarnV2Request;
import com.lordator.kww.common.http.request.RGetWallMoreTipRequest;
import com.lordator.kww.common.util.AbsListViewUtil;
import com.lordator.kww.common.util.HttpUtil;
import com.lordator.kww.common.util.SystemUtil;
import com.lordator.kww.common.widget.FirstLoadLayout;
import com.lordator.kww.common.widget.pullrefresh.PullToRefreshBaseView;
import com.lordator.kww.common.widget.pullrefresh.PullToRefreshListView;
import com.lordator.kww.entity.EarnV2Entity;
import com.lordator.kww.entity.WallMoreEntity;
import com.lordator.kww.manager.CommManager;
import com.lordator.kww.manager.GoToManager;
import com.lordator.kww.result.BaseResult;
import com.lordator.kww.result.EarnShareResult;
import com.lordator.kww.result.EarnV2Result;
import com.lordator.kww.result.WallMoreResult;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 赚钱：任务列表（体验、积分墙、果盟任务、签到邀请等链接）和分享赚
 */
public class EarnV2Activity extends YdBaseActivity implements PullToRefreshBaseView.OnRefreshListener,
		AbsListView.OnScrollListener, AdapterView.OnItemClickListener {

	private LinearLayout mLlTopBar;
	private PullToRefreshListView mPullToRefreshListView;
	private ListView mListView;
	private FirstLoadLayout mLlFirstLoad;
	private EarnV2Adapter mAdapter;
	private EarnShareAdapter mShareAdapter;
	/** 当前页：0任务 1分享赚 */
	private int mIndex;
	/** 刚进入的积分墙，回来时查看是否还有更多任务 */
	private int mWallAdid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_earn_v2);
		initUI();
		selectTab(0);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (mWallAdid > 0) {
			getWallMoreTip(mWallAdid);
			mWallAdid = 0;
		}
	}

	private void initUI() {
		findViewById(R.id.rl_left).setOnClickListener(this);
		mLlTopBar = (LinearLayout) findViewById(R.id.ll_topbar);
		for (int i = 0; i < 2; i++) {
			final int index = i;
			mLlTopBar.getChildAt(i).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					selectTab(index);
				}
			});
		}

		mPullToRefreshListView = (PullToRefreshListView) findViewById(R.id.lv_data);
		mPullToRefreshListView.setOnRefreshListener(this);
		mListView = mPullToRefreshListView.getRefreshableView();
		mListView.setOnItemClickListener(this);
		mListView.setOnScrollListener(this);
		mAdapter = new EarnV2Adapter(mContext);
		mShareAdapter = new EarnShareAdapter(mContext);

		mLlFirstLoad = (FirstLoadLayout) findViewById(R.id.ll_first_load);
		mLlFirstLoad.init(new FirstLoadLayout.FirstLoadListner() {
			@Override
			public void onClickReTry() {
				getData();
			}
		});
	}

	private void selectTab(int index) {
		mIndex = index;
		for (int i = 0; i < 2; i++) {
			mLlTopBar.getChildAt(i).setSelected(i == index);
		}
		mListView.setAdapter(index == 0 ? mAdapter : mShareAdapter);
		FLAG = 1;
		mCurrentPageIndex = 0;
		mDataOver = false;
		getData();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_left:
			onBackPressed();
			break;
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (AbsListViewUtil.isLastItemVisible(view) && totalItemCount != 0 && mLoadOver && !mDataOver) {
			onPullUpMore();
		}
	}

	@Override
	public void onPullUpMore() {
		FLAG = 2;
		mPullToRefreshListView.setToPullUpMode();
		mPullToRefreshListView.setRefreshingInternal(true);
		getData();
	}

	@Override
	public void onPullDownRefresh() {
		FLAG = 1;
		mCurrentPageIndex = 0;
		mDataOver = false;
		mPullToRefreshListView.setToPullDownMode();
		mPullToRefreshListView.setRefreshingInternal(true);
		getData();
	}

	private void getData() {
		mLoadOver = false;
		if (mIndex == 0) {
			getEarnList();
		} else {
			getShareList();
		}
	}

	private void getEarnList() {
		HttpUtil.post(new REarnV2Request(), new YdAsyncHttpResponseHandler(mContext, EarnV2Result.class) {

			@Override
			public void onASuccess(BaseResult bresult) {
				EarnV2Result result = (EarnV2Result) bresult;
				if (result != null && result.Message != null && result.Message.toLowerCase().equals("ok")
						&& result.Records != null) {
					mAdapter.setData(result.Records);
					mDataOver = true;
					if (result.Records.size() > 0) {
						mLlFirstLoad.onOk();
					} else {
						mLlFirstLoad.onNoRec("还没有可以做的任务");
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
				mLoadOver = true;
				mPullToRefreshListView.onRefreshComplete();
			}
		});
	}

	private void getShareList() {
		PAGE_SIZE = 15;
		HttpUtil.post(new EarnShareRequest(mCurrentPageIndex + 1, PAGE_SIZE), new YdAsyncHttpResponseHandler(mContext,
				EarnShareResult.class) {

			@Override
			public void onASuccess(BaseResult bresult) {
				EarnShareResult result = (EarnShareResult) bresult;
				if (result != null && result.Records != null) {
					if (result.Records.size() == 0 && FLAG != 2) {
						mShareAdapter.clearData();
						mLlFirstLoad.onNoRec("还没有可以分享的文章");
					} else {
						mCurrentPageIndex++;
						if (FLAG != 2) {
							mShareAdapter.clearData();
						}
						mShareAdapter.echoDatas(result.Records);
						if (result.Records.size() < PAGE_SIZE) {
							mDataOver = true;
						}
						mLlFirstLoad.onOk();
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
				mLoadOver = true;
				mPullToRefreshListView.onRefreshComplete();
			}
		});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (!mYdApplication.isLoginState()) {
			GoToManager.toLogin(this);
		} else if (mIndex == 1) {
			Intent intent = new Intent(mContext, ShareDetailActivity.class);
			intent.putExtra("com.lordator.kww.key_data", mShareAdapter.getItem(position));
			startActivity(intent);
		} else {
			goEarn(mAdapter.getItem(position));
		}
	}

	private void goEarn(EarnV2Entity entity) {
		if (entity.needsim == 1 && !mYdApplication.getSimState()) {
			GoToManager.toAlert1Btns(this, "提示", getString(R.string.lack_sim), "我知道了", 0);
			return;
		}
		Intent intent;
		switch (entity.jumptype) {
		case 1:// 体验任务
			intent = new Intent(mContext, DanbaoListActivity.class);
			intent.putExtra("com.lordator.kww.key_data", entity.adid);
			startActivity(intent);
			break;

		case 2:// 积分墙
			mWallAdid = entity.adid;
			intent = new Intent(mContext, EarnActivity.class);
			intent.putExtra("com.lordator.kww.key_index", 1);
			startActivity(intent);
			break;

		case 3:// 果盟任务墙
			mWallAdid = entity.adid;
			GMTaskList.show(this, mYdApplication.getUserEntity().userid + "", new MyGMScoreCallBack());
			break;

		default:// 签到、邀请等应用内页面或网页：in_xxx / out_url
			CommManager.linkClick(this, entity.url);
			break;
		}
	}

	/**
	 * 积分墙还有更多任务时弹出提示图
	 */
	private void getWallMoreTip(int adid) {
		HttpUtil.post(new RGetWallMoreTipRequest(adid), new YdAsyncHttpResponseHandler(mContext, WallMoreResult.class) {

			@Override
			public void onASuccess(BaseResult bresult) {
				WallMoreResult result = (WallMoreResult) bresult;
				if (result != null && result.Message != null && result.Message.toLowerCase().equals("ok")
						&& result.Records != null && result.Records.size() > 0 && !isFinishing()) {
					WallMoreEntity entity = result.Records.get(0);
					ImageView ivTip = new ImageView(mContext);
					ImageLoader.getInstance().displayImage(entity.tip_url, ivTip);
					Dialog dialog = new Dialog(mContext, R.style.loading_dialog);
					dialog.setContentView(ivTip, new ViewGroup.LayoutParams(SystemUtil.dp2px(EarnV2Activity.this,
							entity.width), SystemUtil.dp2px(EarnV2Activity.this, entity.height)));
					dialog.setCanceledOnTouchOutside(true);
					dialog.show();
				}
			}
		});
	}
}
