/*
 * Lets the user build, edit and save a named betting pattern: a list of numbered rows, each
 * holding an amount in dou, plus a name field and a running total. onCreate reads the pattern id
 * and game type from the intent, wires the views, loads the pattern through getData, then fills
 * the quick-select and multiplier grids. Each edit path (row tap, quick select, multiplier,
 * per-row rate, value returned from another screen, clear) changes mShownModelEntity in place or
 * replaces it, then calls refreshShownModel to redraw. saveModel posts the name and the entity's
 * getNStr text; on success the returned id replaces mId and getData reloads the saved pattern.
 */
package com.lordator.kww.activity.g28;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lordator.kww.R;
import com.lordator.kww.activity.YdBaseActivity;
import com.lordator.kww.adapter.G28ModelNumAdapter;
import com.lordator.kww.adapter.G28RateAdapter;
import com.lordator.kww.adapter.G28WayAdapter;
import com.lordator.kww.common.http.YdAsyncHttpResponseHandler;
import com.lordator.kww.common.http.request.RG28GetMoshiRequest;
import com.lordator.kww.common.http.request.RG28SaveMoshiRequest;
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
import com.lordator.kww.entity.G28ModelEntity;
import com.lordator.kww.entity.G28ModelNumEntity;
import com.lordator.kww.entity.G28MyBetEntity;
import com.lordator.kww.entity.G28RateEntity;
import com.lordator.kww.entity.G28WayEntity;
import com.lordator.kww.entity.SaveMoshiEntity;
import com.lordator.kww.listner.G28ModelRateListner;
import com.lordator.kww.manager.GoToManager;
import com.lordator.kww.result.BaseResult;
import com.lordator.kww.result.G28ModelResult;
import com.lordator.kww.result.SaveMoshiResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 模式中的某个模式下注界面
 */
