/*
 * Shows a paged list of winners for one issue number taken from the intent, with a header
 * summarising that issue. onCreate reads the issue and game type extras, builds the views, then
 * fires two independent requests: getData for the list and getQiInfo for the header. Pulling down
 * sets FLAG to 1, resets the page index and replaces the list; pulling up or scrolling to the last
 * row sets FLAG to 2 and appends the next page. The mLoadOver and mDataOver flags, shared by
 * onScroll and the request callbacks, keep scroll-triggered loads from overlapping or running past
 * the final page.
 */
package com.lordator.kww.activity.g28;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lordator.kww.R;
import com.lordator.kww.activity.YdBaseActivity;
import com.lordator.kww.adapter.Pc28ListAdapter;
import com.lordator.kww.common.Constant;
import com.lordator.kww.common.util.AbsListViewUtil;
import com.lordator.kww.common.util.StringUtil;
import com.lordator.kww.common.util.YdTimeUtil;
import com.lordator.kww.common.widget.FirstLoadLayout;
import com.lordator.kww.common.widget.pullrefresh.PullToRefreshBaseView;
import com.lordator.kww.common.widget.pullrefresh.PullToRefreshListView;
import com.lordator.kww.entity.G28ListEntity;
import com.lordator.kww.entity.G28QiInfoEntity;
import com.lordator.kww.listner.HttpListner;
import com.lordator.kww.manager.G28Manager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 类描述:中奖列表
 */
