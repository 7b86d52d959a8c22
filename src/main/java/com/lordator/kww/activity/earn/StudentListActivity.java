/*
 * Shows a paged, pull-to-refresh list of StudentListEntity rows, loading page one on create and
 * later pages as the user scrolls to the end. getData posts RStudentListRequest, and its handler
 * replaces or appends rows according to FLAG, moving the page index forward and noting when a
 * short page arrives. The right header button opens EarnActivity with an index extra of 2, and a
 * row tap opens XiandanListActivity with that row's user id and nickname.
 */
package com.lordator.kww.activity.earn;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lordator.kww.R;
import com.lordator.kww.activity.YdBaseActivity;
import com.lordator.kww.activity.my.XiandanListActivity;
import com.lordator.kww.adapter.StudentListAdapter;
import com.lordator.kww.common.Constant;
import com.lordator.kww.common.http.YdAsyncHttpResponseHandler;
import com.lordator.kww.common.http.request.RStudentListRequest;
import com.lordator.kww.common.util.AbsListViewUtil;
import com.lordator.kww.common.util.HttpUtil;
import com.lordator.kww.common.widget.FirstLoadLayout;
import com.lordator.kww.common.widget.pullrefresh.PullToRefreshBaseView;
import com.lordator.kww.common.widget.pullrefresh.PullToRefreshListView;
import com.lordator.kww.entity.StudentListEntity;
import com.lordator.kww.manager.CommManager;
import com.lordator.kww.result.BaseResult;
import com.lordator.kww.result.StudentListResult;

/**
 * 我的徒弟
 *
 */
public class StudentListActivity extends YdBaseActivity implements Constant, PullToRefreshBaseView.OnRefreshListener,
		AbsListView.OnScrollListener, AdapterView.OnItemClickListener {
	private PullToRefreshListView mPullToRefreshListView;
	private ListView mListView;
	private StudentListAdapter mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_student_list);
		initUI();
		getData();
		
		CommManager.addTrace(1, "徒弟列表", "");
	}

	@SuppressLint("InflateParams")
	private void initUI() {
		// Both header buttons are handled by this activity's onClick.
		findViewById(R.id.rl_left).setOnClickListener(this);
		findViewById(R.id.rl_right).setOnClickListener(this);

		mPullToRefreshListView = (PullToRefreshListView) findViewById(R.id.lv_data);
		mPullToRefreshListView.setOnRefreshListener(this);
		mListView = mPullToRefreshListView.getRefreshableView();
		mAdapter = new StudentListAdapter(mContext);
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(this);
		mListView.setOnScrollListener(this);

		mLlFirstLoad = (FirstLoadLayout) findViewById(R.id.ll_first_load);
		mLlFirstLoad.init(mFirstLoadListner);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.rl_left://返回
				onBackPressed();
				break;
	
			case R.id.rl_right://收徒
				CommManager.addTrace(2, "收徒", "");
	
				Intent intent = new Intent(mContext, EarnActivity.class);
				// Passes 2 under the key_index extra; EarnActivity decides what that index
				// selects.
				intent.putExtra("com.lordator.kww.key_index", 2);
				startActivity(intent);
				break;
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		boolean islast = AbsListViewUtil.isLastItemVisible(view);

		// Loads more only when the last row is visible, the list has rows, no request is running
		// and the last reply was a full page.
		if (islast && totalItemCount != 0 && mLoadOver && !mDataOver) {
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
		// Unlike pull-up, this resets the page index, so the reload starts at page one and
		// replaces the rows.
		mCurrentPageIndex = 0;
		if (mPullToRefreshListView != null) {
			mPullToRefreshListView.setToPullDownMode();
			mPullToRefreshListView.setRefreshingInternal(true);
			getData();
		}
	}

	//首次自动加载
	private FirstLoadLayout mLlFirstLoad;
	private FirstLoadLayout.FirstLoadListner mFirstLoadListner = new FirstLoadLayout.FirstLoadListner() {
		@Override
		public void onClickReTry() {
			getData();
		}
	};

	/**
	 * Clears both flags before every request, so each reply decides mDataOver again; it asks for
	 * page mCurrentPageIndex + 1 with 15 rows, and the request's first argument is always 1.
	 */
	private void getData() {
		mLoadOver = false;
		mDataOver = false;
		PAGE_SIZE = 15;

		HttpUtil.post(new RStudentListRequest(1, 1 + mCurrentPageIndex, PAGE_SIZE), new YdAsyncHttpResponseHandler(mContext,
				StudentListResult.class) {

			@Override
			public void onASuccess(BaseResult bresult) {
				StudentListResult result = (StudentListResult) bresult;

				if (result == null || result.Records == null) {
					mLlFirstLoad.onErr();
					return;
				}
				
				// An empty first page shows the no-records text. An empty appended page (FLAG 2)
				// goes on instead: the index still moves forward, and since 0 < 15 it marks the
				// end.
				if (result.Records.size() == 0 && FLAG != 2) {
					mLlFirstLoad.onNoRec("你还没有徒弟");
					return;
				}
				
				mCurrentPageIndex++;
				if (FLAG != 2) {
					mAdapter.clearData();
				}
				mAdapter.echoDatas(result.Records);
				if (FLAG != 2) {
					mListView.setSelection(0);
				}
				
				// Example: a page of 15 rows leaves paging open, while 7 rows sets mDataOver and
				// stops scroll loading.
				if (result.Records.size() < PAGE_SIZE) {
					mDataOver = true;
				}

				mLlFirstLoad.onOk();
			}

			@Override
			public void onAError() {
				mLlFirstLoad.onErr();
			}

			@Override
			public void onAFinish() {
				// Runs when the request ends and turns scroll-triggered loading back on.
				mLoadOver = true;
				mPullToRefreshListView.onRefreshComplete();
			}
		});
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position indexes the adapter directly, and the row's user id and nickname go to the
		// next screen as extras.
		StudentListEntity entity = mAdapter.getItem(position);
		CommManager.addTrace(2, "徒弟", entity.userid + "");
		
		Intent intent = new Intent(mContext, XiandanListActivity.class);
		intent.putExtra("com.lordator.kww.key_data", entity.userid);
		intent.putExtra("com.lordator.kww.key_value", entity.nickname);
		startActivity(intent);
	}
}
