/*
 * Shows one game type's automatic betting setup: it loads the user's betting modes and any running
 * auto-bet, fills the form, and starts or stops the auto-bet on the server. getData fires three
 * requests at once, and each one's finish callback lowers a shared counter. checkRequest waits for
 * the third one and then either shows the error view or fills the form through setTexts. Model
 * pickers return through onActivityResult, and mTarget records which field asked. Starting or
 * stopping reloads everything and marks the result as changed for the calling screen.
 */
package com.lordator.kww.activity.g28;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lordator.kww.R;
import com.lordator.kww.activity.YdBaseActivity;
import com.lordator.kww.activity.svip.SVIPActivity;
import com.lordator.kww.common.Constant;
import com.lordator.kww.common.http.YdAsyncHttpResponseHandler;
import com.lordator.kww.common.http.request.RG28BeginAutoRequest;
import com.lordator.kww.common.http.request.RG28MyAutoRequest;
import com.lordator.kww.common.http.request.RG28MyModelsRequest;
import com.lordator.kww.common.http.request.RG28StopAutoRequest;
import com.lordator.kww.common.util.HttpUtil;
import com.lordator.kww.common.util.MiscUtil;
import com.lordator.kww.common.util.StringUtil;
import com.lordator.kww.common.widget.FirstLoadLayout;
import com.lordator.kww.common.widget.pullrefresh.PullToRefreshBaseView;
import com.lordator.kww.common.widget.pullrefresh.PullToRefreshScrollView;
import com.lordator.kww.entity.G28AutoEntity;
import com.lordator.kww.entity.G28ModelEntity;
import com.lordator.kww.listner.HttpListner;
import com.lordator.kww.manager.CommManager;
import com.lordator.kww.manager.G28Manager;
import com.lordator.kww.manager.GoToManager;
import com.lordator.kww.result.BaseResult;
import com.lordator.kww.result.G28MyAutoResult;
import com.lordator.kww.result.G28MyModelsResult;

import java.util.List;

public class G28AutoActivity extends YdBaseActivity implements PullToRefreshBaseView.OnRefreshListener, Constant {
	private FirstLoadLayout mLlFirstLoad;
	private PullToRefreshScrollView mPullScrollView;
	private ScrollView mScrollView;

	/**
	 * The name, win and loss fields hold the chosen G28ModelEntity in their view tag, and saveAuto
	 * reads those tags rather than the visible text.
	 */
	private EditText mEtName;
	private EditText mEtQiBegin;
	private EditText mEtQiEnd;
	private EditText mEtMin;
	private EditText mEtMax;
	private EditText mEtWin;
	private EditText mEtLoss;
	private TextView mTvSumDou;
	private TextView mTvBegin;

	/** 竞猜类型 */
	private int mGType = 1;

	/** 最小期号 */
	private int mMinQi;

	/**
	 * A non-null value means an auto-bet is running: the begin button then stops it, and the model
	 * fields refuse to open the picker.
	 */
	private G28AutoEntity mMyRunningAuto;
	private List<G28ModelEntity> mMyModelList;

	/** 1正常，2失败 */
	private int mRequestState;
	/** 请求完成标记，为了在多个请求都完成后再刷新UI */
	private int mRequestCount;
	/** 是否改变了自动竞猜的状态 */
	private boolean mAutpStatusChanged = false;

	/**
	 * Records which field opened the model picker, so that onActivityResult knows where to put the
	 * returned model.
	 */
	private int mTarget;

	private final int TARGET_NOW = 0;
	private final int TARGET_WIN = 1;
	private final int TARGET_LOSS = 2;

	private FirstLoadLayout.FirstLoadListner mFirstLoadListner = new FirstLoadLayout.FirstLoadListner() {
		@Override
		public void onClickReTry() {
			getData();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_g28_auto);

		// Defaults to 1 when the extra is missing, and initUI gives type 1 the orange button and
		// every other type the blue one.
		mGType = getIntent().getIntExtra("com.lordator.kww.key_type", 1);

		initUI();
		getData();

		CommManager.addTrace(1, "自动竞猜", mGType + "");
	}

