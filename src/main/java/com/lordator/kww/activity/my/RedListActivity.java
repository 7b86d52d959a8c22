/*
 * Shows the user's red packets as a paged list and offers a claim-all action. getData requests one
 * page and either replaces the adapter contents (FLAG 1, refresh) or appends to them (FLAG 2, load
 * more). mCurrentPageIndex moves forward with every reply except an empty first page. Pull-down,
 * the refresh broadcast and a successful claim-all restart from page 0, while pull-up or scrolling
 * to the last row loads the next page. Scroll loading is gated by mLoadOver and mDataOver, so it
 * waits for the running request and stops after a short page.
 */
package com.lordator.kww.activity.my;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lordator.kww.R;
import com.lordator.kww.activity.YdBaseActivity;
import com.lordator.kww.activity.guagua.RedActivity;
import com.lordator.kww.adapter.RedListAdapter;
import com.lordator.kww.common.Constant;
import com.lordator.kww.common.http.YdAsyncHttpResponseHandler;
import com.lordator.kww.common.http.request.RRedAllRequest;
import com.lordator.kww.common.http.request.RRedListRequest;
import com.lordator.kww.common.util.AbsListViewUtil;
import com.lordator.kww.common.util.HttpUtil;
import com.lordator.kww.common.util.MiscUtil;
import com.lordator.kww.common.widget.FirstLoadLayout;
import com.lordator.kww.common.widget.pullrefresh.PullToRefreshBaseView;
import com.lordator.kww.common.widget.pullrefresh.PullToRefreshListView;
import com.lordator.kww.entity.RedAllEntity;
import com.lordator.kww.manager.GoToManager;
import com.lordator.kww.result.BaseResult;
import com.lordator.kww.result.RedAllResult;
import com.lordator.kww.result.RedListResult;

/**
 * 我的红包
 */
