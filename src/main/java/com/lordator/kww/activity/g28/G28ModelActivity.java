/*
 * Edits one numbered model of per-number amounts for the game type passed in the intent. It
 * fetches the model at mShownIndex from the server and shows its name, total and rows through
 * G28ModelNumAdapter, then posts it back on save. Changes come from the adapter callbacks, from
 * dialog activities started for a result (pick numbers, apply a ratio, pick a saved model, type a
 * value) and from pull-to-refresh. Each change mutates mShownModelEntity in place and then calls
 * refreshShownModel, which redraws name, sum and list from that one object.
 */
package com.lordator.kww.activity.g28;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lordator.kww.R;
import com.lordator.kww.activity.YdBaseActivity;
import com.lordator.kww.adapter.G28ModelNumAdapter;
import com.lordator.kww.common.Constant;
import com.lordator.kww.common.http.YdAsyncHttpResponseHandler;
import com.lordator.kww.common.http.request.RG28ModelInfoRequest;
import com.lordator.kww.common.http.request.RG28SaveModelRequest;
import com.lordator.kww.common.util.HttpUtil;
import com.lordator.kww.common.util.MiscUtil;
import com.lordator.kww.common.util.StringUtil;
import com.lordator.kww.common.widget.FirstLoadLayout;
import com.lordator.kww.common.widget.pullrefresh.PullToRefreshBaseView;
import com.lordator.kww.common.widget.pullrefresh.PullToRefreshScrollView;
import com.lordator.kww.entity.G28ModelEntity;
import com.lordator.kww.entity.G28ModelNumEntity;
import com.lordator.kww.entity.G28RateEntity;
import com.lordator.kww.entity.G28WayEntity;
import com.lordator.kww.listner.G28ModelRateListner;
import com.lordator.kww.manager.CommManager;
import com.lordator.kww.manager.GoToManager;
import com.lordator.kww.result.BaseResult;
import com.lordator.kww.result.G28ModelResult;

public class G28ModelActivity extends YdBaseActivity implements PullToRefreshBaseView.OnRefreshListener, Constant{
	
	private PullToRefreshScrollView mPullScrollView;
	private ScrollView mScrollView;
	private ListView mListView;

	private G28ModelNumAdapter mAdapter;
	private FirstLoadLayout mLlFirstLoad;
	/**
	 * Retry on the first-load layout repeats the fetch for the current mShownIndex.
	 */
	private FirstLoadLayout.FirstLoadListner mFirstLoadListner = new FirstLoadLayout.FirstLoadListner() {

		@Override
		public void onClickReTry() {
			getData();
		}
	};

	private EditText mEtModelName;
	private TextView mTvSumDou;

	private LinearLayout mLlWay;
	private LinearLayout mLlRate;

	/**
	 * 当前显示的模型
	 */
	private G28ModelEntity mShownModelEntity = null;
	/**
	 * 当前显示的模型索引
	 */
	private int mShownIndex = 1;
	/**
	 * 当前要写数值的索引
	 */
	private int mInputNum = -1;

	/**
	 * Game type from the intent extra, defaulting to 1; it picks the layout and is passed to the
	 * adapter, the saved-models screen and both requests.
	 */
	private int mGType = 1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mGType = getIntent().getIntExtra("com.lordator.kww.key_type", 1);
		// 1 selects the pc28 layout; any other value selects the crazy28 layout.
		if(mGType == 1)
			setContentView(R.layout.activity_pc28_model);
		else
			setContentView(R.layout.activity_crazy28_model);
		// initUI must run before getData because the response handler writes to the views and the
		// adapter that initUI creates.
		initUI();
		getData();