public class G28ListActivity extends YdBaseActivity implements Constant, PullToRefreshBaseView.OnRefreshListener,
		AbsListView.OnScrollListener, AdapterView.OnItemClickListener
{
	private int mQi;
	private FirstLoadLayout mLlFirstLoad;
	private PullToRefreshListView mPullToRefreshListView;
	private ListView mListView;
	private Pc28ListAdapter mAdapter;

	private int mGType = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_g28_list);

		this.mQi = this.getIntent().getIntExtra("com.lordator.kww.key_data", 0);
		// The fallback here is 0, not the field's initial 1, so a missing extra leaves mGType at 0
		// and none of the header colour branches in initUI match.
		this.mGType = this.getIntent().getIntExtra("com.lordator.kww.key_type", 0);
		initUI();
		getData();
		getQiInfo(this.mQi);
	}

	@SuppressLint("InflateParams")
	private void initUI()
	{
		this.findViewById(R.id.rl_left).setOnClickListener(this);
		TextView title = (TextView) this.findViewById(R.id.tv_title);
		title.setText(this.mQi + "期中奖名单");

		mPullToRefreshListView = (PullToRefreshListView) findViewById(R.id.lv_data);
		mPullToRefreshListView.setOnRefreshListener(this);
		mListView = mPullToRefreshListView.getRefreshableView();
		mAdapter = new Pc28ListAdapter(mContext);
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(this);
		mListView.setOnScrollListener(this);

		this.mLlFirstLoad = (FirstLoadLayout) this.findViewById(R.id.ll_first_load);
		this.mLlFirstLoad.init(mFirstLoadListner);

		LinearLayout mLlTopLay = (LinearLayout) this.findViewById(R.id.ll_top_lay);
		TextView mTvHide = (TextView) this.findViewById(R.id.tv_qi_hide);
		// Types 1, 2 and 4 each get their own header and label colour; any other type keeps the
		// layout's default colours.
		if (mGType == 1)
		{
			mLlTopLay.setBackgroundColor(this.getResources().getColor(R.color.orange));
			mTvHide.setTextColor(this.getResources().getColor(R.color.orange));
		}
		else if (this.mGType == 2)
		{
			mLlTopLay.setBackgroundColor(this.getResources().getColor(R.color.blue));
			mTvHide.setTextColor(this.getResources().getColor(R.color.blue));
		}
		else if (mGType == 4)
		{
			mLlTopLay.setBackgroundColor(this.getResources().getColor(R.color.green));
			mTvHide.setTextColor(this.getResources().getColor(R.color.green));
		}
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{

		case R.id.rl_left:// 返回
			this.onBackPressed();
			break;

		default:
			break;
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState)
	{

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
	{
		// onScroll fires many times per gesture, so a page is requested only when the previous
		// request has finished (mLoadOver) and the last page has not yet arrived (mDataOver).
		if (AbsListViewUtil.isLastItemVisible(view) && totalItemCount != 0 && this.mLoadOver
				&& !this.mDataOver)
		{
			onPullUpMore();
		}

	}

	@Override
	public void onPullUpMore()
	{
		FLAG = 2;
		this.mPullToRefreshListView.setToPullUpMode();
		this.mPullToRefreshListView.setRefreshingInternal(true);
		this.getData();
	}

	@Override
	public void onPullDownRefresh()
	{
		FLAG = 1;
		// Page index 0 makes getData request page 1, restarting paging from the top.
		this.mCurrentPageIndex = 0;
		if (this.mPullToRefreshListView != null)
		{
			this.mPullToRefreshListView.setToPullDownMode();
			this.mPullToRefreshListView.setRefreshingInternal(true);
			this.getData();
		}
	}

	private void getData()
	{

		// Both flags are cleared on every request, so a pull-down refresh turns paging back on
		// after an earlier short page.
		this.mLoadOver = false;
		this.mDataOver = false;
		this.PAGE_SIZE = 15;
		// Pages are requested 1-based: mCurrentPageIndex counts the pages received so far, so
		// after two pages the next call asks for page 3.
		G28Manager.getList(this.mQi, this.mCurrentPageIndex + 1, this.PAGE_SIZE, this.mContext, this.mGType,
				new HttpListner()
				{

					@Override
					public void onSuccess(Object object)
					{

						final List<G28ListEntity> list = (List<G28ListEntity>) object;
						// An empty result ends in the empty-state message only on the first load
						// or a refresh. An empty append falls through: the index still advances
						// and, since 0 < 15, a lone marker row is added.
						if (list.size() == 0 && FLAG != 2)
						{
							mLlFirstLoad.onNoRec("还没有人中奖");
							return;
						}
						else
						{
							mCurrentPageIndex++;
						}

						if (FLAG != 2)
						{
							// The old rows are dropped only when refreshing, so appended pages
							// accumulate.
							mAdapter.clearData();
						}
						// A page shorter than PAGE_SIZE is taken as the last one. For example, 9
						// rows get a tenth entry with id -1, and mDataOver stops further scroll
						// loads.
						if (list.size() < PAGE_SIZE)
						{
							G28ListEntity info = new G28ListEntity();
							info.id = -1;
							list.add(info);
							mDataOver = true;
						}
						mAdapter.echoDatas(list);
						if (FLAG != 2)
						{
							// Only a refresh jumps back to the top, so appending keeps the user's
							// scroll position.
							mListView.setSelection(0);
						}
						mLlFirstLoad.onOk();
					}

					@Override
					public void onFinish()
					{
						// Once onFinish runs, scroll-triggered loads are allowed again and the
						// pull indicator is dismissed.
						mLoadOver = true;
						mPullToRefreshListView.onRefreshComplete();
					}

					@Override
					public void onBegin()
					{
					}

					@Override
					public void onFail(String text)
					{
						// The retry button in the error state calls getData again with the current
						// FLAG and page index, so the same page is re-requested.
						mLlFirstLoad.onErr();
					}
				});

	}

	private void getQiInfo(int qi)
	{
		G28Manager.getQiInfo(qi, mContext, this.mGType, new HttpListner()
		{

			@Override
			public void onSuccess(Object object)
			{
				G28QiInfoEntity info = (G28QiInfoEntity) object;
				TextView tvWandanTotal = (TextView) G28ListActivity.this.findViewById(R.id.tv_wandan_total);
				TextView tvQiId = (TextView) G28ListActivity.this.findViewById(R.id.tv_qi_id);
				TextView tvQiTime = (TextView) G28ListActivity.this.findViewById(R.id.tv_qi_time);
				TextView tvQiResult = (TextView) G28ListActivity.this.findViewById(R.id.tv_qi_result);
				ImageView ivQiResult = (ImageView) G28ListActivity.this.findViewById(R.id.iv_qi_result);
				TextView tvQiCount = (TextView) G28ListActivity.this.findViewById(R.id.tv_qi_count);
				tvWandanTotal.setText(StringUtil.splitNumber(info.betTotal));
				tvQiId.setText(info.qi + "");
				
				try
				{
					// If the time cannot be formatted, the time field keeps its layout text.
					tvQiTime.setText(YdTimeUtil.getMonthToSecond(info.ktime));
				}
				catch (Exception e)
				{
				}
				String n1 = info.num1;
				String n2 = info.num2;
				String n3 = info.num3;
				// Only the last character of each drawn number is shown, so "07" displays as "7".
				n1 = n1.substring(n1.length() - 1, n1.length());
				n2 = n2.substring(n2.length() - 1, n2.length());
				n3 = n3.substring(n3.length() - 1, n3.length());
				tvQiResult.setText("" + n1 + "+" + n2 + "+" + n3 + "=");
				// If sumn cannot be parsed, -1 is passed to getImgUrlByType.
				int sumn = -1;
				try
				{
					sumn = Integer.parseInt(info.sumn);
				}
				catch (Exception e)
				{
				}
				// The result image is cached in memory and on disk, and the fallback drawable
				// appears if loading fails.
				DisplayImageOptions mDisplayImageOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
						.cacheOnDisk(true).showImageOnFail(R.drawable.loading_img02).build();
				ImageLoader.getInstance().displayImage(G28Manager.getImgUrlByType(G28ListActivity.this.mGType, sumn),
						ivQiResult, mDisplayImageOptions);
				tvQiCount.setText(info.succCount + "人");
			}

			@Override
			public void onFail(String text)
			{
			}

			@Override
			public void onBegin()
			{
			}

			@Override
			public void onFinish()
			{
			}
		});
	}

	private FirstLoadLayout.FirstLoadListner mFirstLoadListner = new FirstLoadLayout.FirstLoadListner()
	{

		@Override
		public void onClickReTry()
		{
			// Retry reuses the same paging state as the failed attempt.
			getData();
		}
	};

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{

	}

}
