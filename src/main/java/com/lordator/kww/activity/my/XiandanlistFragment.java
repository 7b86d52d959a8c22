/*
 * Loads a paged list from the server and shows it in a pull-to-refresh list. The first load, a
 * pull-down or a retry from the FirstLoadLayout each call getData. A fresh load resets the
 * inherited page index to 0 and replaces the rows, while pull-up or scrolling to the last row
 * appends the next page. Inherited flags mLoadOver and mDataOver stop new requests while one is
 * running or after a short page. A type of 2 uses the student adapter, and any other type uses the
 * normal one.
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
import com.lordator.kww.adapter.XiandanlistNormalAdapter;
import com.lordator.kww.adapter.XiandanlistStudentAdapter;
import com.lordator.kww.common.http.YdAsyncHttpResponseHandler;
import com.lordator.kww.common.http.request.RXiandanListRequest;
import com.lordator.kww.common.util.AbsListViewUtil;
import com.lordator.kww.common.util.HttpUtil;
import com.lordator.kww.common.widget.FirstLoadLayout;
import com.lordator.kww.common.widget.pullrefresh.PullToRefreshBaseView;
import com.lordator.kww.common.widget.pullrefresh.PullToRefreshListView;
import com.lordator.kww.result.BaseResult;
import com.lordator.kww.result.WandanListResult;

public class XiandanlistFragment extends YdBaseFragment implements PullToRefreshBaseView.OnRefreshListener, AbsListView.OnScrollListener, AdapterView.OnItemClickListener
{
	private XiandanlistNormalAdapter mNormalAdapter;
	private XiandanlistStudentAdapter mStudentAdapter;
	
	private PullToRefreshListView mPullToRefreshListView;
	private ListView mListView;
	private FirstLoadLayout mLlFirstLoad;
	
	private FirstLoadLayout.FirstLoadListner mFirstLoadListner = new FirstLoadLayout.FirstLoadListner()
	{
		@Override
		public void onClickReTry()
		{
			getData();
		}
	};
	
	private int mShowUserid;
	private int mType;

	public XiandanlistFragment()
	{
	}

	/**
	 * Stores both values in the arguments bundle, which is where onCreate reads them. The no-arg
	 * constructor sets no bundle, so setArguments must be called before onCreate.
	 */
	public XiandanlistFragment(int type, int showUserid)
	{
		Bundle args = new Bundle();
		args.putInt("type", type);
		args.putInt("showUserid", showUserid);
		setArguments(args);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.mShowUserid = getArguments().getInt("showUserid");
		this.mType = getArguments().getInt("type");
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_normal_list, null);
		return view;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		initUI(view);
		// FLAG 1 marks a fresh first page, so the response replaces the rows and scrolls back to
		// the top.
		FLAG = 1;
		mCurrentPageIndex = 0;
		getData();
	}
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser)
	{
		super.setUserVisibleHint(isVisibleToUser);
	}
	
	private void initUI(View view)
	{
		mPullToRefreshListView = (PullToRefreshListView) view.findViewById(R.id.lv_data);
		mPullToRefreshListView.setOnRefreshListener(this);
		mListView = mPullToRefreshListView.getRefreshableView();
		// Only the matching adapter is created; getData repeats this same mType test to pick which
		// adapter receives rows.
		if (mType == 2)
		{
			mStudentAdapter = new XiandanlistStudentAdapter(getActivity());
			mListView.setAdapter(mStudentAdapter);
		}
		else
		{
			mNormalAdapter = new XiandanlistNormalAdapter(getActivity());
			mListView.setAdapter(mNormalAdapter);
		}
		mListView.setOnItemClickListener(this);
		mListView.setOnScrollListener(this);
		mLlFirstLoad = (FirstLoadLayout) view.findViewById(R.id.ll_first_load);
		mLlFirstLoad.init(mFirstLoadListner);
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
	{
		// The next page loads only if four things hold: the last row is visible, the list is not
		// empty, the previous request has finished (onAFinish sets mLoadOver), and the last page
		// was not short.
		if (AbsListViewUtil.isLastItemVisible(view) && totalItemCount != 0 && mLoadOver && !mDataOver)
		{
			onPullUpMore();
		}
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState)
	{
	}
	
	@Override
	public void onPullUpMore()
	{
		// FLAG 2 marks an append, and the page index is left unchanged, so the request asks for
		// mCurrentPageIndex + 1.
		FLAG = 2;
		mPullToRefreshListView.setToPullUpMode();
		mPullToRefreshListView.setRefreshingInternal(true);
		getData();
	}
	
	@Override
	public void onPullDownRefresh()
	{
		FLAG = 1;
		mCurrentPageIndex = 0;
		if (mPullToRefreshListView != null)
		{
			mPullToRefreshListView.setToPullDownMode();
			mPullToRefreshListView.setRefreshingInternal(true);
			getData();
		}
	}
	
	private void getData()
	{
		// Clearing mLoadOver keeps onScroll from starting a second request until onAFinish runs;
		// mDataOver is worked out again from this response.
		mLoadOver = false;
		mDataOver = false;
		PAGE_SIZE = 15;
		// Page numbers sent to the server start at 1, so an index of 0 requests page 1.
		HttpUtil.post(new RXiandanListRequest(mCurrentPageIndex + 1, PAGE_SIZE, mShowUserid, mType), 
				new YdAsyncHttpResponseHandler(getActivity(), WandanListResult.class)
				{
					@Override
					public void onASuccess(BaseResult bresult)
					{
						WandanListResult result = (WandanListResult) bresult;
						if (result != null && result.Records != null)
						{
							// An empty fresh load shows the no-records view and returns without
							// counting a page. An empty append falls through instead: it
							// increments the index and sets mDataOver, since 0 < 15.
							if (result.Records.size() == 0 && FLAG != 2)
							{
								mLlFirstLoad.onNoRec("你还没有闲蛋记录", R.drawable.icon_chucuo404);
								return;
							}
							else
							{
								mCurrentPageIndex++;
								if (mType == 2)
								{
									if (FLAG != 2)
									{
										mStudentAdapter.clearData();
									}
									mStudentAdapter.echoDatas(result.Records);
								}
								else
								{
									if (FLAG != 2)
									{
										mNormalAdapter.clearData();
									}
									mNormalAdapter.echoDatas(result.Records);
								}
								if (FLAG != 2)
								{
									mListView.setSelection(0);
								}
								// With PAGE_SIZE 15, a page of 15 rows keeps paging open, while a
								// page of 9 rows sets mDataOver and scrolling stops loading.
								if (result.Records.size() < PAGE_SIZE)
								{
									mDataOver = true;
								}
							}
							mLlFirstLoad.onOk();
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
						// Allows onScroll to load again and ends the pull indicator started in
						// onPullUpMore or onPullDownRefresh.
						mLoadOver = true;
						mPullToRefreshListView.onRefreshComplete();
					}
				});
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
	}
	
	public int getShowUserid()
	{
		return mShowUserid;
	}
	
	/**
	 * Only the field changes. The next getData request uses the new value, but the adapter choice
	 * stays as initUI made it.
	 */
	public void setShowUserid(int mShowUserid)
	{
		this.mShowUserid = mShowUserid;
	}
	
	public int getType()
	{
		return mType;
	}
	
	public void setType(int mType)
	{
		this.mType = mType;
	}
}
