/*
 * Shows a paged list of G28MyListEntity records for the game type in key_type, under a header of
 * month, week and day figures from G28Manager.getMyWin. Paging works as in the mode list: FLAG
 * decides whether a result replaces or appends, mCurrentPageIndex is 0-based while getMyList takes
 * a 1-based page, and mLoadOver and mDataOver control scroll-triggered loads. Tapping a row opens
 * G28MyInActivity with that row's qi and the same type. The header is fetched only in onCreate;
 * refresh, retry and paging reload just the list.
 */
package com.lordator.kww.activity.g28;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lordator.kww.R;
import com.lordator.kww.activity.YdBaseActivity;
import com.lordator.kww.adapter.G28MyListAdapter;
import com.lordator.kww.common.Constant;
import com.lordator.kww.common.util.AbsListViewUtil;
import com.lordator.kww.common.util.StringUtil;
import com.lordator.kww.common.widget.FirstLoadLayout;
import com.lordator.kww.common.widget.pullrefresh.PullToRefreshBaseView;
import com.lordator.kww.common.widget.pullrefresh.PullToRefreshListView;
import com.lordator.kww.entity.G28MyListEntity;
import com.lordator.kww.entity.G28MyWinEntity;
import com.lordator.kww.listner.HttpListner;
import com.lordator.kww.manager.G28Manager;

import java.util.List;

public class G28MyListActivity extends YdBaseActivity implements Constant,
		PullToRefreshBaseView.OnRefreshListener, AbsListView.OnScrollListener, AdapterView.OnItemClickListener {
	private PullToRefreshListView mPullToRefreshListView;
	private ListView mListView;
	private FirstLoadLayout mLlFirstLoad;
	private G28MyListAdapter mAdapter;

	private int mGType = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_g28_mylist);
		// A missing key_type extra gives 0, which overrides the default of 1 and matches neither
		// colour branch in initUI.
		mGType = getIntent().getIntExtra("com.lordator.kww.key_type", 0);
		initUI();
		getData();
		// The header request does not depend on getData, and no other path in this class calls it
		// again.
		getMyWin();
	}

	@SuppressLint("InflateParams")
	private void initUI() {
		findViewById(R.id.rl_left).setOnClickListener(this);

		mPullToRefreshListView = (PullToRefreshListView) findViewById(R.id.lv_data);
		mPullToRefreshListView.setOnRefreshListener(this);
		mListView = mPullToRefreshListView.getRefreshableView();
		mAdapter = new G28MyListAdapter(mContext,mGType);
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(this);
		mListView.setOnScrollListener(this);
		mLlFirstLoad = (FirstLoadLayout) findViewById(R.id.ll_first_load);
		mLlFirstLoad.init(mFirstLoadListner);
		
		LinearLayout mLlTopLay = (LinearLayout) findViewById(R.id.ll_top_lay);
		
		// Types other than 1 and 2, including 0 from a missing extra, keep the header's layout
		// background.
		if(mGType == 1){
			mLlTopLay.setBackgroundColor(getResources().getColor(R.color.orange));
		}else if(mGType == 2){
			mLlTopLay.setBackgroundColor(getResources().getColor(R.color.blue));
		}
	}

	private FirstLoadLayout.FirstLoadListner mFirstLoadListner = new FirstLoadLayout.FirstLoadListner() {

		@Override
		public void onClickReTry() {
			// Retry keeps FLAG and mCurrentPageIndex as they were, so it repeats the failed page
			// request, and it does not fetch the header again.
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
		// Loads the next page only after the previous request has finished and while the last page
		// was full.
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
		// Index 0 makes getData ask for page 1, and FLAG 1 makes the result replace the rows.
		mCurrentPageIndex = 0;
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
		// The 1-based page is the 0-based index plus one.
		G28Manager.getMyList(mCurrentPageIndex + 1, PAGE_SIZE, mContext,
				mGType, new HttpListner() {

					@SuppressWarnings("unchecked")
					@Override
					public void onSuccess(Object object) {
						List<G28MyListEntity> list = (List<G28MyListEntity>) object;
						// On an append, an empty page skips the message, adds nothing and sets
						// mDataOver because 0 < PAGE_SIZE.
						if (list.size() == 0 && FLAG != 2) {
							mLlFirstLoad.onNoRec("你还没有投注记录");
						} else {
							// Example: after a pull-down, index 0 asks for page 1; 15 rows move it
							// to 1; a pull-up then asks for page 2, and FLAG 2 appends; 4 rows
							// there set mDataOver because 4 < 15.
							mCurrentPageIndex++;
							if (FLAG != 2) {
								mAdapter.clearData();
								
							}
							mAdapter.echoDatas(list);
							if (FLAG != 2) {
								mListView.setSelection(0);
							}
							if (list.size() < PAGE_SIZE) {
								mDataOver = true;
							}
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

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		G28MyListEntity entity1 = mAdapter.getItem(position);
		Intent intent = new Intent(mContext,G28MyInActivity.class);
		// This qi becomes mQi in G28MyInActivity, where getMyIn uses it.
		intent.putExtra("com.lordator.kww.key_data", entity1.qi);
		intent.putExtra("com.lordator.kww.key_type", mGType);
		startActivity(intent);
	}
	
	/**
	 * 获取月、周、日的盈亏（支出减投入）
	 * 
	 */
	private void getMyWin() {
		
		G28Manager.getMyWin(mContext, mGType, new HttpListner() {

			@Override
			public void onSuccess(Object object) {
				G28MyWinEntity entity1 = (G28MyWinEntity) object;
				TextView tv_wandan_month = (TextView) findViewById(R.id.tv_wandan_month);
				TextView tv_wandan_week = (TextView) findViewById(R.id.tv_wandan_week);
				TextView tv_wandan_day = (TextView) findViewById(R.id.tv_wandan_day);
				// A null entity shows 0 for all three periods instead of failing on the
				// subtractions.
				if (entity1 == null) {
					tv_wandan_month.setText("0");
					tv_wandan_week.setText("0");
					tv_wandan_day.setText("0");
				} else {
					// Example: monthout 500 and monthin 300 give 200, which StringUtil.splitNumber
					// formats for display; week and day follow the same rule.
					tv_wandan_month.setText(StringUtil
							.splitNumber(entity1.monthout - entity1.monthin));
					tv_wandan_week.setText(StringUtil
							.splitNumber(entity1.weekout - entity1.weekin));
					tv_wandan_day.setText(StringUtil
							.splitNumber(entity1.dayout - entity1.dayin));
				}
			}

			@Override
			public void onFinish() {

			}

			// A failure does nothing, so the three fields keep their layout text.
			@Override
			public void onFail(String text) {

			}

			@Override
			public void onBegin() {

			}

		});
	}

}