		CommManager.addTrace(1, "模式编辑", mGType+"");
	}

	private void initUI() {
		findViewById(R.id.rl_left).setOnClickListener(this);
		findViewById(R.id.rl_right).setOnClickListener(this);
		findViewById(R.id.tv_save).setOnClickListener(this);

		mPullScrollView = (PullToRefreshScrollView) findViewById(R.id.sv_model);
		mScrollView = mPullScrollView.getRefreshableView();
		// The model content is inflated separately and attached to the ScrollView that the
		// pull-to-refresh wrapper supplies.
		View fragmentView = LayoutInflater.from(mContext).inflate(R.layout.fragment_pc28_model, null);
		mScrollView.addView(fragmentView);

		mPullScrollView.setOnRefreshListener(this);

		mListView = (ListView) findViewById(R.id.lv_model);
		mAdapter = new G28ModelNumAdapter(mContext, new G28ModelRateListner() {

			@Override
			public void changeRateTo(int num, float rate) {
				if(mShownModelEntity != null){
					G28ModelNumEntity numEntity = mShownModelEntity.getList().get(num);
					if(numEntity.dou == 0)
						numEntity.dou = G28INITNUM[num];
					else
						numEntity.dou = (long) (numEntity.dou * rate);
					refreshShownModel();
				}
			}

			@Override
			public void toEdit(int pos, long oldVal) {
				// Remembers the row being edited; the 16418 branch of onActivityResult writes the
				// typed value to this position.
				mInputNum = pos;
				GoToManager.toInput(G28ModelActivity.this, "请输入玩蛋", oldVal+"", true);
			}
		}, mGType);
		mListView.setAdapter(mAdapter);

		mLlFirstLoad = (FirstLoadLayout) findViewById(R.id.ll_first_load);
		mLlFirstLoad.init(mFirstLoadListner);

		mEtModelName = (EditText) findViewById(R.id.et_model_name);
		mTvSumDou = (TextView) findViewById(R.id.tv_sum_dou);

		mLlWay = (LinearLayout) findViewById(R.id.ll_way);
		mLlRate = (LinearLayout) findViewById(R.id.ll_rate);
		mLlWay.setOnClickListener(this);
		mLlRate.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_left:
			onBackPressed();
			break;
		case R.id.rl_right:		//	选择模式
			GoToManager.toMyModels(this, mGType);
			break;
		case R.id.ll_way:		//	选号
			// The request codes passed here must match the case labels in onActivityResult.
			startActivityForResult(new Intent(mContext, DialogG28WayActivity.class), 16409);
			break;
		case R.id.ll_rate:		//	比例
			startActivityForResult(new Intent(mContext, DialogG28RateActivity.class), 16416);
			break;
		case R.id.tv_save:		//	保存
			saveModel();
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
		// FLAG 1 marks a pull-down refresh; the same model index is fetched again.
		FLAG = 1;
		if (mPullScrollView != null) {
			mPullScrollView.setToPullDownMode();
			mPullScrollView.setRefreshingInternal(true);
			getData();
		}
	}

	private void getData(){
		// mLoadOver stays false until onAFinish, whatever the outcome.
		mLoadOver = false;
		HttpUtil.post(new RG28ModelInfoRequest(mGType, mShownIndex), new YdAsyncHttpResponseHandler(mContext, G28ModelResult.class) {

			@Override
			public void onASuccess(BaseResult bresult) {
				G28ModelResult result = (G28ModelResult) bresult;
				if (result != null && result.Records != null) {
					if(result.Records.size() > 0){
						// Only the first record is used; an empty list leaves mShownModelEntity
						// null, so refreshShownModel builds a default model for the current index.
						mShownModelEntity = result.Records.get(0);
					}
					else
						mShownModelEntity = null;
					refreshShownModel();

					mLlFirstLoad.onOk();
				} else {
					// A null result or null Records counts as a load error, not as an empty model.
					mLlFirstLoad.onErr();
				}
			}

			@Override
			public void onAError() {
				mLlFirstLoad.onErr();
			}

			@Override
			public void onAFinish() {
				mLoadOver = true;
				// Ends the refresh animation after success and after failure.
				mPullScrollView.onRefreshComplete();
			}
		});
	}

	private void refreshShownModel(){
		// Builds a default entity named after the index, e.g. index 3 gives "模式3"; the code after
		// this relies on mShownModelEntity being non-null.
		if(mShownModelEntity == null)
			mShownModelEntity = new G28ModelEntity(mShownIndex, "模式" + mShownIndex);

		mEtModelName.setText(mShownModelEntity.modelName);
		mTvSumDou.setText(StringUtil.splitNumber(mShownModelEntity.getSum()));
		mAdapter.setData(mShownModelEntity.getList());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled results are ignored, but super is still called for every result.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 16409: {
				G28WayEntity wayEntity = (G28WayEntity) data.getSerializableExtra("com.lordator.kww.key_data");
				if (wayEntity != null && mShownModelEntity != null) {
					// Picking numbers first sets every amount to 0 and then seeds each chosen
					// index with its G28INITNUM default, so checkNums {3, 5} leaves only rows 3
					// and 5 non-zero.
					for (G28ModelNumEntity numEntity : mShownModelEntity.getList()) {
						numEntity.dou = 0;
					}
					for (int n = 0; n < wayEntity.checkNums.length; n++) {
						int index = wayEntity.checkNums[n];
						G28ModelNumEntity numEntity = mShownModelEntity.getList().get(index);
						numEntity.dou = G28INITNUM[index];
					}
					// Copies the typed name into the entity before redrawing, because
					// refreshShownModel rewrites the name field from the entity.
					mShownModelEntity.modelName = mEtModelName.getText().toString().trim();
					refreshShownModel();
				}
			}
				break;
			case 16416: {
				G28RateEntity rateEntity = (G28RateEntity) data.getSerializableExtra("com.lordator.kww.key_data");
				if (rateEntity != null && mShownModelEntity != null) {
					for (G28ModelNumEntity numEntity : mShownModelEntity.getList()) {
						// One ratio is applied to every amount and truncated by the long cast;
						// e.g. rate 2 turns 150 into 300, and zero amounts stay zero.
						numEntity.dou = (long) (numEntity.dou * rateEntity.rate);
					}
					mShownModelEntity.modelName = mEtModelName.getText().toString().trim();
					refreshShownModel();
				}
			}
				break;
			case 16417: {
				G28ModelEntity myEntity = (G28ModelEntity) data.getSerializableExtra("com.lordator.kww.key_data");
				if (myEntity != null) {
					// Switching models only changes the index and refetches; the first-load layout
					// is re-initialised with the same retry listener first.
					mShownIndex = myEntity.modelIndex;
					mLlFirstLoad.init(mFirstLoadListner);
					getData();
				}
			}
				break;
			case 16418: {
				String num = data.getStringExtra("com.lordator.kww.key_data");
				if (mShownModelEntity != null && !TextUtils.isEmpty(num)) {
					// mInputNum was set by toEdit and is reset to -1 after every input result.
					G28ModelNumEntity numEntity = mShownModelEntity.getList().get(mInputNum);
					// If the text does not parse as a long, the exception is caught and -1 is
					// stored.
					long inputNum = -1;
					try {
						inputNum = Long.parseLong(num);
					} catch (Exception e) {

					}
					numEntity.dou = inputNum;
					mShownModelEntity.modelName = mEtModelName.getText().toString().trim();
					refreshShownModel();
				}
				mInputNum = -1;
			}
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void saveModel() {
		// The name is checked before the model, so an empty name is reported even while the model
		// is still loading.
		String modelName = mEtModelName.getText().toString().trim();
		if (TextUtils.isEmpty(modelName)) {
			MiscUtil.toastShortShow(mContext, "请输入模式名称");
			return;
		}
		if(mShownModelEntity == null) {
			MiscUtil.toastShortShow(mContext, "正在加载，请稍候再试...");
			return;
		}
		showLoadingDialog(mContext, "loading...");
		// Sends the trimmed name from the field rather than mShownModelEntity.modelName, together
		// with the amounts serialised by getNStr.
		HttpUtil.post(new RG28SaveModelRequest(mGType, mShownIndex, modelName, mShownModelEntity.getNStr()), new YdAsyncHttpResponseHandler(mContext, BaseResult.class) {

			@Override
			public void onASuccess(BaseResult bresult) {
				// Only a Message equal to "OK", ignoring case, counts as saved.
				if(bresult != null && bresult.Message.equalsIgnoreCase("OK"))
					MiscUtil.toastShortShow(mContext, "保存成功");
				else
					MiscUtil.toastShortShow(mContext, "保存失败");
			}

			@Override
			public void onAError() {
				MiscUtil.toastShortShow(mContext, "保存失败");
			}

			@Override
			public void onAFinish() {
				// Closes the dialog opened above after success and after failure.
				dismissProgressDialog();
			}
		});
	}
}
