/*
 * Shows a stake editor for the 28 numbers 0 to 27 of one round (mQi) of the game type passed in
 * the intent, and submits the stakes to the server. onCreate starts four counted loads (own bet,
 * account, round info, newest round); each finish callback counts down, and checkRequest rebuilds
 * the 28-row list only once all have finished, merging stakes already placed (oldDou) and
 * per-number rates. Taps, betting ways, multipliers, saved models and an external editor change
 * only the new stakes (addDou), and refreshShownModel recomputes the total after each change.
 * Confirming the dialog runs insertBet, which posts the new stakes and reloads everything.
 */
package com.lordator.kww.activity.g28;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lordator.kww.R;
import com.lordator.kww.activity.YdBaseActivity;
import com.lordator.kww.activity.exchange.MakeWandanActivity;
import com.lordator.kww.adapter.G28BetNumAdapter;
import com.lordator.kww.adapter.G28RateAdapter;
import com.lordator.kww.adapter.G28WayAdapter;
import com.lordator.kww.common.http.YdAsyncHttpResponseHandler;
import com.lordator.kww.common.http.request.RG28BetRequest;
import com.lordator.kww.common.http.request.RG28GetMyBetRequest;
import com.lordator.kww.common.http.request.RG28MyModelsRequest;
import com.lordator.kww.common.util.HttpUtil;
import com.lordator.kww.common.util.MiscUtil;
import com.lordator.kww.common.util.StringUtil;
import com.lordator.kww.common.util.SystemUtil;
import com.lordator.kww.common.widget.FirstLoadLayout;
import com.lordator.kww.common.widget.FlowLayout;
import com.lordator.kww.common.widget.NoScrollGridView;
import com.lordator.kww.common.widget.SlidingMenuLeft;
import com.lordator.kww.common.widget.pullrefresh.PullToRefreshBaseView;
import com.lordator.kww.common.widget.pullrefresh.PullToRefreshListView;
import com.lordator.kww.entity.AccountEntity;
import com.lordator.kww.entity.G28BetNumEntity;
import com.lordator.kww.entity.G28ModelEntity;
import com.lordator.kww.entity.G28ModelNumEntity;
import com.lordator.kww.entity.G28MyBetEntity;
import com.lordator.kww.entity.G28QiInfoEntity;
import com.lordator.kww.entity.G28RateEntity;
import com.lordator.kww.entity.G28WayEntity;
import com.lordator.kww.listner.AccountListner;
import com.lordator.kww.listner.G28ModelRateListner;
import com.lordator.kww.listner.HttpListner;
import com.lordator.kww.manager.AccountManager;
import com.lordator.kww.manager.G28Manager;
import com.lordator.kww.manager.G28Reducer;
import com.lordator.kww.manager.GoToManager;
import com.lordator.kww.result.BaseResult;
import com.lordator.kww.result.G28MyBetResult;
import com.lordator.kww.result.G28MyModelsResult;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * One activity listens for pull-to-refresh and for item clicks on the list and all three grids;
 * onItemClick tells them apart by the parent view's tag.
 */