public class G28MoshiEditActivity extends YdBaseActivity implements
		PullToRefreshBaseView.OnRefreshListener, AdapterView.OnItemClickListener {
	private PullToRefreshListView mPullListView;
	private G28ModelNumAdapter mAdapter;
	private ListView mListView;

	private FirstLoadLayout mLlFirstLoad;
	private SlidingMenuLeft mSmBet;
	private FlowLayout mFlowLayout;

	private LinearLayout mLlName;
	private EditText mEtModelName;
	private TextView mTvSumDou;
	private TextView mTvSave;

	// 快速选择以及倍率调整
	private NoScrollGridView mGvWays;
	private G28WayAdapter mWayAdapter;
	private NoScrollGridView mGvWaysFirst;
	private G28WayAdapter mWayAdapterFirst;
	private NoScrollGridView mGvRatesFirst;
	private G28RateAdapter mRatesAdapterFirst;
	
	/**
	 * Id of the pattern being edited; 0 means a new pattern, for which getData sends no request.
	 * It is replaced by the server's id after a load or a successful save, so a later save sends
	 * that id.
	 */
	private int mId;
	/**
	 * Game type from the intent, default 1; passed to both requests and the row adapter, and picks
	 * orange (1) or blue (2) styling in initUI, other values keeping the layout's own background.
	 */
	private int mGType=1;
	/**
	 * Row index chosen by the adapter's toEdit callback; onActivityResult writes the returned
	 * amount into this row, so it must be set before that result arrives.
	 */
	private int mInputNum=-1;
	
	/**
	 * Pattern currently shown and edited in place; null means none loaded, and refreshShownModel
	 * replaces null with an empty pattern.
	 */
	private G28ModelEntity mShownModelEntity=null;
	/**
	 * Entity whose name was last copied into the name field; the reference comparison in
	 * refreshShownModel lets amount edits redraw without overwriting a name the user is typing.
	 */
	private G28ModelEntity mNamedModelEntity=null;
	private G28MyBetEntity mMyBetEntity;
	
	private List<G28WayEntity> mWays;
	private List<G28WayEntity> mWaysFirst;
	private List<G28RateEntity> mRatesFirst;
	
	private LinearLayout mLlTopBet;
	private LinearLayout mLlTopMoshiEdit;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Id and type are read before initUI because initUI passes mGType to the adapter and uses
		// it for styling.
		mId=getIntent().getIntExtra("com.lordator.kww.key_data",0);
		mGType=getIntent().getIntExtra("com.lordator.kww.key_type", 1);
		setContentView(R.layout.activity_g28_moshi_edit);
		// initUI must run before getData, which uses mLlFirstLoad, mPullListView, the adapter and
		// the name field.
		initUI();
		getData();
		initWays();
		initRates();
	}

	private void initUI() {
		findViewById(R.id.rl_left).setOnClickListener(this);

		mTvSave=(TextView)findViewById(R.id.tv_save);
		mTvSave.setOnClickListener(this);
		mPullListView = (PullToRefreshListView) findViewById(R.id.lv_bet);
		mPullListView.setOnRefreshListener(this);
		mListView = mPullListView.getRefreshableView();
		mAdapter = new G28ModelNumAdapter(mContext, new G28ModelRateListner() {
			@Override
			public void toEdit(final int pos,final long oldVal) {
				// Remembers which row is being edited so the amount returned in onActivityResult
				// lands in the right row.
				mInputNum=pos;
				//号码投注
				GoToManager.toRateAndNum(G28MoshiEditActivity.this, oldVal);
			}
			
			@Override
			public void changeRateTo(int pos, float rate) {
				// An empty row cannot be scaled, so it is seeded with its initial amount;
				// otherwise the amount is multiplied and truncated, e.g. 1000 at rate 0.5 gives
				// 500 and 5 at rate 0.5 gives 2.
				if(mShownModelEntity!=null){
					G28ModelNumEntity numEntity=mShownModelEntity.getList().get(pos);
					if(numEntity.dou==0){
						numEntity.dou=G28INITNUM[pos];
					}else{
						numEntity.dou=(long)(numEntity.dou*rate);
					}
					refreshShownModel();
				}
			}
		},mGType);
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(this);
		
		mLlFirstLoad = (FirstLoadLayout) findViewById(R.id.ll_first_load);
		mLlFirstLoad.init(mFirstLoadListner);
		
		findViewById(R.id.tv_clear).setOnClickListener(this);
		findViewById(R.id.tv_more).setOnClickListener(this);
		mGvWays=(NoScrollGridView)findViewById(R.id.gv_way);
		mWayAdapter=new G28WayAdapter(mContext);
		mGvWays.setAdapter(mWayAdapter);
		mGvWays.setOnItemClickListener(this);
		mGvWaysFirst=(NoScrollGridView)findViewById(R.id.gv_way_first);
		mWayAdapterFirst=new G28WayAdapter(mContext);
		mGvWaysFirst.setAdapter(mWayAdapterFirst);
		mGvWaysFirst.setOnItemClickListener(this);
		mGvRatesFirst = (NoScrollGridView) findViewById(R.id.gv_rate_first);
		mRatesAdapterFirst=new G28RateAdapter(mContext);
		mGvRatesFirst.setAdapter(mRatesAdapterFirst);
		mGvRatesFirst.setOnItemClickListener(this);
		mFlowLayout=(FlowLayout)findViewById(R.id.fl_mode);
		// Converts 5 dp spacing to pixels, e.g. a density of 2 gives 10 px between flow items.
		float des = SystemUtil.getDensity(this);
		mFlowLayout.setVpadding((int) (5 * des));
		mFlowLayout.setHpadding((int) (5 * des));

		mSmBet=(SlidingMenuLeft)findViewById(R.id.sm_bet);
		mEtModelName=(EditText)findViewById(R.id.et_name);
		mTvSumDou=(TextView)findViewById(R.id.tv_sum_dou);
		mLlName=(LinearLayout)findViewById(R.id.ll_name);
		
		switch (mGType) {
		case 1:
			mTvSave.setBackgroundResource(R.drawable.bg_btn_round_orange);
			mLlName.setBackgroundResource(R.drawable.bg_btn_round_orange);
			break;
		case 2:
			mTvSave.setBackgroundResource(R.drawable.bg_btn_round_blue);
			mLlName.setBackgroundResource(R.drawable.bg_btn_round_blue);
			break;
		default:
			break;
		}
		mLlTopBet=(LinearLayout)findViewById(R.id.ll_top_bet);
		mLlTopMoshiEdit=(LinearLayout)findViewById(R.id.ll_top_moshi_edit);
		// The layout holds two top bars; only the pattern-edit bar is shown on this screen.
		mLlTopBet.setVisibility(View.GONE);
		mLlTopMoshiEdit.setVisibility(View.VISIBLE);
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.rl_left:
			onBackPressed();
			break;
		case R.id.tv_save:
			//保存模式
			saveModel();
			break;
		case R.id.tv_more:
			mSmBet.toggle();
			break;
		case R.id.tv_clear:
			// Dropping the entity makes refreshShownModel create a new empty one, and because it
			// is a new reference the name field is cleared too.
			mShownModelEntity=null;
			refreshShownModel();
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
		if (mPullListView != null) {
			mPullListView.setToPullDownMode();
			mPullListView.setRefreshingInternal(true);
			// A pull-down simply reloads the pattern from the server via getData.
			getData();
		}
	}

	private FirstLoadLayout.FirstLoadListner mFirstLoadListner = new FirstLoadLayout.FirstLoadListner() {
		@Override
		public void onClickReTry() {
		}
	};

	private void getData() {
		// With no id there is nothing to fetch, so the empty pattern is shown and the loading and
		// refresh states are ended at once.
		if(mId==0){
			mLlFirstLoad.onOk();
			refreshShownModel();
			mLoadOver = true;
			mPullListView.onRefreshComplete();
		}else{
			HttpUtil.post(new RG28GetMoshiRequest(mGType, mId),
					new YdAsyncHttpResponseHandler(mContext, G28ModelResult.class) {
					@Override
					public void onASuccess(BaseResult bresult) {
						G28ModelResult result = (G28ModelResult) bresult;
						if (result != null && result.Records != null) {
							// Only the first record is used; an empty list leaves null, which
							// refreshShownModel turns into an empty pattern.
							if (result.Records.size() > 0) {
								mShownModelEntity=result.Records.get(0);
								// Adopts the server's id so a following save updates this pattern.
								mId=mShownModelEntity.id;
							}else{
								mShownModelEntity=null;
							}
							refreshShownModel();
							mLlFirstLoad.onOk();
						} else {
							mLlFirstLoad.onErr();
						}
					}

					@Override
					public void onAError() {
						mLlFirstLoad.onErr();
					}

					@Override
					public void onAFinish() {
						// Marks loading done and stops the pull-refresh indicator at the end of
						// the request.
						mLoadOver = true;
						mPullListView.onRefreshComplete();
					}
				});
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK is handled, so a cancelled editor leaves the row unchanged.
		if(resultCode==RESULT_OK){
			switch (requestCode) {
			case 16407:
				data.getIntExtra("com.lordator.kww.key_data", 0);
				break;
			case 16419:
				// Amount from the row editor (0 if the extra is absent) replaces the amount of row
				// mInputNum, then the total and list are redrawn.
				long dou=data.getLongExtra("com.lordator.kww.key_data", 0);
				mShownModelEntity.getList().get(mInputNum).dou=dou;
				refreshShownModel();
				break;
			default:
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * Single redraw point: after it mShownModelEntity is never null, so the click handlers can
	 * index its list; it copies the name only for a newly shown entity, shows the sum grouped by
	 * splitNumber and hands the rows to the adapter.
	 */
	private void refreshShownModel(){
		if(mShownModelEntity==null){
			mShownModelEntity=new G28ModelEntity("");
		}
		if(mShownModelEntity!=mNamedModelEntity){
			mEtModelName.setText(mShownModelEntity.modelName);
			mNamedModelEntity=mShownModelEntity;
		}
		mTvSumDou.setText(StringUtil.splitNumber(mShownModelEntity.getSum()));
		mAdapter.setData(mShownModelEntity.getList());
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View arg1, int position,
			long arg3) {
		// All lists and grids share this listener and are told apart by their view tag; a view
		// without a tag is ignored.
		if (parent.getTag() != null) {
			switch (parent.getTag().toString()) {
			case "lv_bet":
				// Tapping a row toggles it: an empty row gets the initial amount at the same index
				// of G28BetActivity.G28BET_INIT, a filled row is cleared to 0. The click position
				// is used directly as the row index.
				if(mShownModelEntity.getList().get(position).dou==0){
					mShownModelEntity.getList().get(position).dou=G28BetActivity.G28BET_INIT[position];
				}else{
					mShownModelEntity.getList().get(position).dou=0;
				}
				refreshShownModel();
				break;
			case "gv_way":
				//快速选择
				G28WayEntity wayEntity2=mWayAdapter.getItem(position);
				if(wayEntity2!=null&&mShownModelEntity!=null){
					for (G28ModelNumEntity numEntity : mShownModelEntity.getList()) {
						numEntity.dou=0;
					}
					for (int i = 0; i < wayEntity2.checkNums.length; i++) {
						int num=wayEntity2.checkNums[i];
						mShownModelEntity.getList().get(num).dou=G28INITNUM[num];
					}
					refreshShownModel();
				}
				// The side menu closes after any quick-select tap, even when nothing was applied.
				mSmBet.closeMenu();
				break;
			case "gv_way_first":
				//快速选择
				G28WayEntity wayEntity=mWayAdapterFirst.getItem(position);
				if(wayEntity!=null&&mShownModelEntity!=null){
					for (G28ModelNumEntity numEntity : mShownModelEntity.getList()) {
						numEntity.dou=0;
					}
					for (int i = 0; i < wayEntity.checkNums.length; i++) {
						int num=wayEntity.checkNums[i];
						mShownModelEntity.getList().get(num).dou=G28INITNUM[num];
					}
					refreshShownModel();
				}
				break;
			case "gv_rate_first":
				//倍率调整
				G28RateEntity rateEntity=mRatesAdapterFirst.getItem(position);
				if(rateEntity!=null&&mShownModelEntity!=null){
					for (G28ModelNumEntity numEntity : mShownModelEntity.getList()) {
						numEntity.dou=(long) (numEntity.dou*rateEntity.rate);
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
	 * Each way pairs string resource way_i with G28BetActivity.G28BET_WAYS[i], so labels and
	 * number sets must stay in the same index order.
	 */
	private void initWays(){
		//快速选择初始化
		mWaysFirst=new ArrayList<>();
		// The main-screen grid offers only the first five ways (0 to 4).
		mWaysFirst.add(new G28WayEntity(getResources().getString(R.string.way_0),G28BetActivity.G28BET_WAYS[0]));
		mWaysFirst.add(new G28WayEntity(getResources().getString(R.string.way_1),G28BetActivity.G28BET_WAYS[1]));
		mWaysFirst.add(new G28WayEntity(getResources().getString(R.string.way_2),G28BetActivity.G28BET_WAYS[2]));
		mWaysFirst.add(new G28WayEntity(getResources().getString(R.string.way_3),G28BetActivity.G28BET_WAYS[3]));
		mWaysFirst.add(new G28WayEntity(getResources().getString(R.string.way_4),G28BetActivity.G28BET_WAYS[4]));
		mWayAdapterFirst.setData(mWaysFirst);
		
		//侧边栏的快速选择
		mWays=new ArrayList<>();
		// The side menu offers all 39 ways, indexes 0 to 38.
		mWays.add(new G28WayEntity(getResources().getString(R.string.way_0),G28BetActivity.G28BET_WAYS[0]));
		mWays.add(new G28WayEntity(getResources().getString(R.string.way_1),G28BetActivity.G28BET_WAYS[1]));
		mWays.add(new G28WayEntity(getResources().getString(R.string.way_2),G28BetActivity.G28BET_WAYS[2]));
		mWays.add(new G28WayEntity(getResources().getString(R.string.way_3),G28BetActivity.G28BET_WAYS[3]));
		mWays.add(new G28WayEntity(getResources().getString(R.string.way_4),G28BetActivity.G28BET_WAYS[4]));
		mWays.add(new G28WayEntity(getResources().getString(R.string.way_5),G28BetActivity.G28BET_WAYS[5]));
		mWays.add(new G28WayEntity(getResources().getString(R.string.way_6),G28BetActivity.G28BET_WAYS[6]));
		mWays.add(new G28WayEntity(getResources().getString(R.string.way_7),G28BetActivity.G28BET_WAYS[7]));
		mWays.add(new G28WayEntity(getResources().getString(R.string.way_8),G28BetActivity.G28BET_WAYS[8]));
		mWays.add(new G28WayEntity(getResources().getString(R.string.way_9),G28BetActivity.G28BET_WAYS[9]));
		mWays.add(new G28WayEntity(getResources().getString(R.string.way_10),G28BetActivity.G28BET_WAYS[10]));
		mWays.add(new G28WayEntity(getResources().getString(R.string.way_11),G28BetActivity.G28BET_WAYS[11]));
		mWays.add(new G28WayEntity(getResources().getString(R.string.way_12),G28BetActivity.G28BET_WAYS[12]));
		mWays.add(new G28WayEntity(getResources().getString(R.string.way_13),G28BetActivity.G28BET_WAYS[13]));
		mWays.add(new G28WayEntity(getResources().getString(R.string.way_14),G28BetActivity.G28BET_WAYS[14]));
		mWays.add(new G28WayEntity(getResources().getString(R.string.way_15),G28BetActivity.G28BET_WAYS[15]));
		mWays.add(new G28WayEntity(getResources().getString(R.string.way_16),G28BetActivity.G28BET_WAYS[16]));
		mWays.add(new G28WayEntity(getResources().getString(R.string.way_17),G28BetActivity.G28BET_WAYS[17]));
		mWays.add(new G28WayEntity(getResources().getString(R.string.way_18),G28BetActivity.G28BET_WAYS[18]));
		mWays.add(new G28WayEntity(getResources().getString(R.string.way_19),G28BetActivity.G28BET_WAYS[19]));
		mWays.add(new G28WayEntity(getResources().getString(R.string.way_20),G28BetActivity.G28BET_WAYS[20]));
		mWays.add(new G28WayEntity(getResources().getString(R.string.way_21),G28BetActivity.G28BET_WAYS[21]));
		mWays.add(new G28WayEntity(getResources().getString(R.string.way_22),G28BetActivity.G28BET_WAYS[22]));
		mWays.add(new G28WayEntity(getResources().getString(R.string.way_23),G28BetActivity.G28BET_WAYS[23]));
		mWays.add(new G28WayEntity(getResources().getString(R.string.way_24),G28BetActivity.G28BET_WAYS[24]));
		mWays.add(new G28WayEntity(getResources().getString(R.string.way_25),G28BetActivity.G28BET_WAYS[25]));
		mWays.add(new G28WayEntity(getResources().getString(R.string.way_26),G28BetActivity.G28BET_WAYS[26]));
		mWays.add(new G28WayEntity(getResources().getString(R.string.way_27),G28BetActivity.G28BET_WAYS[27]));
		mWays.add(new G28WayEntity(getResources().getString(R.string.way_28),G28BetActivity.G28BET_WAYS[28]));
		mWays.add(new G28WayEntity(getResources().getString(R.string.way_29),G28BetActivity.G28BET_WAYS[29]));
		mWays.add(new G28WayEntity(getResources().getString(R.string.way_30),G28BetActivity.G28BET_WAYS[30]));
		mWays.add(new G28WayEntity(getResources().getString(R.string.way_31),G28BetActivity.G28BET_WAYS[31]));
		mWays.add(new G28WayEntity(getResources().getString(R.string.way_32),G28BetActivity.G28BET_WAYS[32]));
		mWays.add(new G28WayEntity(getResources().getString(R.string.way_33),G28BetActivity.G28BET_WAYS[33]));
		mWays.add(new G28WayEntity(getResources().getString(R.string.way_34),G28BetActivity.G28BET_WAYS[34]));
		mWays.add(new G28WayEntity(getResources().getString(R.string.way_35),G28BetActivity.G28BET_WAYS[35]));
		mWays.add(new G28WayEntity(getResources().getString(R.string.way_36),G28BetActivity.G28BET_WAYS[36]));
		mWays.add(new G28WayEntity(getResources().getString(R.string.way_37),G28BetActivity.G28BET_WAYS[37]));
		mWays.add(new G28WayEntity(getResources().getString(R.string.way_38),G28BetActivity.G28BET_WAYS[38]));
		mWayAdapter.setData(mWays);
	}
	
	/**
	 * Five multipliers, each labelled with its factor followed by the localized times text; the
	 * float is what onItemClick applies.
	 */
	private void initRates(){
		mRatesFirst=new ArrayList<G28RateEntity>();
		String times=getResources().getString(R.string.times);
		mRatesFirst.add(new G28RateEntity("0.5"+times,0.5f));
		mRatesFirst.add(new G28RateEntity("1.5"+times,1.5f));
		mRatesFirst.add(new G28RateEntity("2"+times,2f));
		mRatesFirst.add(new G28RateEntity("5"+times,5f));
		mRatesFirst.add(new G28RateEntity("10"+times,10f));
		mRatesAdapterFirst.setData(mRatesFirst);
	}
	
	private void saveModel(){
		// Checks run in order (name non-empty after trimming, pattern present, total above 0) and
		// each failure shows a toast and returns before any request is sent.
		final String modelName=mEtModelName.getText().toString().trim();
		
		if(TextUtils.isEmpty(modelName)){
			MiscUtil.toastShortShow(mContext, getResources().getString(R.string.input_mode));
			return;
		}
		if(mShownModelEntity==null){
			MiscUtil.toastShortShow(mContext, getResources().getString(R.string.wait));
			return;
		}
		//判断有无下注
		if(mShownModelEntity.getSum()<=0){
			MiscUtil.toastShortShow(mContext, getResources().getString(R.string.input_dan));
			return;
		}
		showLoadingDialog(mContext);
		// Sends the game type, the current id (0 for a new pattern), the name and the rows
		// serialized by getNStr.
		HttpUtil.post(new RG28SaveMoshiRequest(mGType,mId, modelName, mShownModelEntity.getNStr()),
				new YdAsyncHttpResponseHandler(mContext, SaveMoshiResult.class) {

					@Override
					public void onASuccess(BaseResult bresult) {
						SaveMoshiResult result=(SaveMoshiResult)bresult;
						if(result!=null&&result.Message!=null){
							// Success needs a Message equal to "ok" ignoring case and at least one
							// record; anything else shows the save-failed toast.
							if(result.Message.toLowerCase().equals("ok")&&result.Records.size()>0){
								SaveMoshiEntity moshiEntity=result.Records.get(0);
								// A new_id of -1 shows the exists_moshi message and keeps mId
								// unchanged.
								if(moshiEntity.new_id==-1){
									MiscUtil.toastShortShow(mContext, getResources().getString(R.string.exists_moshi));
								}else{
									MiscUtil.toastShortShow(mContext, getResources().getString(R.string.save_succ));
									// Adopts the saved id and reloads, so the screen shows the
									// server's copy and later saves go to this id.
									mId=moshiEntity.new_id;
									getData();
								}
								
							}else{
								MiscUtil.toastShortShow(mContext,getResources().getString(R.string.save_fail));
							}
						}else{
							MiscUtil.toastShortShow(mContext,getResources().getString(R.string.save_fail));
						}
					}

					@Override
					public void onAError() {
						MiscUtil.toastShortShow(mContext,getResources().getString(R.string.save_fail));
					}

					@Override
					public void onAFinish() {
						// Closes the loading dialog opened before the request, once the request
						// ends.
						dismissProgressDialog();
					}
				});
	}
}
