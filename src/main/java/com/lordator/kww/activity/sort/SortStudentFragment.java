/*
 * Shows a paged ranking list, fetched with RGetSortRequest using type 3 and up to 100 entries per
 * page, in a pull-to-refresh list. Creating the view and pulling down set FLAG to 1 and reset the
 * page index, so the next response clears the adapter before adding rows. Pulling up, or scrolling
 * until the last item shows, sets FLAG to 2, so the rows are appended instead. Auto-paging uses
 * the inherited mLoadOver and mDataOver flags: another page is requested only after the previous
 * request has finished and the last page received was full.
 */
package com.lordator.kww.activity.sort;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lordator.kww.R;
import com.lordator.kww.activity.YdBaseFragment;
import com.lordator.kww.adapter.SortListAdapter;
import com.lordator.kww.common.http.YdAsyncHttpResponseHandler;
import com.lordator.kww.common.http.request.RGetSortRequest;
import com.lordator.kww.common.util.AbsListViewUtil;
import com.lordator.kww.common.util.HttpUtil;
import com.lordator.kww.common.widget.FirstLoadLayout;
import com.lordator.kww.common.widget.pullrefresh.PullToRefreshBaseView;
import com.lordator.kww.common.widget.pullrefresh.PullToRefreshListView;
import com.lordator.kww.manager.CommManager;
import com.lordator.kww.result.BaseResult;
import com.lordator.kww.result.SortResult;

public class SortStudentFragment extends YdBaseFragment implements PullToRefreshBaseView.OnRefreshListener, AbsListView.OnScrollListener, AdapterView.OnItemClickListener {
	/**
	 * One shared instance is kept here, created by the first getInstance call.
	 */
	private static SortStudentFragment chargeFragment;

	private PullToRefreshListView mPullToRefreshListView;
	private ListView mListView;

	private SortListAdapter mAdapter;

	private FirstLoadLayout mLlFirstLoad;
	/**
	 * Retry requests the page at mCurrentPageIndex again, with FLAG as it was.
	 */
	private FirstLoadLayout.FirstLoadListner mFirstLoadListner = new FirstLoadLayout.FirstLoadListner() {

		@Override
		public void onClickReTry() {
			getData();
		}
	};

	public static SortStudentFragment getInstance() {
		if (chargeFragment == null)
			chargeFragment = new SortStudentFragment();
		return chargeFragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_sort_student, null);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initUI(view);
		// The first load uses replace mode from page index 0, the same as a pull-down.
		FLAG = 1;
		mCurrentPageIndex = 0;
		getData();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// A trace is recorded each time the fragment becomes visible to the user.
		if(isVisibleToUser)
			CommManager.addTrace(1, "收徒榜", "");
	}

	private void initUI(View view) {
		mPullToRefreshListView = (PullToRefreshListView) view.findViewById(R.id.lv_data);
		mPullToRefreshListView.setOnRefreshListener(this);
		mListView = mPullToRefreshListView.getRefreshableView();
		mAdapter = new SortListAdapter(getActivity());
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(this);
		mListView.setOnScrollListener(this);

		mLlFirstLoad = (FirstLoadLayout) view.findViewById(R.id.ll_first_load);
		mLlFirstLoad.init(mFirstLoadListner);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		boolean bool = AbsListViewUtil.isLastItemVisible(view);
		// An empty list (totalItemCount 0) never starts auto-paging.
		if (bool && totalItemCount != 0) {
			if (mLoadOver && !mDataOver) {
				onPullUpMore();
			}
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
		// Going back to index 0 makes the next request ask for page 1.
		mCurrentPageIndex = 0;
		if (mPullToRefreshListView != null) {
			mPullToRefreshListView.setToPullDownMode();
			mPullToRefreshListView.setRefreshingInternal(true);
			getData();
		}
	}

	private void getData() {
		// Both flags are cleared here; a short page in the response sets mDataOver again.
		mLoadOver = false;
		mDataOver = false;
		PAGE_SIZE = 100;
		// The page number sent is mCurrentPageIndex + 1, so index 0 asks for page 1.
		HttpUtil.post(new RGetSortRequest(mCurrentPageIndex + 1, PAGE_SIZE, 3), new YdAsyncHttpResponseHandler(getActivity(), SortResult.class) {
			@Override
			public void onASuccess(BaseResult bresult) {
				SortResult result = (SortResult) bresult;
				if (result != null && result.Records != null) {
					// No rows on a replacing load shows the no-records view; no rows while
					// appending still advances the index and ends paging, since 0 < PAGE_SIZE.
					if (result.Records.size() == 0 && FLAG != 2) {
						mLlFirstLoad.onNoRec("还没有排行记录", R.drawable.icon_chucuo404);
						return;
					}
					// Advanced only when a page arrives, so a failed pull-up asks for the same
					// page next time.
					mCurrentPageIndex++;

					if (FLAG != 2)
						mAdapter.clearData();
					mAdapter.echoDatas(result.Records);
					if (FLAG != 2)
						mListView.setSelection(0);
					// A full page of 100 keeps paging on; e.g. 42 rows marks the end.
					if (result.Records.size() < PAGE_SIZE)
						mDataOver = true;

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
				mLoadOver = true;
				// Stops the refresh animation whatever the outcome.
				mPullToRefreshListView.onRefreshComplete();
			}
		});
	}
}