	@SuppressLint("InflateParams")
	private void initUI() {
		findViewById(R.id.rl_left).setOnClickListener(this);
		findViewById(R.id.tv_begin).setOnClickListener(this);

		mPullScrollView = (PullToRefreshScrollView) findViewById(R.id.sv_auto);
		mScrollView = mPullScrollView.getRefreshableView();

		View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_g28_auto, null);
		mScrollView.addView(view);

		mPullScrollView.setOnRefreshListener(this);

		mLlFirstLoad = (FirstLoadLayout) findViewById(R.id.ll_first_load);
		mLlFirstLoad.init(mFirstLoadListner);

		mEtName = (EditText) findViewById(R.id.et_auto_name);
		mEtQiBegin = (EditText) findViewById(R.id.et_qi_begin);
		mEtQiEnd = (EditText) findViewById(R.id.et_qi_end);
		mEtMin = (EditText) findViewById(R.id.et_min);
		mEtMax = (EditText) findViewById(R.id.et_max);
		mEtWin = (EditText) findViewById(R.id.et_win);
		mEtLoss = (EditText) findViewById(R.id.et_loss);

		mEtName.setOnClickListener(this);
		mEtWin.setOnClickListener(this);
		mEtLoss.setOnClickListener(this);

		mTvSumDou = (TextView) findViewById(R.id.tv_sum_dou);
		mTvBegin = (TextView) findViewById(R.id.tv_begin);
		mTvBegin.setOnClickListener(this);

		if (mGType == 1)
			mTvBegin.setBackgroundResource(R.drawable.bg_btn_round_orange);
		else
			mTvBegin.setBackgroundResource(R.drawable.bg_btn_round_blue);

