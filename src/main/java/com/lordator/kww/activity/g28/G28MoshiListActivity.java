/*
 * Shows a paged list of G28ModelEntity items for the game type passed in key_type, and opens
 * G28MoshiEditActivity either to add one (id 0) or to edit a tapped one. Pages come from
 * G28Manager.getMoshiList. FLAG decides whether a result replaces the list (first load or
 * pull-down) or is appended to it (pull-up). The inherited fields mCurrentPageIndex, mLoadOver and
 * mDataOver control when scrolling may start another load. When onActivityResult receives a delete
 * result, the id from the adapter's getDelEntity() is sent to G28Manager.delMoshi, and the list is
 * then reloaded from page one.
 */
package com.lordator.kww.activity.g28;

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
import com.lordator.kww.adapter.G28MoshiListAdapter;
import com.lordator.kww.common.Constant;
import com.lordator.kww.common.util.AbsListViewUtil;
import com.lordator.kww.common.widget.FirstLoadLayout;
import com.lordator.kww.common.widget.pullrefresh.PullToRefreshBaseView;
import com.lordator.kww.common.widget.pullrefresh.PullToRefreshListView;
import com.lordator.kww.entity.G28ModelEntity;
import com.lordator.kww.listner.HttpListner;
import com.lordator.kww.manager.G28Manager;

import java.util.List;

public class G28MoshiListActivity extends YdBaseActivity implements Constant,
		PullToRefreshBaseView.OnRefreshListener, AbsListView.OnScrollListener, AdapterView.OnItemClickListener {
	private PullToRefreshListView mPullToRefreshListView;
	private ListView mListView;
	private FirstLoadLayout mLlFirstLoad;
	private G28MoshiListAdapter mAdapter;


	private TextView mTvAdd;
	private int mGType = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_g28_moshilist);
		// A missing key_type extra gives 0, which overrides the field's default of 1; 0 matches
		// neither case in initUI, so the add button keeps its layout background.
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
		mAdapter = new G28MoshiListAdapter(this, mContext);

		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(this);
		mListView.setOnScrollListener(this);
		mLlFirstLoad = (FirstLoadLayout) findViewById(R.id.ll_first_load);
		// Retry calls getData without resetting FLAG or mCurrentPageIndex, so it repeats the
		// request that failed.
		mLlFirstLoad.init(mFirstLoadListner);

		mTvAdd = (TextView) findViewById(R.id.tv_add);
		mTvAdd.setOnClickListener(this);

		switch (mGType) {
		case 1:
			mTvAdd.setBackgroundResource(R.drawable.bg_btn_round_orange);
			break;
		case 2:
			mTvAdd.setBackgroundResource(R.drawable.bg_btn_round_blue);
			break;
		default:
			break;
		}

	}

	private FirstLoadLayout.FirstLoadListner mFirstLoadListner = new FirstLoadLayout.FirstLoadListner() {

		@Override
		public void onClickReTry() {
			getData();
		}
	};

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.rl_left:
			onBackPressed();
			break;
		case R.id.tv_add:
			intent = new Intent(mContext, G28MoshiEditActivity.class);
			// key_data 0 sends an id of zero, whereas onItemClick sends the tapped entity's id.
			intent.putExtra("com.lordator.kww.key_data", 0);
			intent.putExtra("com.lordator.kww.key_type", mGType);
			startActivity(intent);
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
		// The next page loads only when the last row is visible, the list is non-empty, the
		// previous request has finished (mLoadOver) and the last page was not short (mDataOver);
		// mLoadOver stays false while a request runs, so repeated scroll events start only one
		// load.
		if (AbsListViewUtil.isLastItemVisible(view) && totalItemCount != 0
				&& mLoadOver && !mDataOver) {
			onPullUpMore();
		}
	}

	@Override
	public void onPullUpMore() {
		// FLAG 2 marks an append, so getData's success handler keeps the existing rows and does
		// not jump back to the top.
		FLAG = 2;
		mPullToRefreshListView.setToPullUpMode();
		mPullToRefreshListView.setRefreshingInternal(true);
		getData();
	}

	@Override
	public void onPullDownRefresh() {
		FLAG = 1;
		// Resetting to 0 makes getData request page 1, and with FLAG 1 the result replaces the
		// adapter's rows.
		mCurrentPageIndex = 0;
		if (mPullToRefreshListView != null) {
			mPullToRefreshListView.setToPullDownMode();
			mPullToRefreshListView.setRefreshingInternal(true);
			getData();
		}
	}

	private void getData() {
		// mLoadOver blocks onScroll until onFinish, and mDataOver is worked out again from the
		// page that arrives.
		mLoadOver = false;
		mDataOver = false;
		PAGE_SIZE = 15;
		// The manager takes a 1-based page number, so index 0 requests page 1.
		G28Manager.getMoshiList(mCurrentPageIndex + 1, PAGE_SIZE, mContext,
				mGType, new HttpListner() {

					@SuppressWarnings("unchecked")
					@Override
					public void onSuccess(Object object) {
						List<G28ModelEntity> list = (List<G28ModelEntity>) object;
						// An empty page shows the no-mode message only on a replace load; on an
						// append it falls through, adds nothing and, since 0 < PAGE_SIZE, sets
						// mDataOver to stop further loads.
						if (list.size() == 0 && FLAG != 2) {
							mLlFirstLoad.onNoRec(getResources().getString(
									R.string.no_mode));
						} else {
							// Example: index 0 requests page 1; 15 rows move the index to 1 and
							// leave mDataOver false, so the next scroll asks for page 2; if that
							// page returns 7 rows, 7 < 15 sets mDataOver.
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
						// Re-enables scroll-triggered loading and hides the refresh indicator.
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
		G28ModelEntity entity1 = mAdapter.getItem(position);
		Intent intent = new Intent(mContext, G28MoshiEditActivity.class);
		intent.putExtra("com.lordator.kww.key_data", entity1.id);
		intent.putExtra("com.lordator.kww.key_type", mGType);
		startActivity(intent);
	}
	
	private void delMoshi() {
		showLoadingDialog(mContext);
		// Deletes the entity the adapter holds as its delete target; on success the list reloads
		// from page one through onPullDownRefresh, and onFinish dismisses the loading dialog.
		G28Manager.delMoshi(mContext, mGType, mAdapter.getDelEntity().id,
				new HttpListner() {

					@Override
					public void onSuccess(Object object) {
						onPullDownRefresh();
					}

					@Override
					public void onFinish() {
						dismissProgressDialog();
					}

					@Override
					public void onFail(String text) {

					}

					@Override
					public void onBegin() {

					}

				});

	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only an OK result with request code 16407 and key_data 20486 reaches delMoshi; every
		// other combination is ignored.
		if (resultCode == RESULT_OK) {
			int key = 0;
			switch (requestCode) {
			case 16407:
				// 返回删除结果时删除当前模式
				key = data.getIntExtra("com.lordator.kww.key_data",0);
				switch (key) {
				case 20486:
					delMoshi();
					break;

				default:
					break;
				}
				break;
			default:
				break;
			}
		}

	}

}
