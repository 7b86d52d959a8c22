package com.lordator.kww.activity.earn;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lordator.kww.R;
import com.lordator.kww.YdApplication;
import com.lordator.kww.activity.YdBaseFragment;
import com.lordator.kww.adapter.EarnExpAdapter;
import com.lordator.kww.common.http.YdAsyncHttpResponseHandler;
import com.lordator.kww.common.http.request.AnRequestBase;
import com.lordator.kww.common.http.request.ExpDeepRequest;
import com.lordator.kww.common.http.request.ExpRequest;
import com.lordator.kww.common.http.request.RCheckExpRequest;
import com.lordator.kww.common.util.AbsListViewUtil;
import com.lordator.kww.common.util.ApkFile;
import com.lordator.kww.common.util.HttpUtil;
import com.lordator.kww.common.util.MiscUtil;
import com.lordator.kww.common.widget.FirstLoadLayout;
import com.lordator.kww.common.widget.pullrefresh.PullToRefreshBaseView;
import com.lordator.kww.common.widget.pullrefresh.PullToRefreshListView;
import com.lordator.kww.entity.CheckExpEntity;
import com.lordator.kww.entity.ExpEntity;
import com.lordator.kww.listner.CheckLoginListner;
import com.lordator.kww.listner.LoadingListner;
import com.lordator.kww.manager.GoToManager;
import com.lordator.kww.result.BaseResult;
import com.lordator.kww.result.CheckExpResult;
import com.lordator.kww.result.ExpResult;

/**
 * 体验任务（新任务 / 深度任务）
 */
public class EarnExpFragment extends YdBaseFragment implements PullToRefreshBaseView.OnRefreshListener,
		AbsListView.OnScrollListener, AdapterView.OnItemClickListener {

	private static EarnExpFragment chargeFragment;

	public static EarnExpFragment getInstance(CheckLoginListner checkLoginListner, LoadingListner loadingListner) {
		if (chargeFragment == null) {
			chargeFragment = new EarnExpFragment(DanbaoListActivity.TYPE_NEW, -1);
		}
		chargeFragment.mCheckLoginListner = checkLoginListner;
		chargeFragment.mLoadingListner = loadingListner;
		return chargeFragment;
	}

	/** 任务类型：DanbaoListActivity.TYPE_NEW / TYPE_DEEP */
	private int mType;
	/** 加载后自动打开的任务 */
	private int mFirstOpenAdid;
	/** 待打开的任务 */
	private ExpEntity mExpEntity;

	private PullToRefreshListView mPullToRefreshListView;
	private ListView mListView;
	private EarnExpAdapter mAdapter;
	private FirstLoadLayout mLlFirstLoad;

	private LoadingListner mLoadingListner;
	private CheckLoginListner mCheckLoginListner = new CheckLoginListner() {
		@Override
		public void onNeedLogin() {
			GoToManager.toLogin(getActivity());
		}
	};

	public EarnExpFragment() {
	}

	public EarnExpFragment(int type, int firstOpenAdid) {
		Bundle args = new Bundle();
		args.putInt("type", type);
		args.putInt("firstOpenAdid", firstOpenAdid);
		setArguments(args);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mType = getArguments().getInt("type");
		mFirstOpenAdid = getArguments().getInt("firstOpenAdid");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_earn_exp, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		mPullToRefreshListView = (PullToRefreshListView) view.findViewById(R.id.lv_earn_exp);
		mPullToRefreshListView.setOnRefreshListener(this);
		mListView = mPullToRefreshListView.getRefreshableView();
		mAdapter = new EarnExpAdapter(getActivity());
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(this);
		mListView.setOnScrollListener(this);

		mLlFirstLoad = (FirstLoadLayout) view.findViewById(R.id.ll_first_load);
		mLlFirstLoad.init(new FirstLoadLayout.FirstLoadListner() {
			@Override
			public void onClickReTry() {
				getData();
			}
		});

		FLAG = 1;
		mCurrentPageIndex = 0;
		getData();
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
		PAGE_SIZE = 15;
		AnRequestBase request = mType == DanbaoListActivity.TYPE_DEEP ? new ExpDeepRequest(1 + mCurrentPageIndex, PAGE_SIZE)
				: new ExpRequest(1 + mCurrentPageIndex, PAGE_SIZE);
		HttpUtil.post(request, new YdAsyncHttpResponseHandler(getActivity(), ExpResult.class) {

			@Override
			public void onASuccess(BaseResult bresult) {
				ExpResult result = (ExpResult) bresult;
				if (result != null && result.Message != null && result.Message.toLowerCase().equals("ok")
						&& result.Records != null) {
					if (result.Records.size() > 0) {
						mLlFirstLoad.onOk();
						mCurrentPageIndex++;
						if (FLAG != 2) {
							mAdapter.clearData();
						}
						mAdapter.echoDatas(result.Records);
						if (result.Records.size() < PAGE_SIZE) {
							mDataOver = true;
						}
						for (ExpEntity entity : result.Records) {
							if (entity.adid == mFirstOpenAdid) {
								mFirstOpenAdid = -1;
								getArguments().putInt("firstOpenAdid", -1);
								clickExp(entity);
							}
						}
					} else if (FLAG != 2) {
						mLlFirstLoad.onNoRec("还没有可以体验的任务");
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
		ExpEntity entity = mAdapter.getItem(position);
		if (!TextUtils.isEmpty(entity.title)) {
			clickExp(entity);
		}
	}

	private void clickExp(ExpEntity entity) {
		if (!YdApplication.getInstance().isLoginState()) {
			mCheckLoginListner.onNeedLogin();
		} else if (entity.needsim == 1 && !YdApplication.getInstance().getSimState()) {
			GoToManager.toAlert1Btns(getActivity(), "提示", getResources().getString(R.string.lack_sim), "我知道了", 0);
		} else {
			checkExp(entity);
		}
	}

	/**
	 * 检查任务能否体验：本机已装过的应用再次体验没有奖励，先提示
	 */
	private void checkExp(final ExpEntity entity) {
		if (mLoadingListner != null) {
			mLoadingListner.show();
		}
		int installed = ApkFile.isAPKinstall(getActivity(), entity.bundleid) ? 1 : 0;
		HttpUtil.post(new RCheckExpRequest(entity.adid, installed), new YdAsyncHttpResponseHandler(getActivity(),
				CheckExpResult.class) {

			@Override
			public void onASuccess(BaseResult bresult) {
				CheckExpResult result = (CheckExpResult) bresult;
				if (result == null || result.Message == null) {
					return;
				}
				if (!result.Message.toLowerCase().equals("ok") || result.Records == null || result.Records.size() == 0) {
					MiscUtil.toastShortShow(getActivity(), result.Message);
					return;
				}
				mExpEntity = entity;
				CheckExpEntity check = result.Records.get(0);
				if (check.res == 1) {
					GoToManager.toAlert2Btns(getActivity(), "提示", "本机已用快玩我ID：" + check.install_userid + "安装过"
							+ entity.title + "，再次体验将无法获得奖励，是否继续？", "取消", 0, "继续体验", 20482);
				} else {
					openPage();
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

	/**
	 * 打开任务页
	 */
	public void openPage() {
		if (mExpEntity != null) {
			Intent intent = new Intent(getActivity(), ExpAdverActivity.class);
			intent.putExtra("com.lordator.kww.key_data", mExpEntity);
			startActivity(intent);
		}
	}
}
