/*
 * Shows a pull-to-refresh list of ad entries fetched from the server, where tapping an entry opens
 * its link. initUI places the content layout inside the pull view, then wires the list, the back
 * button and a first-load layout whose retry button repeats the request. getData posts an
 * RAdvRequest, hands non-empty records to the adapter, and switches the first-load layout to its
 * ok or error state. The inherited mLoadOver flag is false while a request is running. Pulling
 * down reloads the same data, and onAFinish stops the refresh indicator.
 */
package com.lordator.kww.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ScrollView;

import com.lordator.kww.R;
import com.lordator.kww.adapter.ActAdapter;
import com.lordator.kww.common.http.YdAsyncHttpResponseHandler;
import com.lordator.kww.common.http.request.RAdvRequest;
import com.lordator.kww.common.util.HttpUtil;
import com.lordator.kww.common.widget.FirstLoadLayout;
import com.lordator.kww.common.widget.NoScrollListView;
import com.lordator.kww.common.widget.pullrefresh.PullToRefreshBaseView;
import com.lordator.kww.common.widget.pullrefresh.PullToRefreshScrollView;
import com.lordator.kww.entity.AdvEntity;
import com.lordator.kww.manager.CommManager;
import com.lordator.kww.result.AdvResult;
import com.lordator.kww.result.BaseResult;

/** 
 * 热门活动
 */
public class ActActivity extends YdBaseActivity implements
		AdapterView.OnItemClickListener, PullToRefreshBaseView.OnRefreshListener {
	private NoScrollListView mListView;// 图片列表
	private ActAdapter mAdapter;// 适配器
	private PullToRefreshScrollView mPullScrollView;
	private ScrollView mScrollView;
	private FirstLoadLayout mLlFirstLoad;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_act);
		initUI();
		getData();
	}

	private void initUI() {
		mPullScrollView = (PullToRefreshScrollView) findViewById(R.id.sv_svip);
		mScrollView = mPullScrollView.getRefreshableView();

		// The layout is attached before the lookups below, so findViewById can reach the views
		// inside it.
		View fragmentView = LayoutInflater.from(mContext).inflate(
				R.layout.fragment_svip, null);
		mScrollView.addView(fragmentView);
		mPullScrollView.setOnRefreshListener(this);

		mListView = (NoScrollListView) findViewById(R.id.lv_svip);
		mAdapter = new ActAdapter(mContext, this);
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(this);

		findViewById(R.id.rl_left).setOnClickListener(this);

		mLlFirstLoad = (FirstLoadLayout) findViewById(R.id.ll_first_load);
		mLlFirstLoad.init(mFirstLoadListner);
	}
	
	/**
	 * Retry repeats the same full request.
	 */
	private FirstLoadLayout.FirstLoadListner mFirstLoadListner = new FirstLoadLayout.FirstLoadListner() {
		
		@Override
		public void onClickReTry() {
			getData();
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_left:
			onBackPressed();
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		AdvEntity entity = mAdapter.getItem(position);
		// Where the link leads is decided by CommManager from the entity's url.
		CommManager.linkClick(this, entity.url);
	}

	/** 获取广告信息 */
	private void getData() {

		// Set back to true in onAFinish once the request ends.
		mLoadOver = false;
		HttpUtil.post(new RAdvRequest(), new YdAsyncHttpResponseHandler(
				mContext, AdvResult.class) {

			@Override
			public void onASuccess(BaseResult bresult) {
				AdvResult result = (AdvResult) bresult;
				// A null result or an empty record list counts as an error, and the adapter keeps
				// whatever it showed before.
				if (result != null && result.Records != null
						&& result.Records.size() > 0) {
					mAdapter.setData(result.Records);
					mLlFirstLoad.onOk();
				}else{
					mLlFirstLoad.onErr();
				}
			}

			@Override
			public void onAError() {
				mLlFirstLoad.onErr();
			}

			@Override
			public void onAFinish() {
				// Clears the refresh indicator after the initial load as well as after a pull-down
				// reload.
				mPullScrollView.onRefreshComplete();
				mLoadOver = true;
			}
		});
	}

	/**
	 * Pulling up does nothing, because all records arrive in one request.
	 */
	@Override
	public void onPullUpMore() {
		
	}

	@Override
	public void onPullDownRefresh() {
		FLAG = 1;
		// Refresh mode is switched on before getData, so the indicator shows until onAFinish
		// clears it.
		if (mPullScrollView != null) {
			mPullScrollView.setToPullDownMode();
			mPullScrollView.setRefreshingInternal(true);
			getData();
		}
	}
}
