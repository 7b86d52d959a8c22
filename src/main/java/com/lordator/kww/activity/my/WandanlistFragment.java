/*
 * Shows a paged list fetched from the server for the type passed in the fragment's arguments. The
 * first load and pull-down refresh request page 1 and replace the list, while pull-up or scrolling
 * to the bottom appends the next page. Inherited fields are shared across these calls: FLAG
 * selects replace (1) or append (2), mCurrentPageIndex counts pages loaded, and mLoadOver and
 * mDataOver gate further loads.
 */
package com.lordator.kww.activity.my;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lordator.kww.R;
import com.lordator.kww.activity.YdBaseFragment;
import com.lordator.kww.adapter.WandanListAdapter;
import com.lordator.kww.common.http.YdAsyncHttpResponseHandler;
import com.lordator.kww.common.http.request.RWandanListRequest;
import com.lordator.kww.common.util.AbsListViewUtil;
import com.lordator.kww.common.util.HttpUtil;
import com.lordator.kww.common.widget.FirstLoadLayout;
import com.lordator.kww.common.widget.pullrefresh.PullToRefreshBaseView;
import com.lordator.kww.common.widget.pullrefresh.PullToRefreshListView;
import com.lordator.kww.result.BaseResult;
import com.lordator.kww.result.WandanListResult;

/**
 * 挂单列表fragment
 *
 */
public class WandanlistFragment extends YdBaseFragment implements PullToRefreshBaseView.OnRefreshListener, AbsListView.OnScrollListener, AdapterView.OnItemClickListener {

	private PullToRefreshListView mPullToRefreshListView;
	private ListView mListView;
	private WandanListAdapter mAdapter;
	private FirstLoadLayout mLlFirstLoad;

	private FirstLoadLayout.FirstLoadListner mFirstLoadListner = new FirstLoadLayout.FirstLoadListner() {

		@Override
		public void onClickReTry() {
			getData();
		}
	};

	private int mType;
	
	public WandanlistFragment() {
	}

	/**
	 * Stores the type in the arguments bundle rather than a field, so the value is still there
	 * when the framework recreates the fragment through the empty constructor.
	 */
	public WandanlistFragment(int type) {
		Bundle args = new Bundle();
		args.putInt("type", type);
		setArguments(args);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mType = getArguments().getInt("type");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_normal_list, null);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		initUI(view);

		// The initial load uses replace mode starting from page index 0, the same state a
		// pull-down refresh sets.
		FLAG = 1;
		mCurrentPageIndex = 0;
		getData();
	}
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
	}

	private void initUI(View view) {
		mPullToRefreshListView=(PullToRefreshListView) view.findViewById(R.id.lv_data);
		mPullToRefreshListView.setOnRefreshListener(this);
		mListView=mPullToRefreshListView.getRefreshableView();
		
		mPullToRefreshListView=(PullToRefreshListView) view.findViewById(R.id.lv_data);
		mPullToRefreshListView.setOnRefreshListener(this);
		mListView=mPullToRefreshListView.getRefreshableView();
		mAdapter = new WandanListAdapter(getActivity());
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(this);
		mListView.setOnScrollListener(this);

		mLlFirstLoad = (FirstLoadLayout) view.findViewById(R.id.ll_first_load);
		mLlFirstLoad.init(mFirstLoadListner);
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View view, int position, long id) {
	}

	@Override
	public void onScroll(AbsListView view, int arg1, int arg2, int arg3) {
		// arg3 is the total item count, so an empty list never triggers paging. mLoadOver stays
		// false while a request is in flight, which stops the repeated onScroll calls from sending
		// duplicate page requests.
		if (AbsListViewUtil.isLastItemVisible(view) && arg3 != 0 && mLoadOver && !mDataOver) {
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

		if (mPullToRefreshListView != null) {
			//设置模式
			mPullToRefreshListView.setToPullDownMode();
			//刷新表头
			mPullToRefreshListView.setRefreshingInternal(true);
			getData();
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	private void getData() {
		// mDataOver is cleared on every request, so a refresh re-enables paging after the end had
		// been reached.
		mLoadOver = false;
		mDataOver = false;
		PAGE_SIZE = 15;
		
		// Pages are numbered from 1 on the server, so with an index of 2 this asks for page 3.
		HttpUtil.post(new RWandanListRequest(mCurrentPageIndex + 1, PAGE_SIZE, mType), new YdAsyncHttpResponseHandler(getActivity(), WandanListResult.class) {
			
			@Override
			public void onASuccess(BaseResult bresult) {
				WandanListResult result = (WandanListResult) bresult;
				
				if (result != null && result.Records != null) {
					// An empty first page shows the no-records view. An empty appended page takes
					// the else branch instead: it appends nothing and sets mDataOver, since 0 is
					// below PAGE_SIZE.
					if (result.Records.size() == 0 && FLAG != 2) {
						mLlFirstLoad.onNoRec("你还没有闲蛋记录", R.drawable.icon_chucuo404);
					} else {
						// The index only advances after a response carrying records, so a failed
						// request retries the same page.
						++mCurrentPageIndex;
						
						if (FLAG != 2) {
							mAdapter.clearData();
						}
						mAdapter.echoDatas(result.Records);

						if (FLAG != 2) {
							mListView.setSelection(0);
						}
						
						// A short page marks the end of the data. For example, 9 records is below
						// 15, so no more pages are requested, while a full 15 leaves paging open.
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
				// Clears the busy flag so scrolling can trigger the next page, then hides the
				// refresh indicator.
				mLoadOver = true;
				mPullToRefreshListView.onRefreshComplete();
			}
		});
	}
}