public class G28BetActivity extends YdBaseActivity implements
		PullToRefreshBaseView.OnRefreshListener, AdapterView.OnItemClickListener {
	/**
	 * Game type from the intent, default 1; it picks the layout and is sent with every request and
	 * image lookup.
	 */
	private int mGType = 1;
	/**
	 * Round number from the intent, default 0; it is used for the bet query, round info and
	 * submission.
	 */
	private int mQi;

	private ImageView mIvLastResult;
	private TextView mTvLastResult;
	private TextView mTvSumDou;
	private TextView mTvWandan;
	private TextView mTvQi;
	private TextView mTvQiSum;

	private FirstLoadLayout mLlFirstLoad;
	private PullToRefreshListView mPullListView;
	private ListView mListView;

	private SlidingMenuLeft mSmBet;
	private LinearLayout mLlTopBet;
	private LinearLayout mLlTopMoshiEdit;

	private NoScrollGridView mGvRatesFirst;
	private NoScrollGridView mGvWays;
	private NoScrollGridView mGvWaysFirst;

	private G28RateAdapter mRatesAdapterFirst;
	private G28WayAdapter mWayAdapter;
	private G28WayAdapter mWayAdapterFirst;
	private G28BetNumAdapter mAdapter;

	private FlowLayout mFlowLayout;

	private DisplayImageOptions mDisplayImageOptions;

	/**
	 * One default stake per number, indexed 0 to 27 and symmetric around the middle. Tapping a
	 * list row toggles its new stake between 0 and this value, so tapping row 14 sets it to 75.
	 */
	public static final long[] G28BET_INIT = { 1, 3, 6, 10, 15, 21, 28, 36, 45,
			55, 63, 69, 73, 75, 75, 73, 69, 63, 55, 45, 36, 28, 21, 15, 10, 6,
			3, 1 };
	// number groups (0-27) that each betting way selects
	public static final int G28BET_WAYS[][] = {
			{ 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18,
					19, 20, 21, 22, 23, 24, 25, 26, 27 },
			{ 1, 3, 5, 7, 9, 11, 13, 15, 17, 19, 21, 23, 25, 27 },
			{ 0, 2, 4, 6, 8, 10, 12, 14, 16, 18, 20, 22, 24, 26 },
			{ 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27 },
			{ 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13 },
			{ 10, 11, 12, 13, 14, 15, 16, 17 },
			{ 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 18, 19, 20, 21, 22, 23, 24, 25, 26,
					27 },
			{ 15, 17, 19, 21, 23, 25, 27 },
			{ 1, 3, 5, 7, 9, 11, 13 },
			{ 14, 16, 18, 20, 22, 24, 26 },
			{ 0, 2, 4, 6, 8, 10, 12 },
			{ 18, 19, 20, 21, 22, 23, 24, 25, 26, 27 },
			{ 0, 1, 2, 3, 4, 5, 6, 7, 8, 9 },
			{ 1, 3, 5, 7, 9, 19, 21, 23, 25, 27 },
			{ 0, 2, 4, 6, 8, 18, 20, 22, 24, 26 },
			{ 0, 10, 20 },
			{ 1, 11, 21 },
			{ 2, 12, 22 },
			{ 3, 13, 23 },
			{ 4, 14, 24 },
			{ 0, 1, 2, 3, 4, 10, 11, 12, 13, 14, 20, 21, 22, 23, 24 },
			{ 5, 15, 25 },
			{ 6, 16, 26 },
			{ 7, 17, 27 },
			{ 8, 18 },
			{ 9, 19 },
			{ 5, 6, 7, 8, 9, 15, 16, 17, 18, 19, 25, 26, 27 },
			{ 0, 3, 6, 9, 12, 15, 18, 21, 24, 27 },
			{ 1, 4, 7, 10, 13, 16, 19, 22, 25 },
			{ 2, 5, 8, 11, 14, 17, 20, 23, 26 },
			{ 0, 4, 8, 12, 16, 20, 24 },
			{ 1, 5, 9, 13, 17, 21, 25 },
			{ 2, 6, 10, 14, 18, 22, 26 },
			{ 3, 7, 11, 15, 19, 23, 27 },
			{ 0, 5, 10, 15, 20, 25 },
			{ 1, 6, 11, 16, 21, 26 },
			{ 2, 7, 12, 17, 22, 27 },
			{ 3, 8, 13, 18, 23 },
			{ 4, 9, 14, 19, 24 },
	};

	/**
	 * Recreated on every successful round-info load and started with that round's qi and leftSec,
	 * writing into mTvQi.
	 */
	public G28Reducer mG28Reducer;
	/**
	 * Exactly 28 entries, where list index equals the number. It stays null until the first fully
	 * successful load, and each later successful load replaces it, which discards any unsaved
	 * addDou.
	 */
	private List<G28BetNumEntity> mNumList;
	/**
	 * Kept in the same order as the views added to mFlowLayout; onMyModelClick relies on that
	 * index match.
	 */
	private List<G28ModelEntity> mMyModes;
	private G28QiInfoEntity mQiInfoEntity;

	/**
	 * Stays null until getMyBet gets a non-null Records list; insertBet refuses to submit while it
	 * is null.
	 */
	private G28MyBetEntity mMyBetEntity;
	private List<G28WayEntity> mWays;
	private List<G28WayEntity> mWaysFirst;
	private List<G28RateEntity> mRatesFirst;

	/**
	 * Loads still outstanding in the current getData cycle; checkRequest acts only when this
	 * reaches zero.
	 */
	private int mRequestCount;
	/**
	 * 1 while every load in the cycle has succeeded; any failure callback sets it to 2 and turns
	 * the finished cycle into an error.
	 */
	private int mRequestState;

	/**
	 * Row whose stake is being edited in the external editor, or -1 when none; it is read back
	 * when the editor returns.
	 */
	private int mInputNum = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both extras share the key names used elsewhere, so the caller must put the round under
		// key_data and the game type under key_type.
		mQi = getIntent().getIntExtra("com.lordator.kww.key_data", 0);
		mGType = getIntent().getIntExtra("com.lordator.kww.key_type", 1);
		// Only types 1, 2 and 4 set a layout, and initUI looks up views that those layouts
		// provide.
		switch (mGType) {
		case 1:
			setContentView(R.layout.activity_pc28_bet);
			break;
		case 2:
			setContentView(R.layout.activity_crazy28_bet);
			break;
		case 4:
			setContentView(R.layout.activity_korea28_bet);
			break;
		default:
			break;
		}
		// Views must exist before getData starts, because every load callback writes into them.
		initUI();
		// Used only by getLastQiInfo for the result image; it caches in memory and on disk and
		// shows a fallback drawable when a load fails.
		mDisplayImageOptions = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				// 设置下载的图片是否缓存在内存中
				.cacheOnDisk(true)
				// 设置下载的图片是否缓存在SD卡中
				.showImageOnFail(R.drawable.loading_img02)
				.build();
		// The four counted loads start first; ways and rates are filled locally and need no
		// network; saved models load separately and are not counted.
		getData();
		initWays();
		initRates();
		getMyModes();
	}

	private void initUI() {
		findViewById(R.id.rl_left).setOnClickListener(this);
		findViewById(R.id.rl_right).setOnClickListener(this);
		findViewById(R.id.tv_save).setOnClickListener(this);

		mPullListView = (PullToRefreshListView) findViewById(R.id.lv_bet);
		mPullListView.setOnRefreshListener(this);
		mListView = mPullListView.getRefreshableView();
		// toEdit remembers the row and opens the editor with its current amount; the edited value
		// comes back under request 16419 in onActivityResult. changeRateTo does nothing here.
		mAdapter = new G28BetNumAdapter(mContext, new G28ModelRateListner() {
			@Override
			public void toEdit(int num, long dou) {
				mInputNum = num;
				GoToManager.toRateAndNum(G28BetActivity.this, dou);
			}

			@Override
			public void changeRateTo(int num, float rate) {

			}
		}, mGType);
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(this);

		mLlFirstLoad = (FirstLoadLayout) findViewById(R.id.ll_first_load);
		// The retry button reruns the whole four-request load.
		mLlFirstLoad.init(mFirstLoadListner);

		mTvSumDou = (TextView) findViewById(R.id.tv_sum_dou);
		mTvQi = (TextView) findViewById(R.id.tv_qi);
		mTvQiSum = (TextView) findViewById(R.id.tv_qi_sum);
		mTvLastResult = (TextView) findViewById(R.id.tv_open_result);
		mIvLastResult = (ImageView) findViewById(R.id.iv_open_result);
		// Hidden until getLastQiInfo finds a drawn result for the previous round.
		mTvLastResult.setVisibility(View.GONE);
		mIvLastResult.setVisibility(View.GONE);
		mTvWandan = (TextView) findViewById(R.id.tv_wandan);
		findViewById(R.id.tv_clear).setOnClickListener(this);
		findViewById(R.id.tv_more).setOnClickListener(this);

		mGvWays = (NoScrollGridView) findViewById(R.id.gv_way);
		mWayAdapter = new G28WayAdapter(mContext);
		mGvWays.setAdapter(mWayAdapter);
		mGvWays.setOnItemClickListener(this);

		mGvWaysFirst = (NoScrollGridView) findViewById(R.id.gv_way_first);
		mWayAdapterFirst = new G28WayAdapter(mContext);
		mGvWaysFirst.setAdapter(mWayAdapterFirst);
		mGvWaysFirst.setOnItemClickListener(this);

		mGvRatesFirst = (NoScrollGridView) findViewById(R.id.gv_rate_first);
		mRatesAdapterFirst = new G28RateAdapter(mContext);
		mGvRatesFirst.setAdapter(mRatesAdapterFirst);
		mGvRatesFirst.setOnItemClickListener(this);

		mFlowLayout = (FlowLayout) findViewById(R.id.fl_mode);
		// Converts 5 dp to pixels, so a density of 2.0 gives 10 px of padding on each axis.
		float des = SystemUtil.getDensity(this);
		mFlowLayout.setVpadding((int) (5.0f * des));
		mFlowLayout.setHpadding((int) (5.0f * des));

		mSmBet = (SlidingMenuLeft) findViewById(R.id.sm_bet);
		mLlTopBet = (LinearLayout) findViewById(R.id.ll_top_bet);
		mLlTopMoshiEdit = (LinearLayout) findViewById(R.id.ll_top_moshi_edit);
		// Starts in betting mode with the model-editing bar hidden.
		mLlTopBet.setVisibility(View.VISIBLE);
		mLlTopMoshiEdit.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_left:
			onBackPressed();
			break;
		case R.id.rl_right:
			startActivity(new Intent(mContext, MakeWandanActivity.class));
			break;
		// Opens a two-button confirm dialog whose buttons carry 1001 and 1002; onActivityResult
		// submits only when 1002 comes back under request 16407.
		case R.id.tv_save:
			GoToManager.toAlert2Btns(this, "提示", "你确定要竞猜吗？", "返回", 1001,
					"确定", 1002);
			break;
		case R.id.tv_more:
			mSmBet.toggle();
			break;
		// Only new stakes are zeroed; oldDou stays, so the total afterwards still shows what was
		// already placed this round.
		case R.id.tv_clear:// 清空
			if (mNumList != null) {
				for (G28BetNumEntity entity : mNumList) {
					entity.addDou = 0;
				}
				refreshShownModel();
			}
			break;
		case R.id.ll_model:
			GoToManager.toMyModels(this, mGType);
			break;
		default:
			break;
		}
	}

	@Override
	public void onPullUpMore() {
	}

	@Override
	public void onPullDownRefresh() {
		FLAG = 1;
		// A pull reuses the full reload, and checkRequest ends the refresh animation when all four
		// loads finish.
		if (mPullListView != null) {
			mPullListView.setToPullDownMode();
			mPullListView.setRefreshingInternal(true);
			getData();
		}
	}

	private void getData() {
		// The count must equal the number of loads started below, since each finish callback
		// decrements it once; the state resets to 1 so an earlier failure does not carry over.
		mRequestCount = 4;
		mRequestState = 1;
		getMyBet();
		getAccount();
		getQiInfo(mQi);
		// Its success starts getLastQiInfo, which is not counted, so the previous result may
		// appear after the list is built.
		getMinQi();
	}

	private FirstLoadLayout.FirstLoadListner mFirstLoadListner = new FirstLoadLayout.FirstLoadListner() {
		@Override
		public void onClickReTry() {
			getData();
		}
	};

	private void getMyBet() {
		HttpUtil.post(new RG28GetMyBetRequest(mGType, mQi),
				new YdAsyncHttpResponseHandler(mContext, G28MyBetResult.class) {
					@Override
					public void onASuccess(BaseResult bresult) {
						G28MyBetResult result = (G28MyBetResult) bresult;
						// A null result or null Records counts as a failure. An empty Records
						// means no bet yet, so a blank entity is stored, which lets insertBet
						// proceed with zero old stakes.
						if (result == null || result.Records == null) {
							mRequestState = 2;
						} else {
							if (result.Records.size() > 0) {
								mMyBetEntity = result.Records.get(0);
								mTvSumDou.setText(StringUtil
										.splitNumber(mMyBetEntity.sumIn));
							} else {
								mMyBetEntity = new G28MyBetEntity();
								mTvSumDou.setText("0");
							}
						}
					}

					@Override
					public void onAError() {
						mRequestState = 2;
					}

					@Override
					public void onAFinish() {
						// Counting down in the finish callback means checkRequest runs once for
						// this request, whichever path it took.
						mRequestCount--;
						checkRequest();
					}
				});
	}

	private void getQiInfo(int qi) {
		G28Manager.getQiInfo(qi, mContext, mGType, new HttpListner() {
			@Override
			public void onSuccess(Object object) {
				mQiInfoEntity = (G28QiInfoEntity) object;
				mTvQiSum.setText(StringUtil.splitNumber(mQiInfoEntity.betTotal));
				// A fresh reducer is made for each load and started with the round and seconds
				// left from this response.
				mG28Reducer = new G28Reducer(G28BetActivity.this, mTvQi);
				mG28Reducer.begin(mQiInfoEntity.qi, mQiInfoEntity.leftSec);
			}

			@Override
			public void onFinish() {
				mRequestCount--;
				checkRequest();
			}

			@Override
			public void onFail(String text) {
				mRequestState = 2;
			}

			@Override
			public void onBegin() {
			}
		});
	}

	private void getAccount() {
		AccountManager.refreshData(new AccountListner() {
			@Override
			public void onSuccess(AccountEntity entity) {
				mTvWandan.setText(StringUtil.splitNumber(entity.wandan));
			}

			@Override
			public void onFinish() {
				mRequestCount--;
				checkRequest();
			}

			@Override
			public void onFail() {
				mRequestState = 2;
			}

			@Override
			public void onBegin() {
			}
		}, mContext);
	}

	private void getMinQi() {
		G28Manager.getMinQi(mContext, mGType, new HttpListner() {
			@Override
			public void onSuccess(Object object) {
				// Shows the round just before the newest one; if the newest is 1000, round 999 is
				// fetched.
				int qi = (Integer) object;
				getLastQiInfo(qi - 1);
			}

			@Override
			public void onFinish() {
				mRequestCount--;
				checkRequest();
			}

			@Override
			public void onFail(String text) {
				mRequestState = 2;
			}

			@Override
			public void onBegin() {
			}
		});
	}

	private void getLastQiInfo(int qi) {
		G28Manager.getQiInfo(qi, mContext, mGType, new HttpListner() {
			@Override
			public void onSuccess(Object object) {
				G28QiInfoEntity entity = (G28QiInfoEntity) object;
				// An empty num1 means the round has no drawn result yet, so both result views stay
				// hidden; num2 and num3 are then assumed non-empty as well.
				if (!TextUtils.isEmpty(entity.num1)) {
					mTvLastResult.setVisibility(View.VISIBLE);
					mIvLastResult.setVisibility(View.VISIBLE);

					String n1 = entity.num1;
					String n2 = entity.num2;
					String n3 = entity.num3;
					// Only the last character of each number string is kept, so "12", "5" and "7"
					// display as "2+5+7=".
					n1 = n1.substring(n1.length() - 1, n1.length());
					n2 = n2.substring(n2.length() - 1, n2.length());
					n3 = n3.substring(n3.length() - 1, n3.length());
					mTvLastResult.setText(n1 + "+" + n2 + "+" + n3 + "=");

					// Stays -1 when sumn is not an integer; that value is still passed to the
					// image URL lookup.
					int sumn = -1;
					try {
						sumn = Integer.parseInt(entity.sumn);
					} catch (Exception e) {
					}
					ImageLoader.getInstance().displayImage(
							G28Manager.getImgUrlByType(mGType, sumn),
							mIvLastResult, mDisplayImageOptions);
				}
			}

			// This lookup is outside the counted set, so finishing does nothing here.
			@Override
			public void onFinish() {
			}

			@Override
			public void onFail(String text) {
			}

			@Override
			public void onBegin() {
			}
		});
	}

	/**
	 * Called from every counted finish callback, but it only acts once the count reaches zero.
	 */
	private void checkRequest() {
		if (mRequestCount <= 0) {
			if (mRequestState != 2) {
				mLlFirstLoad.onOk();

				// The list is built fresh each time, so every new stake resets to its default
				// value.
				mNumList = new ArrayList<G28BetNumEntity>();
				for (int i = 0; i <= 27; i++) {
					mNumList.add(new G28BetNumEntity(i));
				}
				// Copies what is already staked on each number into oldDou; these amounts are
				// shown and totalled but never resubmitted.
				if (mMyBetEntity != null) {
					mNumList.get(0).oldDou = mMyBetEntity.n0In;
					mNumList.get(1).oldDou = mMyBetEntity.n1In;
					mNumList.get(2).oldDou = mMyBetEntity.n2In;
					mNumList.get(3).oldDou = mMyBetEntity.n3In;
					mNumList.get(4).oldDou = mMyBetEntity.n4In;
					mNumList.get(5).oldDou = mMyBetEntity.n5In;
					mNumList.get(6).oldDou = mMyBetEntity.n6In;
					mNumList.get(7).oldDou = mMyBetEntity.n7In;
					mNumList.get(8).oldDou = mMyBetEntity.n8In;
					mNumList.get(9).oldDou = mMyBetEntity.n9In;
					mNumList.get(10).oldDou = mMyBetEntity.n10In;
					mNumList.get(11).oldDou = mMyBetEntity.n11In;
					mNumList.get(12).oldDou = mMyBetEntity.n12In;
					mNumList.get(13).oldDou = mMyBetEntity.n13In;
					mNumList.get(14).oldDou = mMyBetEntity.n14In;
					mNumList.get(15).oldDou = mMyBetEntity.n15In;
					mNumList.get(16).oldDou = mMyBetEntity.n16In;
					mNumList.get(17).oldDou = mMyBetEntity.n17In;
					mNumList.get(18).oldDou = mMyBetEntity.n18In;
					mNumList.get(19).oldDou = mMyBetEntity.n19In;
					mNumList.get(20).oldDou = mMyBetEntity.n20In;
					mNumList.get(21).oldDou = mMyBetEntity.n21In;
					mNumList.get(22).oldDou = mMyBetEntity.n22In;
					mNumList.get(23).oldDou = mMyBetEntity.n23In;
					mNumList.get(24).oldDou = mMyBetEntity.n24In;
					mNumList.get(25).oldDou = mMyBetEntity.n25In;
					mNumList.get(26).oldDou = mMyBetEntity.n26In;
					mNumList.get(27).oldDou = mMyBetEntity.n27In;
				}
				// Copies the round's per-number rate into each row for the adapter to display.
				if (mQiInfoEntity != null) {
					mNumList.get(0).rate = mQiInfoEntity.n0rate;
					mNumList.get(1).rate = mQiInfoEntity.n1rate;
					mNumList.get(2).rate = mQiInfoEntity.n2rate;
					mNumList.get(3).rate = mQiInfoEntity.n3rate;
					mNumList.get(4).rate = mQiInfoEntity.n4rate;
					mNumList.get(5).rate = mQiInfoEntity.n5rate;
					mNumList.get(6).rate = mQiInfoEntity.n6rate;
					mNumList.get(7).rate = mQiInfoEntity.n7rate;
					mNumList.get(8).rate = mQiInfoEntity.n8rate;
					mNumList.get(9).rate = mQiInfoEntity.n9rate;
					mNumList.get(10).rate = mQiInfoEntity.n10rate;
					mNumList.get(11).rate = mQiInfoEntity.n11rate;
					mNumList.get(12).rate = mQiInfoEntity.n12rate;
					mNumList.get(13).rate = mQiInfoEntity.n13rate;
					mNumList.get(14).rate = mQiInfoEntity.n14rate;
					mNumList.get(15).rate = mQiInfoEntity.n15rate;
					mNumList.get(16).rate = mQiInfoEntity.n16rate;
					mNumList.get(17).rate = mQiInfoEntity.n17rate;
					mNumList.get(18).rate = mQiInfoEntity.n18rate;
					mNumList.get(19).rate = mQiInfoEntity.n19rate;
					mNumList.get(20).rate = mQiInfoEntity.n20rate;
					mNumList.get(21).rate = mQiInfoEntity.n21rate;
					mNumList.get(22).rate = mQiInfoEntity.n22rate;
					mNumList.get(23).rate = mQiInfoEntity.n23rate;
					mNumList.get(24).rate = mQiInfoEntity.n24rate;
					mNumList.get(25).rate = mQiInfoEntity.n25rate;
					mNumList.get(26).rate = mQiInfoEntity.n26rate;
					mNumList.get(27).rate = mQiInfoEntity.n27rate;
				}

				mAdapter.setData(mNumList);
			} else {
				// On any failure the list is not rebuilt, so a previous mNumList, if there is one,
				// stays in place.
				mLlFirstLoad.onErr();
			}
			// Ends the pull animation in both the success and the error branch.
			mPullListView.onRefreshComplete();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed results are ignored entirely.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 16419:
				long myDouble = data.getLongExtra("com.lordator.kww.key_data", 0);
				// Replaces, rather than adds to, the new stake of the row recorded in toEdit.
				mNumList.get(mInputNum).addDou = myDouble;
				refreshShownModel();
				break;
			case 16407:
				// ok /cancle
				if (data.getIntExtra("com.lordator.kww.key_data", 0) == 1002) {
					insertBet();
				}
				break;

			default:
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Total is the sum of new plus already-placed stakes over all 28 rows; for example, 100 old on
	 * 5 plus 75 new on 14 shows 175. The adapter then redraws with the changed rows.
	 */
	private void refreshShownModel() {
		long sum = 0;
		for (G28BetNumEntity entity : mNumList) {
			sum += entity.addDou + entity.oldDou;
		}
		mTvSumDou.setText(StringUtil.splitNumber(sum));
		mAdapter.setData(mNumList);
	}

	/**
	 * Submission needs a loaded bet entity and a nonzero sum of new stakes; old stakes are not
	 * counted, so a round that only has old stakes reports that nothing was entered.
	 */
	private void insertBet() {
		if (mMyBetEntity != null) {
			long s = 0;
			for (G28BetNumEntity entity : mNumList) {
				s += entity.addDou;
			}
			if (s == 0) {
				MiscUtil.toastShortShow(mContext, "请输入竞猜玩蛋");
				return;
			}

			showLoadingDialog(mContext, "loading...");
			String nStr = "";
			// Sends the 28 new stakes in number order, each followed by a comma, so the string
			// looks like "0,0,75,…,0," with a trailing comma.
			for (G28BetNumEntity t : mNumList) {
				nStr += t.addDou + ",";
			}
			HttpUtil.post(
					new RG28BetRequest(mGType, mQi, nStr),
					new YdAsyncHttpResponseHandler(mContext, BaseResult.class) {
						@Override
						public void onASuccess(BaseResult bresult) {
							if (bresult != null && bresult.Message != null) {
								// The server reply is matched against "ok" ignoring case. On
								// success the load layout is reset and the data reloaded, which
								// moves the new stakes into oldDou and clears addDou; a broadcast
								// then notifies other screens that balances changed.
								if (bresult.Message.toLowerCase().equals("ok")) {
									MiscUtil.toastShortShow(mContext, "竞猜成功");
									mLlFirstLoad.init(mFirstLoadListner);
									getData();
									sendBroadcast(new Intent(
											"com.lordator.kww.action_finance_changed"));
								} else {
									// Any other message is shown to the user verbatim in a
									// one-button dialog.
									GoToManager.toAlert1Btns(
											G28BetActivity.this, "提示",
											bresult.Message, "返回", 0);

								}
							} else {
								MiscUtil.toastShortShow(mContext, "竞猜失败");
							}
						}

						@Override
						public void onAError() {
							MiscUtil.toastShortShow(mContext, "竞猜失败");
						}

						@Override
						public void onAFinish() {
							// Closes the loading dialog after both success and error.
							dismissProgressDialog();
						}
					});
		} else {
			MiscUtil.toastShortShow(mContext, "请输入竞猜玩蛋");
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Parents without a tag are ignored, so each clickable list or grid must carry one of the
		// tags below.
		if (parent.getTag() != null) {
			switch (parent.getTag().toString()) {
			case "lv_bet":// 投注界面
				// Toggles between 0 and the row's default amount from G28BET_INIT; a row with any
				// nonzero amount, including one set by a way or a model, is cleared.
				if (mNumList.get(position).addDou == 0) {
					mNumList.get(position).addDou = G28BetActivity.G28BET_INIT[position];
				} else {
					mNumList.get(position).addDou = 0;
				}
				refreshShownModel();
				break;
			case "gv_way":// 玩法
				G28WayEntity wayEntity2 = mWayAdapter
						.getItem(position);
				if (wayEntity2 != null && mNumList != null) {
					// A way replaces every new stake: all rows are zeroed first, then each number
					// in the way gets its entry from G28INITNUM.
					for (G28BetNumEntity numEntity : mNumList) {
						numEntity.addDou = 0;
					}
					for (int n = 0; n < wayEntity2.checkNums.length; n++) {
						int index = wayEntity2.checkNums[n];
						mNumList.get(index).addDou = G28INITNUM[index];
					}
					refreshShownModel();
				}
				// Closes or opens the sliding menu after every full-list way tap, even when
				// nothing was applied.
				mSmBet.toggle();
				break;
			case "gv_way_first":// 快速投注
				G28WayEntity wayEntity = mWayAdapterFirst
						.getItem(position);
				if (wayEntity != null && mNumList != null) {
					for (G28BetNumEntity numEntity : mNumList) {
						numEntity.addDou = 0;
					}
					for (int n = 0; n < wayEntity.checkNums.length; n++) {
						int index = wayEntity.checkNums[n];
						mNumList.get(index).addDou = G28INITNUM[index];
					}
					refreshShownModel();
				}
				break;
			// Scales each current new stake and truncates it with the long cast: 75 at 0.5 gives
			// 37, and 1 at 0.5 gives 0. Rows at zero stay zero.
			case "gv_rate_first":// 倍率
				G28RateEntity rateEntity = mRatesAdapterFirst
						.getItem(position);
				if (rateEntity != null && mNumList != null) {
					for (G28BetNumEntity numEntity : mNumList) {
						numEntity.addDou = (long) (numEntity.addDou * rateEntity.rate);
					}
					refreshShownModel();
				}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * The quick grid gets ways 0 to 4 and the menu grid gets all 39; label way_N is always paired
	 * with G28BET_WAYS[N].
	 */
	private void initWays() {
		mWaysFirst = new ArrayList<G28WayEntity>();
		mWaysFirst.add(new G28WayEntity(getResources().getString(R.string.way_0),
				G28BET_WAYS[0]));
		mWaysFirst.add(new G28WayEntity(getResources().getString(R.string.way_1),
				G28BET_WAYS[1]));
		mWaysFirst.add(new G28WayEntity(getResources().getString(R.string.way_2),
				G28BET_WAYS[2]));
		mWaysFirst.add(new G28WayEntity(getResources().getString(R.string.way_3),
				G28BET_WAYS[3]));
		mWaysFirst.add(new G28WayEntity(getResources().getString(R.string.way_4),
				G28BET_WAYS[4]));
		mWayAdapterFirst.setData(mWaysFirst);

		mWays = new ArrayList<G28WayEntity>();
		mWays.add(new G28WayEntity(getResources().getString(R.string.way_0),
				G28BET_WAYS[0]));
		mWays.add(new G28WayEntity(getResources().getString(R.string.way_1),
				G28BET_WAYS[1]));
		mWays.add(new G28WayEntity(getResources().getString(R.string.way_2),
				G28BET_WAYS[2]));
		mWays.add(new G28WayEntity(getResources().getString(R.string.way_3),
				G28BET_WAYS[3]));
		mWays.add(new G28WayEntity(getResources().getString(R.string.way_4),
				G28BET_WAYS[4]));
		mWays.add(new G28WayEntity(getResources().getString(R.string.way_5),
				G28BET_WAYS[5]));
		mWays.add(new G28WayEntity(getResources().getString(R.string.way_6),
				G28BET_WAYS[6]));
		mWays.add(new G28WayEntity(getResources().getString(R.string.way_7),
				G28BET_WAYS[7]));
		mWays.add(new G28WayEntity(getResources().getString(R.string.way_8),
				G28BET_WAYS[8]));
		mWays.add(new G28WayEntity(getResources().getString(R.string.way_9),
				G28BET_WAYS[9]));
		mWays.add(new G28WayEntity(getResources().getString(R.string.way_10),
				G28BET_WAYS[10]));
		mWays.add(new G28WayEntity(getResources().getString(R.string.way_11),
				G28BET_WAYS[11]));
		mWays.add(new G28WayEntity(getResources().getString(R.string.way_12),
				G28BET_WAYS[12]));
		mWays.add(new G28WayEntity(getResources().getString(R.string.way_13),
				G28BET_WAYS[13]));
		mWays.add(new G28WayEntity(getResources().getString(R.string.way_14),
				G28BET_WAYS[14]));
		mWays.add(new G28WayEntity(getResources().getString(R.string.way_15),
				G28BET_WAYS[15]));
		mWays.add(new G28WayEntity(getResources().getString(R.string.way_16),
				G28BET_WAYS[16]));
		mWays.add(new G28WayEntity(getResources().getString(R.string.way_17),
				G28BET_WAYS[17]));
		mWays.add(new G28WayEntity(getResources().getString(R.string.way_18),
				G28BET_WAYS[18]));
		mWays.add(new G28WayEntity(getResources().getString(R.string.way_19),
				G28BET_WAYS[19]));
		mWays.add(new G28WayEntity(getResources().getString(R.string.way_20),
				G28BET_WAYS[20]));
		mWays.add(new G28WayEntity(getResources().getString(R.string.way_21),
				G28BET_WAYS[21]));
		mWays.add(new G28WayEntity(getResources().getString(R.string.way_22),
				G28BET_WAYS[22]));
		mWays.add(new G28WayEntity(getResources().getString(R.string.way_23),
				G28BET_WAYS[23]));
		mWays.add(new G28WayEntity(getResources().getString(R.string.way_24),
				G28BET_WAYS[24]));
		mWays.add(new G28WayEntity(getResources().getString(R.string.way_25),
				G28BET_WAYS[25]));
		mWays.add(new G28WayEntity(getResources().getString(R.string.way_26),
				G28BET_WAYS[26]));
		mWays.add(new G28WayEntity(getResources().getString(R.string.way_27),
				G28BET_WAYS[27]));
		mWays.add(new G28WayEntity(getResources().getString(R.string.way_28),
				G28BET_WAYS[28]));
		mWays.add(new G28WayEntity(getResources().getString(R.string.way_29),
				G28BET_WAYS[29]));
		mWays.add(new G28WayEntity(getResources().getString(R.string.way_30),
				G28BET_WAYS[30]));
		mWays.add(new G28WayEntity(getResources().getString(R.string.way_31),
				G28BET_WAYS[31]));
		mWays.add(new G28WayEntity(getResources().getString(R.string.way_32),
				G28BET_WAYS[32]));
		mWays.add(new G28WayEntity(getResources().getString(R.string.way_33),
				G28BET_WAYS[33]));
		mWays.add(new G28WayEntity(getResources().getString(R.string.way_34),
				G28BET_WAYS[34]));
		mWays.add(new G28WayEntity(getResources().getString(R.string.way_35),
				G28BET_WAYS[35]));
		mWays.add(new G28WayEntity(getResources().getString(R.string.way_36),
				G28BET_WAYS[36]));
		mWays.add(new G28WayEntity(getResources().getString(R.string.way_37),
				G28BET_WAYS[37]));
		mWays.add(new G28WayEntity(getResources().getString(R.string.way_38),
				G28BET_WAYS[38]));
		mWayAdapter.setData(mWays);
	}

	/**
	 * Five fixed multipliers whose labels are the number followed by the localized "times" string.
	 */
	private void initRates() {
		mRatesFirst = new ArrayList<G28RateEntity>();
		String times = getResources().getString(R.string.times);
		mRatesFirst.add(new G28RateEntity("0.5" + times, 0.5f));
		mRatesFirst.add(new G28RateEntity("1.5" + times, 1.5f));
		mRatesFirst.add(new G28RateEntity("2" + times, 2.0f));
		mRatesFirst.add(new G28RateEntity("5" + times, 5.0f));
		mRatesFirst.add(new G28RateEntity("10" + times, 10.0f));
		mRatesAdapterFirst.setData(mRatesFirst);
	}

	/**
	 * Not part of the counted loads, but a failure still puts the first-load layout into its error
	 * state.
	 */
	private void getMyModes() {
		HttpUtil.post(new RG28MyModelsRequest(mGType),
				new YdAsyncHttpResponseHandler(mContext,
						G28MyModelsResult.class) {
					@Override
					public void onASuccess(BaseResult bresult) {
						G28MyModelsResult result = (G28MyModelsResult) bresult;
						if (result != null && result.Records != null) {
							// Old model views are cleared before adding, so a repeated load does
							// not duplicate them.
							mFlowLayout.removeAllViewsInLayout();
							mMyModes = result.Records;
							for (G28ModelEntity entity : mMyModes) {
								TextView t = (TextView) LayoutInflater.from(
										mContext).inflate(
										R.layout.item_my_model, null);
								t.setText(entity.modelName);
								// The model id is stored as the tag, and onMyModelClick matches on
								// it.
								t.setTag(entity.id);
								t.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										onMyModelClick(v);
									}
								});
								mFlowLayout.addView(t);
							}
						}
					}

					@Override
					public void onAError() {
						mLlFirstLoad.onErr();
					}
				});
	}

	/**
	 * Finds the clicked view's position among the flow children by comparing tag strings, and the
	 * first match wins. It then uses that position to index mMyModes, relying on both having the
	 * same order.
	 */
	private void onMyModelClick(View v) {
		int i = 0, position = -1;
		for (i = 0; i < mFlowLayout.getChildCount(); i++) {
			TextView t = (TextView) mFlowLayout.getChildAt(i);
			if (v.getTag() != null
					&& v.getTag().toString().equals(t.getTag().toString())) {
				position = i;
				break;
			}
		}
		if (position > -1) {
			G28ModelEntity myEntity = mMyModes.get(position);
			if (myEntity != null && mNumList != null) {
				List<G28ModelNumEntity> list = myEntity.getList();
				// Copies the model's first 28 amounts into the new stakes, replacing them, so the
				// model's list must hold at least 28 entries in number order.
				for (i = 0; i <= 27; i++) {
					mNumList.get(i).addDou = list.get(i).dou;
				}
				refreshShownModel();
			}
		}
		// The menu toggles even when no model matched or no list is loaded yet.
		mSmBet.toggle();

	}

}
