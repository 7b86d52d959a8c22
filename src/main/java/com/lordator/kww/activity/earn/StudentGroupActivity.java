/*
 * Shows the user's students in a paged pull-to-refresh list, with header totals above it. onCreate
 * builds the list, then requests the first page and the header numbers in parallel. Paging state
 * (mCurrentPageIndex, FLAG, mLoadOver, mDataOver, PAGE_SIZE) is inherited and shared by the
 * refresh callbacks, onScroll and getData: a pull-down resets to page 0 and replaces the rows,
 * while scrolling to the end or pulling up appends the next page. Tapping a row opens
 * XiandanListActivity for that student.
 */
package com.lordator.kww.activity.earn;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.lordator.kww.R;
import com.lordator.kww.activity.YdBaseActivity;
import com.lordator.kww.activity.my.XiandanListActivity;
import com.lordator.kww.adapter.StudentListAdapter;
import com.lordator.kww.common.Constant;
import com.lordator.kww.common.http.YdAsyncHttpResponseHandler;
import com.lordator.kww.common.http.request.RStudentBaseRequest;
import com.lordator.kww.common.http.request.RStudentListRequest;
import com.lordator.kww.common.util.AbsListViewUtil;
import com.lordator.kww.common.util.HttpUtil;
import com.lordator.kww.common.util.SystemUtil;
import com.lordator.kww.common.widget.FirstLoadLayout;
import com.lordator.kww.common.widget.pullrefresh.PullToRefreshBaseView;
import com.lordator.kww.common.widget.pullrefresh.PullToRefreshListView;
import com.lordator.kww.entity.StudentBaseEntity;
import com.lordator.kww.entity.StudentListEntity;
import com.lordator.kww.result.BaseResult;
import com.lordator.kww.result.StudentBaseResult;
import com.lordator.kww.result.StudentListResult;

public class StudentGroupActivity extends YdBaseActivity implements Constant,PullToRefreshBaseView.OnRefreshListener,AbsListView.OnScrollListener,AdapterView.OnItemClickListener{

	private PullToRefreshListView mPullToRefreshListView;
	private FirstLoadLayout mLlFirstLoad;