		findViewById(R.id.ll_buy_vip).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_left:
			onBackPressed();
			break;
		case R.id.tv_begin:
			// The same button starts or stops, depending on whether the last load found a running
			// auto-bet.
			if (mMyRunningAuto == null)
				saveAuto();
			else
				stopAuto();
			break;
		case R.id.ll_buy_vip:
			startActivity(new Intent(mContext, SVIPActivity.class));
			break;
		case R.id.et_auto_name:
			if (mMyRunningAuto == null) {
				mTarget = TARGET_NOW;
				GoToManager.toMyModels(G28AutoActivity.this, mGType);
			} else {
				MiscUtil.toastShortShow(mContext, "自动竞猜正在进行");
			}
			break;
		case R.id.et_win:
			if (mMyRunningAuto == null) {
				mTarget = TARGET_WIN;
				GoToManager.toMyModels(G28AutoActivity.this, mGType);
			} else {
				MiscUtil.toastShortShow(mContext, "自动竞猜正在进行");
			}
			break;
		case R.id.et_loss:
			if (mMyRunningAuto == null) {
				mTarget = TARGET_LOSS;
				GoToManager.toMyModels(G28AutoActivity.this, mGType);
			} else {
				MiscUtil.toastShortShow(mContext, "自动竞猜正在进行");
			}
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// RESULT_OK is only set after a start or stop succeeded, so the caller can tell whether to
		// refresh.
		if (mAutpStatusChanged) {
			setResult(RESULT_OK);
		}
		super.onBackPressed();
	}

	@Override
	public void onPullUpMore() {
	}

	@Override
	public void onPullDownRefresh() {
		FLAG = 1;
		if (mPullScrollView != null) {
			mPullScrollView.setToPullDownMode();
			mPullScrollView.setRefreshingInternal(true);
			getData();
		}
	}

	private void getData() {
		// The counter must match the number of requests fired below, or checkRequest would fill
		// the form too early or never. The running auto-bet is cleared first, so a stale one
		// cannot survive a reload that finds none.
		mRequestCount = 3;
		mRequestState = 1;
		mMyRunningAuto = null;

		getMinQi();
		getMyAuto();
		getMyModels();
	}

	private void getMinQi() {
		G28Manager.getMinQi(mContext, mGType, new HttpListner() {
			@Override
			public void onSuccess(Object obj) {
				mMinQi = (Integer) obj;
			}

			@Override
			public void onFinish() {
				// The count drops here, not in onSuccess, so onFinish must run after failures too
				// for checkRequest to reach zero.
				mRequestCount--;
				checkRequest();
			}

			@Override
			public void onFail(String msg) {
				mRequestState = 2;
			}

			@Override
			public void onBegin() {
			}
		});
	}

	private void getMyAuto() {
		HttpUtil.post(new RG28MyAutoRequest(mGType),
				new YdAsyncHttpResponseHandler(mContext, G28MyAutoResult.class) {
					@Override
					public void onASuccess(BaseResult baseResult) {
						G28MyAutoResult res = (G28MyAutoResult) baseResult;
						// A null response or null Records list counts as a failed load, while an
						// empty list just means nothing is running.
						if (res != null && res.Records != null) {
							if (res.Records.size() > 0) {
								mMyRunningAuto = res.Records.get(0);
							} else {
								mMyRunningAuto = null;
							}
						} else {
							mRequestState = 2;
						}
					}

					@Override
					public void onAError() {
						mRequestState = 2;
					}

					@Override
					public void onAFinish() {
						mRequestCount--;
						checkRequest();
					}
				});
	}

	private void getMyModels() {
		HttpUtil.post(new RG28MyModelsRequest(mGType),
				new YdAsyncHttpResponseHandler(mContext, G28MyModelsResult.class) {
					@Override
					public void onASuccess(BaseResult baseResult) {
						G28MyModelsResult res = (G28MyModelsResult) baseResult;
						// An empty model list is stored as null, and checkRequest then asks the
						// user to add a betting mode.
						if (res != null && res.Records != null) {
							if (res.Records.size() > 0) {
								mMyModelList = res.Records;
							} else {
								mMyModelList = null;
							}
						} else {
							mRequestState = 2;
						}
					}

					@Override
					public void onAError() {
						mRequestState = 2;
					}

					@Override
					public void onAFinish() {
						mRequestCount--;
						checkRequest();
					}
				});
	}

	private void checkRequest() {
		// Runs after each finished request but does nothing until all three are done. Any single
		// failure sets state 2 and shows the error view for the whole screen.
		if (mRequestCount <= 0) {
			if (mRequestState == 2) {
				mLlFirstLoad.onErr();
			} else {
				mLlFirstLoad.onOk();

				if (mMyModelList == null || mMyModelList.size() == 0) {
					GoToManager.toAlert1Btns(this, "提示", "请先添加投注模式", "好的", 1001);
				} else {
					// Models are matched by modelIndex, not by list position. If no model matches,
					// or nothing is running, the first model (index 0) is shown.
					int index = 0;
					if (mMyRunningAuto != null) {
						int modelIndex = mMyRunningAuto.modelIndex;
						for (G28ModelEntity entity : mMyModelList) {
							if (modelIndex == entity.modelIndex) {
								index = mMyModelList.indexOf(entity);
								break;
							}
						}
					}
					setTexts(index);
				}
			}

			mPullScrollView.onRefreshComplete();
		}
	}

	private void setTexts(int index) {
		G28ModelEntity entity = mMyModelList.get(index);
		if (mMyRunningAuto == null) {
			// With nothing running, the range defaults to the current minimum period plus 3000;
			// for example, a minimum of 1200 gives 1200 to 4200. Both win and loss default to the
			// selected model.
			mEtQiBegin.setText("" + mMinQi);
			mEtQiEnd.setText("" + (mMinQi + 3000));
			mEtMin.setText("");
			mEtMax.setText("");
			mEtWin.setText(entity.modelName);
			mEtWin.setTag(entity);
			mEtLoss.setText(entity.modelName);
			mEtLoss.setTag(entity);

			mTvBegin.setText("开始启自动竞猜");
		} else {
			mEtQiBegin.setText("" + mMyRunningAuto.qiBegin);
			mEtQiEnd.setText("" + mMyRunningAuto.qiEnd);
			mEtMin.setText("" + mMyRunningAuto.douMin);
			mEtMax.setText("" + mMyRunningAuto.douMax);
			mEtWin.setText(mMyRunningAuto.winModelName);
			// Only the id and name of the running bet are known here, so new G28ModelEntity tags
			// are built from them for saveAuto to read.
			mEtWin.setTag(new G28ModelEntity(mMyRunningAuto.winModelId, mMyRunningAuto.winModelName));
			mEtLoss.setText(mMyRunningAuto.lossModelName);
			mEtLoss.setTag(new G28ModelEntity(mMyRunningAuto.lossModelId, mMyRunningAuto.lossModelName));

			mTvBegin.setText("停止自动竞猜");
		}
		mEtName.setText(entity.modelName);
		mEtName.setTag(entity);

		// The total always comes from the model at index, even when the other fields show the
		// running auto-bet.
		mTvSumDou.setText(StringUtil.splitNumber(entity.getSum()));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			switch (requestCode) {

			case 16407:
				int res = data.getIntExtra("com.lordator.kww.key_data", 0);
				if (res == 1001) {
					finish();
				}
				break;

			case 16417:
				G28ModelEntity entity_model = (G28ModelEntity) data.getSerializableExtra("com.lordator.kww.key_data");
				if (entity_model != null) {
					int index;
					// TARGET_NOW refills the whole form through setTexts, while TARGET_WIN and
					// TARGET_LOSS only replace their own field and tag.
					switch (mTarget) {
					case TARGET_NOW:
						index = 0;
						for (G28ModelEntity moEntity : mMyModelList) {
							if (entity_model.modelIndex == moEntity.modelIndex) {
								index = mMyModelList.indexOf(moEntity);
								break;
							}
						}
						setTexts(index);
						break;
					case TARGET_WIN:
						mEtWin.setText(entity_model.modelName);
						mEtWin.setTag(entity_model);
						// The change is also copied into the running auto-bet, so it is kept if
						// setTexts runs again with it.
						if (mMyRunningAuto != null) {
							mMyRunningAuto.winModelId = entity_model.id;
							mMyRunningAuto.winModelName = entity_model.modelName;
						}
						break;
					case TARGET_LOSS:
						mEtLoss.setText(entity_model.modelName);
						mEtLoss.setTag(entity_model);
						if (mMyRunningAuto != null) {
							mMyRunningAuto.lossModelId = entity_model.id;
							mMyRunningAuto.lossModelName = entity_model.modelName;
						}
						break;
					}
				}
				break;
			}
		}
	}

	private void saveAuto() {
		G28ModelEntity nowModel = (G28ModelEntity) mEtName.getTag();
		G28ModelEntity winModel = (G28ModelEntity) mEtWin.getTag();
		G28ModelEntity lossModel = (G28ModelEntity) mEtLoss.getTag();
		String stQiBegin = mEtQiBegin.getText().toString().trim();
		String stQiEnd = mEtQiEnd.getText().toString().trim();
		String stMin = mEtMin.getText().toString().trim();
		String stMax = mEtMax.getText().toString().trim();

		// A length of more than ten characters is refused before parsing. A ten-digit period
		// number that still overflows int is caught below and gives the same message.
		if (stQiBegin.length() > 10 || stQiEnd.length() > 10) {
			MiscUtil.toastShortShow(mContext, "请填写正确的期号");
			return;
		}
		if (stMax.length() > 10 || stMin.length() > 10) {
			MiscUtil.toastShortShow(mContext, "玩蛋数量不能超过1000000000");
			return;
		}

		int qiBegin;
		int qiEnd;
		try {
			qiBegin = TextUtils.isEmpty(stQiBegin) ? 0 : Integer.parseInt(stQiBegin);
			qiEnd = TextUtils.isEmpty(stQiEnd) ? 0 : Integer.parseInt(stQiEnd);
		} catch (NumberFormatException e) {
			MiscUtil.toastShortShow(mContext, "请填写正确的期号");
			return;
		}
		// An empty amount becomes 0, which later means no limit in the min/max check.
		long douMin = TextUtils.isEmpty(stMin) ? 0 : Long.parseLong(stMin);
		long douMax = TextUtils.isEmpty(stMax) ? 0 : Long.parseLong(stMax);

		if (nowModel == null) {
			MiscUtil.toastShortShow(mContext, "请选择竞猜模式");
			return;
		}
		if (winModel == null) {
			MiscUtil.toastShortShow(mContext, "请选择赢后竞猜模式");
			return;
		}
		if (lossModel == null) {
			MiscUtil.toastShortShow(mContext, "请选择输后竞猜模式");
			return;
		}
		// Zero stands for an empty field here, so a period of 0 is refused as well.
		if (qiBegin == 0 || qiEnd == 0) {
			MiscUtil.toastShortShow(mContext, "请填写正确的期号");
			return;
		}
		// The order is only checked when both limits are set: min 500 with max 100 is refused,
		// while min 0 with max 100 passes.
		if (douMax > 0 && douMin > 0 && douMax < douMin) {
			MiscUtil.toastShortShow(mContext, "请填写正确的玩蛋");
			return;
		}

		// Builds one "modelId,winId,lossId|" group per model in the list; for example, models 5
		// and 6 with win 7 and loss 8 give "5,7,8|6,7,8|".
		String moshiStr = "";
		for (G28ModelEntity entity : mMyModelList) {
			moshiStr += entity.id + "," + winModel.id + "," + lossModel.id + "|";
		}
		showLoadingDialog(mContext, "loading...");
		// The server receives a count of periods, not the end period: 1200 to 4200 gives 3000.
		HttpUtil.post(new RG28BeginAutoRequest(mGType, nowModel.id, qiEnd - qiBegin, douMin, douMax,
				moshiStr), new YdAsyncHttpResponseHandler(mContext, BaseResult.class) {
				@Override
				public void onASuccess(BaseResult baseResult) {
					if (baseResult != null && baseResult.Message != null) {
						// Success is the text "ok" in any case. Any other message is shown to the
						// user as it stands.
						if (baseResult.Message.toLowerCase().equals("ok")) {
							// The first-load view is reset before reloading, so the new auto-bet
							// state replaces the form.
							mLlFirstLoad.init(mFirstLoadListner);
							getData();
							MiscUtil.toastShortShow(mContext, "自动竞猜已开始");
							mAutpStatusChanged = true;
						} else {
							MiscUtil.toastShortShow(mContext, baseResult.Message);
						}
					} else {
						MiscUtil.toastShortShow(mContext, "开启自动竞猜失败");
					}
				}

				@Override
				public void onAError() {
					MiscUtil.toastShortShow(mContext, "开启自动竞猜失败");
				}

				@Override
				public void onAFinish() {
					dismissProgressDialog();
				}
			});
	}

	private void stopAuto() {
		showLoadingDialog(mContext, "loading...");
		HttpUtil.post(new RG28StopAutoRequest(mGType), new YdAsyncHttpResponseHandler(mContext, BaseResult.class) {
			@Override
			public void onASuccess(BaseResult baseResult) {
				// Unlike saveAuto, any answer other than "ok" shows the same fixed failure text.
				if (baseResult != null && baseResult.Message != null
						&& baseResult.Message.toLowerCase().equals("ok")) {
					mLlFirstLoad.init(mFirstLoadListner);
					getData();
					MiscUtil.toastShortShow(mContext, "自动竞猜已停止");
					mAutpStatusChanged = true;
				} else {
					MiscUtil.toastShortShow(mContext, "停止自动竞猜失败");
				}
			}

			@Override
			public void onAError() {
				MiscUtil.toastShortShow(mContext, "停止自动竞猜失败");
			}

			@Override
			public void onAFinish() {
				dismissProgressDialog();
			}
		});
	}
}
