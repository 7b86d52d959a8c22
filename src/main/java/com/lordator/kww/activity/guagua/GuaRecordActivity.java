/*
 * Shows a paged list of winning records for the type passed in the launching intent, with -1 as
 * the default. getData requests page mCurrentPageIndex + 1 with 15 items. FLAG decides whether a
 * response replaces the list (first load, retry, pull-down) or is appended to it (FLAG 2,
 * pull-up). Scrolling to the last row loads the next page automatically, but only while no request
 * is running and mDataOver is false.
 */
package com.lordator.kww.activity.guagua;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lordator.kww.R;
import com.lordator.kww.activity.YdBaseActivity;
import com.lordator.kww.adapter.GuaRecordAdapter;
import com.lordator.kww.common.Constant;
import com.lordator.kww.common.http.YdAsyncHttpResponseHandler;
import com.lordator.kww.common.http.request.RGetGuaRecordRequest;
import com.lordator.kww.common.util.AbsListViewUtil;
import com.lordator.kww.common.util.HttpUtil;
import com.lordator.kww.common.widget.FirstLoadLayout;
import com.lordator.kww.common.widget.pullrefresh.PullToRefreshBaseView;
import com.lordator.kww.common.widget.pullrefresh.PullToRefreshListView;
import com.lordator.kww.result.BaseResult;
import com.lordator.kww.result.GuaRecordResult;

public class GuaRecordActivity extends YdBaseActivity implements Constant,
		PullToRefreshBaseView.OnRefreshListener, AbsListView.OnScrollListener,
		AdapterView.OnItemClickListener
{
	private PullToRefreshListView mPullToRefreshListView;
	private ListView mListView;
	private GuaRecordAdapter mAdapter;

	private FirstLoadLayout mLlFirstLoad;
	private int mType;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_gua_record);
		mType = getIntent().getIntExtra("com.lordator.kww.key_data", -1);
		initUI();
		getData();
	}

	@SuppressLint("InflateParams")
	private void initUI()
	{
		findViewById(R.id.rl_left).setOnClickListener(this);

		mPullToRefreshListView = (PullToRefreshListView) findViewById(R.id.lv_data);
		mPullToRefreshListView.setOnRefreshListener(this);

		mListView = mPullToRefreshListView.getRefreshableView();
		mAdapter = new GuaRecordAdapter(mContext);
		mListView.setAdapter(mAdapter);

		mListView.setOnItemClickListener(this);
		mListView.setOnScrollListener(this);

		mLlFirstLoad = (FirstLoadLayout) findViewById(R.id.ll_first_load);
		mLlFirstLoad.init(mFirstLoadListner);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.rl_left:
				onBackPressed();
				break;
			default:
				break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id)
	{
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState)
	{
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount)
	{

		// totalItemCount != 0 keeps an empty list from paging, and mLoadOver blocks a second
		// request while one is in flight.
		if (AbsListViewUtil.isLastItemVisible(view) && totalItemCount != 0
				&& mLoadOver && !mDataOver)
		{
			onPullUpMore();
		}
	}

	@Override
	public void onPullUpMore()
	{
		FLAG = 2;
		mPullToRefreshListView.setToPullUpMode();
		mPullToRefreshListView.setRefreshingInternal(true);

		getData();
	}

	@Override
	public void onPullDownRefresh()
	{
		FLAG = 1;
		// Resetting the index makes the next request ask for page 1.
		mCurrentPageIndex = 0;

		if (mPullToRefreshListView != null)
		{
			mPullToRefreshListView.setToPullDownMode();
			mPullToRefreshListView.setRefreshingInternal(true);

			getData();
		}
	}

	private FirstLoadLayout.FirstLoadListner mFirstLoadListner = new FirstLoadLayout.FirstLoadListner()
	{
		@Override
		public void onClickReTry()
		{
			getData();
		}
	};

	private void getData()
	{
		mLoadOver = false;
		mDataOver = false;
		// Any page shorter than this size ends paging.
		PAGE_SIZE = 15;

		// Page numbers sent are 1-based: after a refresh mCurrentPageIndex is 0, so page 1 is
		// requested.
		HttpUtil.post(new RGetGuaRecordRequest(mType, mCurrentPageIndex + 1,
				PAGE_SIZE), new YdAsyncHttpResponseHandler(mContext,
				GuaRecordResult.class)
		{
			@Override
			public void onASuccess(BaseResult bresult)
			{
				GuaRecordResult result = (GuaRecordResult) bresult;
				if (result != null && result.Records != null)
				{
					// An empty first page shows the no-records view. An empty appended page falls
					// through, appends nothing and, because 0 < 15, sets mDataOver.
					if (result.Records.size() == 0 && FLAG != 2)
					{
						mLlFirstLoad.onNoRec("你还没有中奖记录");
					}
					else
					{
						// Pages of 15 and then 7 records leave the index at 2, and the second,
						// short page sets mDataOver.
						mCurrentPageIndex++;
						if (FLAG != 2)
						{
							mAdapter.clearData();
						}
						mAdapter.echoDatas(result.Records);
						if (FLAG != 2)
						{
							// Scrolls back to the top after the list has been replaced.
							mListView.setSelection(0);
						}

						if (result.Records.size() < PAGE_SIZE)
						{
							mDataOver = true;
						}

						mLlFirstLoad.onOk();
					}
				}
				else
				{
					mLlFirstLoad.onErr();
				}
			}

			@Override
			public void onAError()
			{
				mLlFirstLoad.onErr();
			}

			@Override
			public void onAFinish()
			{
				mLoadOver = true;

				mPullToRefreshListView.onRefreshComplete();
			}
		});
	}
}