	private ListView mListView;
	private StudentListAdapter mAdapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_student_group);
		initUI();
		getData();
		getBase();
	}
	
	@SuppressLint("InflateParams")
	private void initUI(){
		findViewById(R.id.rl_left).setOnClickListener(this);
		findViewById(R.id.rl_right).setOnClickListener(this);
		mPullToRefreshListView = (PullToRefreshListView)findViewById(R.id.lv_data);
		mPullToRefreshListView.setOnRefreshListener(this);
		mListView = mPullToRefreshListView.getRefreshableView();
		mAdapter = new StudentListAdapter(mContext);
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(this);
		mListView.setOnScrollListener(this);
		mLlFirstLoad = (FirstLoadLayout)findViewById(R.id.ll_first_load);
		mLlFirstLoad.init(mFirstLoadListner);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_left:
			onBackPressed();
			break;
		case R.id.rl_right:
			// This screen finishes before InviteActivity starts, so it is not on the back stack.
			finish();
			Intent intent = new Intent(mContext,InviteActivity.class);
			this.startActivity(intent);
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Called on every scroll event while the last row is visible; checking totalItemCount
		// skips an empty list.
		if (AbsListViewUtil.isLastItemVisible(view) && totalItemCount != 0){
			// mLoadOver is false while a request is running, which blocks duplicate requests;
			// mDataOver stops paging after a short page.
			if (mLoadOver && !mDataOver){ //判断是否先加载完毕数据并且所有数据是否布局完全
				onPullUpMore();
			}
		}
	}
	
	@Override
	public void onPullUpMore() { //上啦加载更多
		// FLAG 2 means append mode: getData keeps the existing rows and skips the empty-list
		// message.
		FLAG=2;
		mPullToRefreshListView.setToPullUpMode();
		mPullToRefreshListView.setRefreshingInternal(true);
		getData();
	}
	
	@Override
	public void onPullDownRefresh() { //下拉更新
		FLAG=1;
		// Resetting to 0 makes the next request ask for page 1.
		mCurrentPageIndex=0;
		if(mPullToRefreshListView!=null){ 
			mPullToRefreshListView.setToPullDownMode();
			mPullToRefreshListView.setRefreshingInternal(true);
			getData();
		}
	}
	
	/*
	 * 获得数据
	 */
	private void getData(){
		mLoadOver = false;
		mDataOver = false;
		PAGE_SIZE = 15;
		// The page number sent is one-based (mCurrentPageIndex + 1); the first argument is always
		// 1.
		HttpUtil.post(new RStudentListRequest(1, mCurrentPageIndex + 1, PAGE_SIZE), new YdAsyncHttpResponseHandler(mContext, StudentListResult.class){
			@Override
			public void onASuccess(BaseResult bresult){
				StudentListResult result = (StudentListResult)bresult;
				if(result == null || result.Records == null){
					mLlFirstLoad.onErr();
				}else{
					// An empty page in append mode falls through: it still bumps the index and,
					// since 0 < 15, sets mDataOver, which ends paging.
					if(result.Records.size() == 0 && FLAG!=2){
						mLlFirstLoad.onNoRec("你还没有徒弟");
					}else{
						// The index moves only after a non-null response, so a failed request asks
						// for the same page again.
						mCurrentPageIndex++;
						if (FLAG!=2){
							mAdapter.clearData();
						}
						mAdapter.echoDatas(result.Records);
						if (FLAG!=2){
							mListView.setSelection(0);
						}
						// A full page of 15 rows allows more loading; 9 rows marks the end of the
						// data.
						if (result.Records.size() < PAGE_SIZE){
							mDataOver = true;
						}
						mLlFirstLoad.onOk();
					}
				}
			}
			@Override
			public void onAError() {
				mLlFirstLoad.onErr();
			}
			@Override
			public void onAFinish() {
				// Lets onScroll load again and stops the pull indicator.
				mLoadOver = true;
				mPullToRefreshListView.onRefreshComplete();
			}
		});
	}
	
	//头部需使用的数值
	private void getBase(){
		HttpUtil.post(new RStudentBaseRequest(), new YdAsyncHttpResponseHandler(mContext, StudentBaseResult.class){
			@Override
			public void onASuccess(BaseResult bresult) {
				StudentBaseResult result = (StudentBaseResult)bresult;
				// Non-"ok" responses are ignored, and the header keeps its layout defaults.
				if(result == null || result.Message == null || !result.Message.toLowerCase().equals("ok")){
				}else{
					if(result.Records != null && result.Records.size() > 0){
						StudentBaseEntity entity = result.Records.get(0);
						((TextView)findViewById(R.id.tv_num1)).setText(entity.recom1num + "人");
						((TextView)findViewById(R.id.tv_numall)).setText(entity.recomallnum + "人");
						((TextView)findViewById(R.id.tv_recomincome)).setText(SystemUtil.RMB(entity.recomincome) + "元");
					}
				}
			}
		});
	}

	private FirstLoadLayout.FirstLoadListner mFirstLoadListner = new FirstLoadLayout.FirstLoadListner() {
		@Override
		public void onClickReTry() {
			// A retry reuses the current page index and FLAG.
			getData();
		}
	};
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		StudentListEntity entity = mAdapter.getItem(position);
		Intent intent = new Intent(mContext,XiandanListActivity.class);
		// The student's userid and nickname travel as the key_data and key_value extras.
		intent.putExtra("com.lordator.kww.key_data", entity.userid);
		intent.putExtra("com.lordator.kww.key_value", entity.nickname);
		this.startActivity(intent);
	}
	
	
}
