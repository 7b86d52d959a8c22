/*
 * Shows the user's withdrawal records as a paged list loaded 15 at a time. FLAG tells getData's
 * callback whether to replace the list (1, on first load or pull-down) or append to it (2, on
 * pull-up). mCurrentPageIndex counts the pages loaded so far, so each request asks for the next
 * page. Scrolling to the last item starts a pull-up only when the previous load has finished
 * (mLoadOver) and a short page has not yet marked the data as complete (mDataOver).
 */
package com.lordator.kww.activity.exchange;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lordator.kww.R;
import com.lordator.kww.activity.YdBaseFragment;
import com.lordator.kww.adapter.CashListAlipayAdapter;
import com.lordator.kww.common.http.YdAsyncHttpResponseHandler;
import com.lordator.kww.common.http.request.RCashListAlipayRequest;
import com.lordator.kww.common.util.AbsListViewUtil;
import com.lordator.kww.common.util.HttpUtil;
import com.lordator.kww.common.widget.FirstLoadLayout;
import com.lordator.kww.common.widget.pullrefresh.PullToRefreshBaseView;
import com.lordator.kww.common.widget.pullrefresh.PullToRefreshListView;
import com.lordator.kww.result.BaseResult;
import com.lordator.kww.result.CashListAlipayResult;

public class CashListAlipayFragment extends YdBaseFragment implements PullToRefreshBaseView.OnRefreshListener, AbsListView.OnScrollListener,
		AdapterView.OnItemClickListener {

	/**
	 * Cached statically, so getInstance returns the same object on every call after the first.
	 */
	private static CashListAlipayFragment chargeFragment;
	/** 加载 */
	private FirstLoadLayout mLlFirstLoad;
	private PullToRefreshListView mPullToRefreshListView;
	private ListView mListView;
	private CashListAlipayAdapter mAdapter;

	public static CashListAlipayFragment getInstance() {
		if (chargeFragment == null)
			chargeFragment = new CashListAlipayFragment();
		return chargeFragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_cash_list_alipay, null);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initUI(view);
		FLAG = 1;
		// Starting from page 0 makes the first request ask for page 1.
		mCurrentPageIndex = 0;
		getData();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
	}

	private void initUI(View view) {
		mPullToRefreshListView = (PullToRefreshListView) view.findViewById(R.id.lv_data);
		mPullToRefreshListView.setOnRefreshListener(this);
		mListView = mPullToRefreshListView.getRefreshableView();
		mAdapter = new CashListAlipayAdapter(getActivity(), getActivity());
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(this);
		mListView.setOnScrollListener(this);
		// 加载
		mLlFirstLoad = (FirstLoadLayout) view.findViewById(R.id.ll_first_load);
		mLlFirstLoad.init(mFirstLoadListner);
	}

	private FirstLoadLayout.FirstLoadListner mFirstLoadListner = new FirstLoadLayout.FirstLoadListner() {
		public void onClickReTry() {
			getData();
		}
	};

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (AbsListViewUtil.isLastItemVisible(view)) {
			// An empty list means nothing has loaded yet, so no extra page is fetched.
			if (totalItemCount == 0)
				return;
			// 是否加载完毕，防止多次触发加载；mDataOver:数据是否已经取完，如果完了则不需要继续加载
			if (mLoadOver && !mDataOver) {
				onPullUpMore();
			}
		}
	}

	@Override
	public void onPullUpMore() {
		// FLAG 2 makes the success callback append instead of clearing and scrolling to the top.
		FLAG = 2;
		mPullToRefreshListView.setToPullUpMode();
		mPullToRefreshListView.setRefreshingInternal(true);
		getData();
	}

	@Override
	public void onPullDownRefresh() {
		FLAG = 1;
		mCurrentPageIndex = 0;
		// Does nothing if initUI has not run yet.
		if (mPullToRefreshListView != null) {
			mPullToRefreshListView.setToPullDownMode();
			mPullToRefreshListView.setRefreshingInternal(true);
			getData();
		}
	}

	private void getData() {
		mLoadOver = false;
		mDataOver = false;
		PAGE_SIZE = 15;
		// The page number is one-based, e.g. after two loaded pages mCurrentPageIndex is 2 and
		// page 3 is requested.
		HttpUtil.post(new RCashListAlipayRequest(mCurrentPageIndex + 1, PAGE_SIZE), new YdAsyncHttpResponseHandler(getActivity(),
				CashListAlipayResult.class) {
			@Override
			public void onASuccess(BaseResult bresult) {
				CashListAlipayResult result = (CashListAlipayResult) bresult;
				if (result != null && result.Records != null) {
					// Only an empty first page shows the no-records view; an empty load-more page
					// goes to the else branch, where 0 < 15 sets mDataOver and stops further
					// loads.
					if (result.Records.size() == 0 && FLAG != 2) {
						mLlFirstLoad.onNoRec("你还没有提现记录", R.drawable.icon_chucuo404);
					} else {
						mCurrentPageIndex++;
						if (FLAG != 2) {
							mAdapter.clearData();
						}
						mAdapter.echoDatas(result.Records);
						// 下拉刷新回到列表第一个item
						if (FLAG != 2) {
							mListView.setSelection(0);
						}
						// 如果得到的数据少于一页，则认为这是最后一页数据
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
				// A failed request leaves mDataOver false, so scrolling to the end can try again.
				mLlFirstLoad.onErr();
			}

			@Override
			public void onAFinish() {
				// mLoadOver is set again whatever the outcome, allowing the next scroll-triggered
				// load.
				mLoadOver = true;
				mPullToRefreshListView.onRefreshComplete();
			}
		});
	}
}
