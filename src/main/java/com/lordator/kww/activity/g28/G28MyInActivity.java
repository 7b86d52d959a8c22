/*
 * Shows the entries for one mQi value of a given game type; mQi arrives as key_data, and
 * G28MyListActivity passes the tapped row's qi. G28Manager.getMyIn fetches the whole set in one
 * request, and the result replaces the adapter's data. The pull-to-refresh and scroll hooks use
 * the same paging flags as the other list screens, but getData always sends this same request for
 * mQi and the type.
 */
package com.lordator.kww.activity.g28;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.lordator.kww.R;
import com.lordator.kww.activity.YdBaseActivity;
import com.lordator.kww.adapter.G28MyInAdapter;
import com.lordator.kww.common.Constant;
import com.lordator.kww.common.util.AbsListViewUtil;
import com.lordator.kww.common.widget.FirstLoadLayout;
import com.lordator.kww.common.widget.pullrefresh.PullToRefreshBaseView;
import com.lordator.kww.common.widget.pullrefresh.PullToRefreshListView;
import com.lordator.kww.entity.G28MyInEntity;
import com.lordator.kww.listner.HttpListner;
import com.lordator.kww.manager.G28Manager;

import java.util.List;

public class G28MyInActivity extends YdBaseActivity implements Constant,
		PullToRefreshBaseView.OnRefreshListener, AbsListView.OnScrollListener {
	private PullToRefreshListView mPullToRefreshListView;
	private ListView mListView;
	private FirstLoadLayout mLlFirstLoad;
	private G28MyInAdapter mAdapter;
	private int mQi;
	private int mGType = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_g28_myin);
		// A missing key_data extra gives mQi 0, which is passed to getMyIn unchanged.
		mQi = getIntent().getIntExtra("com.lordator.kww.key_data", 0);
		// A missing key_type gives 0, which overrides the default of 1; the adapter receives this
		// value in initUI.
		mGType = getIntent().getIntExtra("com.lordator.kww.key_type", 0);
		initUI();
		getData();
	}

	@SuppressLint("InflateParams")
	private void initUI() {
		findViewById(R.id.rl_left).setOnClickListener(this);

		mPullToRefreshListView = (PullToRefreshListView) findViewById(R.id.lv_data);
		mPullToRefreshListView.setOnRefreshListener(this);
		mListView = mPullToRefreshListView.getRefreshableView();
		mAdapter = new G28MyInAdapter(mContext,mGType);

		mListView.setAdapter(mAdapter);
		mListView.setOnScrollListener(this);
		mLlFirstLoad = (FirstLoadLayout) findViewById(R.id.ll_first_load);
		mLlFirstLoad.init(mFirstLoadListner);

	}

	private FirstLoadLayout.FirstLoadListner mFirstLoadListner = new FirstLoadLayout.FirstLoadListner() {

		@Override
		public void onClickReTry() {
			// Retry repeats the same request for the current mQi and type.
			getData();
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_left:
			onBackPressed();
			break;
		default:
			break;
		}

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// This uses the same check as the paged screens; after a non-empty result mDataOver is
		// true, so scrolling does not start another request.
		if (AbsListViewUtil.isLastItemVisible(view) && totalItemCount != 0
				&& mLoadOver && !mDataOver) {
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
			mPullToRefreshListView.setToPullDownMode();
			mPullToRefreshListView.setRefreshingInternal(true);
			getData();
		}
	}

	private void getData() {
		mLoadOver = false;
		// mLoadOver stays false until onFinish, which blocks scroll-triggered reloads while the
		// request runs.
		mDataOver = false;
		PAGE_SIZE = 15;
		G28Manager.getMyIn(mQi, mContext, mGType,new HttpListner() {

							@SuppressWarnings("unchecked")
							@Override
							public void onSuccess(Object object) {
								List<G28MyInEntity> list = (List<G28MyInEntity>) object;
								// Unlike the paged screens, there is no check for an append here:
								// any empty result shows the no-records message.
								if (list.size() == 0) {
									mLlFirstLoad.onNoRec("你还没有投注记录");
								} else {
									mAdapter.setData(list);
									// The single response is the complete set, so mDataOver is set
									// to end scroll loading.
									mDataOver = true;
									mLlFirstLoad.onOk();

								}
							}

							@Override
							public void onFinish() {
								mLoadOver = true;
								mPullToRefreshListView.onRefreshComplete();
							}

							@Override
							public void onFail(String text) {
								mLlFirstLoad.onErr();
							}

							@Override
							public void onBegin() {

							}
						});

	}

}
