/*
 * Shows a grid of scratch-card entries fetched from the server under a banner, plus a ticker that
 * cycles through recent winners. onCreate builds the views, then starts two independent requests.
 * getData fills the grid and, once, may open the entry whose type matches an id passed in the
 * launching intent. getNew fills mGuaNewEntities, and when it finishes it kicks mHandlerNewScroll,
 * which consumes that list one item every five seconds and calls getNew again once the list is
 * empty, so the two form a loop. onDestroy sets mDestroyed and clears the handler's queue to end
 * that loop.
 */
package com.lordator.kww.activity.guagua;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordator.kww.R;
import com.lordator.kww.activity.YdBaseActivity;
import com.lordator.kww.adapter.GuaListAdapter;
import com.lordator.kww.common.http.YdAsyncHttpResponseHandler;
import com.lordator.kww.common.http.request.RGetGuaListRequest;
import com.lordator.kww.common.http.request.RGetGuaNewRequest;
import com.lordator.kww.common.util.HttpUtil;
import com.lordator.kww.common.util.StringUtil;
import com.lordator.kww.common.util.SystemUtil;
import com.lordator.kww.common.widget.FirstLoadLayout;
import com.lordator.kww.common.widget.pullrefresh.PullToRefreshBaseView;
import com.lordator.kww.common.widget.pullrefresh.PullToRefreshGridView;
import com.lordator.kww.entity.GuaListEntity;
import com.lordator.kww.entity.GuaNewEntity;
import com.lordator.kww.manager.TraceManager;
import com.lordator.kww.result.BaseResult;
import com.lordator.kww.result.GuaListResult;
import com.lordator.kww.result.GuaNewResult;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class GuaListActivity extends YdBaseActivity implements
		AdapterView.OnItemClickListener, PullToRefreshBaseView.OnRefreshListener
{
	private PullToRefreshGridView mPullToRefreshGridView;
	private GridView mGridView;
	private GuaListAdapter mAdapter;
	private ImageView mIvBanner;

	private FirstLoadLayout mLlFirstLoad;

	private DisplayImageOptions mDisplayImageOptions;
	private LinearLayout mLlNew;
	private List<GuaNewEntity> mGuaNewEntities;
	private TextView mTvNewName;
	private TextView mTvNewTitle;
	private TextView mTvNewXiandan;

	/**
	 * Value from the launching intent that getData compares with each entry's type to open that
	 * entry directly; reset to -1 after the first successful load, so the jump happens at most
	 * once.
	 */
	private int mFirstOpenId = -1;

	/**
	 * Set in onDestroy; the ticker handler checks it before scheduling another getNew.
	 */
	private boolean mDestroyed = false;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_gua_list);
		mFirstOpenId = getIntent().getIntExtra("com.lordator.kww.key_data", -1);
		// Used for the banner image: cached in memory and on disk, with the same placeholder while
		// loading and on failure.
		mDisplayImageOptions = new DisplayImageOptions.Builder()
				.cacheInMemory(true).cacheOnDisk(true)
				.showImageOnLoading(R.drawable.loading_img01)
				.showImageOnFail(R.drawable.loading_img01).build();
		initUI();
		getData();
		getNew();

		TraceManager.add("显示(刮刮乐页面)");
	}

	private void initUI()
	{
		findViewById(R.id.rl_left).setOnClickListener(this);

		findViewById(R.id.rl_right).setOnClickListener(this);

		mPullToRefreshGridView = (PullToRefreshGridView) findViewById(R.id.gv_data);
		mPullToRefreshGridView.setOnRefreshListener(this);

		mGridView = mPullToRefreshGridView.getRefreshableView();

		mAdapter = new GuaListAdapter(this, mContext);
		mGridView.setAdapter(mAdapter);

		mGridView.setOnItemClickListener(this);

		mLlFirstLoad = (FirstLoadLayout) findViewById(R.id.ll_first_load);
		mLlFirstLoad.init(mFirstLoadListner);

		mIvBanner = (ImageView) findViewById(R.id.iv_banner);

		ImageLoader.getInstance().displayImage(
				"http://img.appvendor.example/app/guaguale/index_banner.jpg",
				mIvBanner, mDisplayImageOptions);

		// The banner keeps a 640:164 ratio at full screen width; e.g. 1080 px wide gives
		// 1080*164/640 = 276 px, since integer division drops the .75.
		int width = SystemUtil.getScreenWidthPx(this);
		int height = width * 164 / 640;
		SystemUtil.setViewSizePx(this, mIvBanner, width, height);

		mTvNewName = (TextView) findViewById(R.id.tv_new_name);
		mTvNewTitle = (TextView) findViewById(R.id.tv_new_title);
		mTvNewXiandan = (TextView) findViewById(R.id.tv_new_xiandan);

		mLlNew = (LinearLayout) findViewById(R.id.ll_new);

		// Stays hidden until the ticker handler has a winner to show.
		mLlNew.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.rl_left:
				finish();
				break;
			case R.id.rl_right:
				Intent intent = new Intent(mContext, GuaRecordActivity.class);
				startActivity(intent);
				break;
		}
	}

	@Override
	protected void onDestroy()
	{
		mDestroyed = true;
		if (mHandlerNewScroll != null)
		{
			mHandlerNewScroll.removeCallbacksAndMessages(null);
		}

		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id)
	{
		// Type 1 entries open RedActivity without data; every other entry opens GuaActivity
		// carrying the whole entity under the shared key.
		GuaListEntity entity = mAdapter.getItem(position);

		if (entity.type == 1)
		{
			startActivity(new Intent(mContext, RedActivity.class));
		}
		else
		{
			Intent intent = new Intent(mContext, GuaActivity.class);
			intent.putExtra("com.lordator.kww.key_data", entity);
			startActivity(intent);
		}
	}

	private void getData()
	{
		// Cleared here and set again in onAFinish, so it is false while a request is in flight.
		mLoadOver = false;

		HttpUtil.post(new RGetGuaListRequest(-1),
				new YdAsyncHttpResponseHandler(mContext, GuaListResult.class)
				{
					@Override
					public void onASuccess(BaseResult bresult)
					{
						GuaListResult result = (GuaListResult) bresult;
						// A null or empty record list shows the error state and leaves the
						// adapter's current data untouched.
						if (result != null && result.Records != null
								&& result.Records.size() > 0)
						{
							mAdapter.setData(result.Records);
							mLlFirstLoad.onOk();

							// Only positive ids trigger the jump; the first entry with a matching
							// type wins, and an id with no match is still discarded.
							if (mFirstOpenId > 0)
							{
								GuaListEntity jumpEntity = null;
								for (GuaListEntity kEntity : result.Records)
								{
									if (mFirstOpenId == kEntity.type)
									{
										jumpEntity = kEntity;
										break;
									}
								}
								mFirstOpenId = -1;
								if (jumpEntity != null)
								{
									Intent intent = new Intent(mContext,
											GuaActivity.class);
									intent.putExtra("com.lordator.kww.key_data",
											jumpEntity);
									startActivity(intent);
								}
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
						// Ends any pull-down spinner and marks loading as done.
						mPullToRefreshGridView.onRefreshComplete();

						mLoadOver = true;
					}
				});
	}

	private void getNew()
	{
		HttpUtil.post(new RGetGuaNewRequest(),
				new YdAsyncHttpResponseHandler(mContext, GuaNewResult.class)
				{
					@Override
					public void onASuccess(BaseResult bresult)
					{
						GuaNewResult result = (GuaNewResult) bresult;
						if (result != null && result.Records != null
								&& result.Records.size() > 0)
						{
							// On an empty response the previous list, possibly null or already
							// drained, is kept, so the handler falls into its refetch branch.
							mGuaNewEntities = result.Records;
						}
					}

					@Override
					public void onAFinish()
					{
						// Starts one ticker cycle when the request finishes; the handler first
						// drops any queued message 0, so repeated calls do not stack cycles.
						mHandlerNewScroll.sendEmptyMessage(0);
					}
				});
	}

	/**
	 * The grid loads everything in one request, so pull-up has nothing to fetch.
	 */
	@Override
	public void onPullUpMore()
	{
	}

	@Override
	public void onPullDownRefresh()
	{
		FLAG = 1;

		if (mPullToRefreshGridView != null)
		{
			mPullToRefreshGridView.setToPullDownMode();
			mPullToRefreshGridView.setRefreshingInternal(true);

			getData();
		}
	}

	/**
	 * Retry from the error view reruns only the grid request.
	 */
	private FirstLoadLayout.FirstLoadListner mFirstLoadListner = new FirstLoadLayout.FirstLoadListner()
	{
		@Override
		public void onClickReTry()
		{
			getData();
		}
	};

	// Scrolls through the latest winners one at a time; refetches once the list is used up
	@SuppressLint("HandlerLeak")
	private Handler mHandlerNewScroll = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			// Dropping queued message 0 keeps a single five-second chain alive when getNew's
			// finish and a pending tick overlap.
			mHandlerNewScroll.removeMessages(0);

			if (mGuaNewEntities != null && mGuaNewEntities.size() > 0)
			{
				mLlNew.setVisibility(View.VISIBLE);

				// Entries are taken from the front and removed after display, so the list shrinks
				// by one per tick.
				GuaNewEntity entity = mGuaNewEntities.get(0);

				mTvNewName.setText(entity.nickname);
				mTvNewTitle.setText(entity.title);

				mTvNewXiandan.setText(StringUtil.splitNumber(entity.num));

				mGuaNewEntities.remove(0);

				// The next tick comes in 5000 ms. The row slides in from 100 px below over 500 ms,
				// and the exit starts at 4500 ms and lasts 500 ms, so it leaves just as the next
				// entry arrives.
				mHandlerNewScroll.sendEmptyMessageDelayed(0, 5000);

				AnimationSet animationSet = new AnimationSet(true);
				animationSet.addAnimation(new TranslateAnimation(0, 0, 100, 0));
				animationSet.setDuration(500);
				animationSet.setFillAfter(true);
				mLlNew.startAnimation(animationSet);

				// The exit animation moves the row up 100 px and does not keep its end position,
				// so the next slide-in starts from the normal layout.
				new Handler().postDelayed(new Runnable()
				{
					@Override
					public void run()
					{
						AnimationSet animationSet2 = new AnimationSet(true);
						animationSet2.addAnimation(new TranslateAnimation(0, 0,
								0, -100));
						animationSet2.setDuration(500);
						animationSet2.setFillAfter(false);
						mLlNew.startAnimation(animationSet2);
					}
				}, 4500);
			}
			else if (!mDestroyed)
			{
				// Once the list is drained, wait five seconds and refetch; getNew's finish then
				// re-enters this handler, unless the activity has been destroyed.
				mHandlerNewScroll.postDelayed(new Runnable()
				{
					@Override
					public void run()
					{
						getNew();
					}
				}, 5000);
			}
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Only a successful result with request code 0x4028 reloads the grid; anything else is
		// ignored.
		if (resultCode != Activity.RESULT_OK)
		{
			return;
		}
		switch (requestCode)
		{
			case 0x4028:
				getData();
				break;
			default:
				break;
		}
	}
}