public class RedListActivity extends YdBaseActivity implements Constant, PullToRefreshBaseView.OnRefreshListener,
		AbsListView.OnScrollListener, AdapterView.OnItemClickListener {

	private FirstLoadLayout mLlFirstLoad;
	private PullToRefreshListView mPullToRefreshListView;
	private ListView mListView;
	private RedListAdapter mAdapter;
	/**
	 * Lets other screens force a reload from the first page; registered in onCreate and
	 * unregistered in onDestroy, so it is active for the life of the activity.
	 */
	private BroadcastReceiver mRefreshBroadcastReceiver=new BroadcastReceiver(){

		@Override
		public void onReceive(Context arg0, Intent intent) {
			// Unlike onPullDownRefresh it leaves the pull view's mode alone and just reloads page
			// 0 in replace mode.
			if(intent.getAction().equals("com.lordator.kww.action_red_changed")){//刷新列表
				FLAG=1;//下拉刷新
				mCurrentPageIndex=0;
				getData();
			}
		}
		
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		registerReceiver(mRefreshBroadcastReceiver, new IntentFilter("com.lordator.kww.action_red_changed"));
		setContentView(R.layout.activity_red_list);
		initUI();
		getData();
	}
	
	private FirstLoadLayout.FirstLoadListner mFirstLoadListner = new FirstLoadLayout.FirstLoadListner() {
		@Override
		public void onClickReTry() {
			getData();
		}
	};
	@SuppressLint("InflateParams") 
	private void initUI() {
		findViewById(R.id.rl_left).setOnClickListener(this);
		findViewById(R.id.rl_right).setOnClickListener(this);
		mPullToRefreshListView = (PullToRefreshListView) findViewById(R.id.lv_data);
		mPullToRefreshListView.setOnRefreshListener(this);
		mListView = mPullToRefreshListView.getRefreshableView();
		mAdapter = new RedListAdapter(mContext);
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(this);
		mListView.setOnScrollListener(this);
		mLlFirstLoad=(FirstLoadLayout) findViewById(R.id.ll_first_load);
		mLlFirstLoad.init(mFirstLoadListner);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_left:
			onBackPressed();
			break;
		case R.id.rl_right:
			getAll();
			break;
		}
	}
	@Override
	protected void onDestroy() {
		unregisterReceiver(mRefreshBroadcastReceiver);
		super.onDestroy();
	}
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
	}
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Fires when the last row is visible and the list is not empty; mLoadOver is false while a
		// request is in flight and mDataOver is true after a short page, so repeated scroll
		// callbacks do not stack requests.
		if (AbsListViewUtil.isLastItemVisible(view) && totalItemCount != 0) {
			if (mLoadOver && !mDataOver) {
				onPullUpMore();
			}
		}
		
	}
	@Override
	public void onPullUpMore() {
		FLAG = 2;//上拉加载更多
		mPullToRefreshListView.setToPullUpMode();
		mPullToRefreshListView.setRefreshingInternal(true);
		getData();
	}
	@Override
	public void onPullDownRefresh() {
		FLAG = 1;//下拉刷新
		// Page index 0 makes getData request page 1 and replace the list.
		mCurrentPageIndex = 0;
		if (mPullToRefreshListView != null) {
			mPullToRefreshListView.setToPullDownMode();
			mPullToRefreshListView.setRefreshingInternal(true);
			getData();
		}
	}

	/**
	 * 获取红包列表
	 */
	private void getData() {
		// Both flags reset at the start of every request, and onAFinish sets mLoadOver true again
		// whatever the outcome.
		mLoadOver = false;
		mDataOver = false;
		PAGE_SIZE = 15;
		// Server pages are 1-based: after two loaded pages mCurrentPageIndex is 2 and page 3 is
		// requested.
		HttpUtil.post(new RRedListRequest(mCurrentPageIndex + 1, PAGE_SIZE), new YdAsyncHttpResponseHandler(mContext, RedListResult.class) {

			@Override
			public void onAError() {
				mLlFirstLoad.onErr();
			}

			@Override
			public void onASuccess(BaseResult bresult) {
				RedListResult result = (RedListResult) bresult;
				if (result != null && result.Records != null) {
					// An empty first page shows the no-record state; an empty page while loading
					// more falls through, appends nothing and, being shorter than PAGE_SIZE, marks
					// the end.
					if (result.Records.size() == 0 && FLAG != 2) {
						mLlFirstLoad.onNoRec("你还没有红包");
					} else {
						++mCurrentPageIndex;
						if (FLAG != 2) {
							mAdapter.clearData();
						}
						mAdapter.echoDatas(result.Records);
						if (FLAG != 2) {
							// A refresh scrolls back to the top; appended pages keep the scroll
							// position.
							mListView.setSelection(0);
						}
						// A short page ends paging: with PAGE_SIZE 15, a reply of 9 records sets
						// mDataOver and stops further scroll loads.
						if (result.Records.size() < PAGE_SIZE) {// 确实没数据
							mDataOver = true;
						}
						mLlFirstLoad.onOk();
					}
				} else {
					mLlFirstLoad.onErr();
				}
			}

			@Override
			public void onAFinish() {
				mLoadOver = true;
				mPullToRefreshListView.onRefreshComplete();
			}

		});
	}
	/**
	 * 点击了全部领取
	 */
	private void getAll() {
		showLoadingDialog(mContext);
		HttpUtil.post(new RRedAllRequest(), new YdAsyncHttpResponseHandler(mContext, RedAllResult.class) {
			@Override
			public void onASuccess(BaseResult bresult) {
				RedAllResult result=(RedAllResult) bresult;
				if(result!=null&&result.Message!=null){
					// Success needs an "ok" message in any letter case plus at least one record;
					// the first record's num is the amount shown.
					if(result.Message.toLowerCase().equals("ok")&&result.Records!=null&&!result.Records.isEmpty()){//成功
						RedAllEntity entity=result.Records.get(0);
						GoToManager.toAlert1Btns(RedListActivity.this,"提示", "恭喜你获得"+entity.num+"闲蛋","确定", 0);
						// Reloads from page 1 so the list reflects the claim.
						onPullDownRefresh();
					}else{
						MiscUtil.toastShortShow(mContext, result.Message);
					}
				}else{
					MiscUtil.toastShortShow(mContext, "操作失败");
				}
			}
			
			@Override
			public void onAError() {
				MiscUtil.toastShortShow(mContext, "操作失败");
			}
			
			@Override
			public void onAFinish() {
				dismissProgressDialog();
			}
		});
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Any row opens RedActivity with no extras; the tapped position is not passed on.
		startActivity(new Intent(mContext,RedActivity.class));
	}

}
