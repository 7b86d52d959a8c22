/*
 * Shows the user's saved betting modes and lets them start or stop an automatic run that chains
 * those modes together. On create, and on every pull-down or retry, getMyModels loads the modes
 * into the adapter. Only when that list is non-empty does getMyAuto ask whether a run exists, then
 * fill the starting mode, period count and limit fields from that run or from defaults. Choosing
 * the starting mode, or a row's win or loss follow-up, opens the mode picker; onActivityResult
 * then uses mChangeEntity and mChangeWin to decide which field gets the chosen id. Start and stop
 * post a request, reload both lists and broadcast a change action for the game type.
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
import com.lordator.kww.adapter.G28AutoMoshiAdapter;
import com.lordator.kww.common.Constant;
import com.lordator.kww.common.http.YdAsyncHttpResponseHandler;
import com.lordator.kww.common.http.request.RG28BeginAutoRequest;
import com.lordator.kww.common.http.request.RG28GetMoshiListRequest;
import com.lordator.kww.common.http.request.RG28MyAutoRequest;
import com.lordator.kww.common.http.request.RG28StopAutoRequest;
import com.lordator.kww.common.util.HttpUtil;
import com.lordator.kww.common.util.MiscUtil;
import com.lordator.kww.common.util.StringUtil;
import com.lordator.kww.common.widget.FirstLoadLayout;
import com.lordator.kww.common.widget.NoScrollListView;
import com.lordator.kww.common.widget.pullrefresh.PullToRefreshBaseView;
import com.lordator.kww.common.widget.pullrefresh.PullToRefreshScrollView;
import com.lordator.kww.entity.G28AutoEntity;
import com.lordator.kww.entity.G28ModelEntity;
import com.lordator.kww.manager.GoToManager;
import com.lordator.kww.result.BaseResult;
import com.lordator.kww.result.G28MyAutoResult;
import com.lordator.kww.result.G28MyModelsResult;

/**
 * PC蛋蛋，疯狂加拿大，自动投注，主界面 包括列表
 */
public class G28Auto2Activity extends YdBaseActivity implements PullToRefreshBaseView.OnRefreshListener, Constant {
	private PullToRefreshScrollView mPullScrollView;
	private ScrollView mScrollView;
	private FirstLoadLayout mLlFirstLoad;// 加载中视图
	
	private TextView mTvBeginTips;// 开始模式，或 当前使用模式
	private TextView mTvQiBegin;// 模式名
	private EditText mEtQiCount;// 期数
	private EditText mEtMin, mEtMax;// 正负
	private TextView mTvSumDou;// 总投注额
	private TextView mTvBegin;// 开始/停止
	private NoScrollListView mListView;// 列表
	private G28AutoMoshiAdapter mAdapter;
	
	/**
	 * Read from the launching intent; the values 1, 2 and 4 each pick a button background and a
	 * broadcast action, and any other value gets neither.
	 */
	private int mGType = 1;
	
	/**
	 * True means the pending picker result sets mChangeEntity's winto, false means its lossto; it
	 * is read only when mChangeEntity is non-null.
	 */
	private boolean mChangeWin = false;
	/**
	 * Set from the first record returned by getMyAuto. Edits are blocked only while its status is
	 * 1, but the start/stop button stops the run whenever this is non-null.
	 */
	private G28AutoEntity mMyRunningAuto;// 正在运行的托管，没有则为空
	
	/**
	 * Comes from the first adapter row when no run exists, or from a lookup by nowModelId; if that
	 * lookup finds nothing, the display is left unchanged and beginAuto refuses to start.
	 */
	private G28ModelEntity mBeginEntity;// 开始模式
	private G28ModelEntity mChangeEntity;// 正在修改 第一个模式的模式，null表示修改最开始的模式

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_g28_auto2);
		// Falls back to type 1 when the extra is absent.
		mGType = getIntent().getIntExtra("com.lordator.kww.key_type", 1);
		
		initUI();
		// The FirstLoadLayout stays in its loading state until getMyAuto calls onOk or a failing
		// step calls onErr.
		getMyModels();
	}
	
	/**
	 * 加载状态监听
	 */
	private FirstLoadLayout.FirstLoadListner mFirstLoadListner = new FirstLoadLayout.FirstLoadListner() {
		
		@Override
		public void onClickReTry() {
			// A retry restarts the whole two-request load, not just the step that failed.
			getMyModels();
		}
	};
	
	@SuppressLint("InflateParams")
	private void initUI() {
		findViewById(R.id.rl_left).setOnClickListener(this);
		
		mPullScrollView = (PullToRefreshScrollView) findViewById(R.id.sv_auto);
		mScrollView = mPullScrollView.getRefreshableView();
		// The fragment is inflated with no parent and added to the scroll view before the lookups
		// below, which need its views to be in the activity's hierarchy.
		View fragmentView = LayoutInflater.from(mContext).inflate(R.layout.fragment_g28_auto2, null);
		mScrollView.addView(fragmentView);
		mPullScrollView.setOnRefreshListener(this);
		
		mLlFirstLoad = (FirstLoadLayout) findViewById(R.id.ll_first_load);
		mLlFirstLoad.init(mFirstLoadListner);
		
		mTvBeginTips = (TextView) findViewById(R.id.tv_begin_tips);
		mTvQiBegin = (TextView) findViewById(R.id.tv_auto_name);
		mTvQiBegin.setOnClickListener(this);
		findViewById(R.id.tv_cash).setOnClickListener(this);
		mEtQiCount = (EditText) findViewById(R.id.et_qi_begin);
		mEtMin = (EditText) findViewById(R.id.et_min);
		mEtMax = (EditText) findViewById(R.id.et_max);
		mTvSumDou = (TextView) findViewById(R.id.tv_sum_dou);
		mTvBegin = (TextView) findViewById(R.id.tv_begin);
		mTvBegin.setOnClickListener(this);
		
		mListView = (NoScrollListView) findViewById(R.id.lv_mode);
		mAdapter = new G28AutoMoshiAdapter(mContext, new G28AutoMoshiAdapter.AutoMoshiListner() {
			
			@Override
			public void onClickWin(G28ModelEntity entity) {
				// While a run is active the chain cannot be edited. Otherwise this records the row
				// and the win branch before opening the picker, so the result can be routed back
				// to them.
				if (null != mMyRunningAuto && mMyRunningAuto.status == 1) {
					MiscUtil.toastShortShow(mContext, getResources().getString(R.string.autoing));
				} else {
					mChangeEntity = entity;
					mChangeWin = true;
					GoToManager.toMyModels(G28Auto2Activity.this, mGType);
				}
			}
			
			@Override
			public void onClickLoss(G28ModelEntity entity) {
				if (null != mMyRunningAuto && mMyRunningAuto.status == 1) {
					MiscUtil.toastShortShow(mContext, getResources().getString(R.string.autoing));
				} else {
					mChangeEntity = entity;
					mChangeWin = false;
					GoToManager.toMyModels(G28Auto2Activity.this, mGType);
				}
			}
		});
		mListView.setAdapter(mAdapter);
		
		switch (mGType) {
		case 1:
			mTvBegin.setBackgroundResource(R.drawable.bg_btn_round_orange);
			break;
			
		case 2:
			mTvBegin.setBackgroundResource(R.drawable.bg_btn_round_blue);
			break;
			
		case 4:
			mTvBegin.setBackgroundResource(R.drawable.bg_btn_round_green);
			break;
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_left:
			onBackPressed();
			break;
			
		case R.id.tv_begin:
			// Any known run, whatever its status, turns this button into a stop.
			if (null == mMyRunningAuto) {
				beginAuto();
			} else {
				
				stopAuto();
			}
			break;
			
		case R.id.tv_cash:
			finish();
			startActivity(new Intent(mContext, SVIPActivity.class));
			break;
			
		case R.id.tv_auto_name:
			if (null != mMyRunningAuto && mMyRunningAuto.status == 1) {
				MiscUtil.toastShortShow(mContext, getResources().getString(R.string.autoing));
			} else {
				// Null marks that the picked mode replaces the starting mode rather than a row's
				// win or loss target; mChangeWin is not read in that case.
				mChangeEntity = null;
				GoToManager.toMyModels(this, mGType);
			}
			break;
		}
	}
	
	@Override
	public void onBackPressed() {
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
			// The refresh indicator is cleared later by getMyAuto's onAFinish or by the failure
			// branches of getMyModels.
			mPullScrollView.setRefreshingInternal(true);
			
			getMyModels();
		}
	}
	
	/**
	 * 获取历史模式，进行列表展示，以便进行赢取输回的选择
	 */
	private void getMyModels() {
		// Cleared before the request, so until getMyAuto answers, the button starts a run rather
		// than stopping one, and edits are allowed.
		mMyRunningAuto = null;
		HttpUtil.post(new RG28GetMoshiListRequest(mGType, 1, 100),
				new YdAsyncHttpResponseHandler(mContext, G28MyModelsResult.class) {
					
					@Override
					public void onASuccess(BaseResult bresult) {
						G28MyModelsResult result = (G28MyModelsResult) bresult;
						if (null != result && null != result.Records) {
							if (result.Records.size() > 0) {
								mAdapter.setData(result.Records);
								
								// getMyAuto runs only after a non-empty list arrives, because it
								// reads row 0 and looks up ids in the adapter.
								getMyAuto();
							} else {
								mLlFirstLoad.onErr();
								mPullScrollView.onRefreshComplete();
								// The 1001 passed here is the value onActivityResult checks before
								// closing this screen, so dismissing the alert leaves when there
								// are no modes.
								GoToManager.toAlert1Btns(G28Auto2Activity.this,
										getResources().getString(R.string.tips),
										getResources().getString(R.string.mode_first),
										getResources().getString(R.string.ok), 1001);
							}
						} else {
							mLlFirstLoad.onErr();
							mPullScrollView.onRefreshComplete();
						}
					}
					
					@Override
					public void onAFinish() {
					}
					
					@Override
					public void onAError() {
						mLlFirstLoad.onErr();
						mPullScrollView.onRefreshComplete();
					}
				});
	}
	
	/**
	 * 获取当前是否模式托管，更新展示内容
	 */
	private void getMyAuto() {
		HttpUtil.post(new RG28MyAutoRequest(mGType), new YdAsyncHttpResponseHandler(mContext, G28MyAutoResult.class) {
			
			@Override
			public void onASuccess(BaseResult bresult) {
				G28MyAutoResult result = (G28MyAutoResult) bresult;
				if (null != result && null != result.Records) {
					if (result.Records.size() > 0) {
						// Only the first record is used as the current run.
						mMyRunningAuto = result.Records.get(0);
					} else {
						mMyRunningAuto = null;
					}
					
					if (null == mMyRunningAuto) {
						// With no run, the defaults are the first mode, blank limits and 300
						// periods.
						mBeginEntity = mAdapter.getDatas().get(0);
						mEtMax.setText("");
						mEtMin.setText("");
						mEtQiCount.setText("300");
						
						mTvBeginTips.setText(getResources().getString(R.string.moshi_begin));
						mTvBegin.setText(getResources().getString(R.string.auto_begin));
					} else {
						mBeginEntity = mAdapter.getEntityById(mMyRunningAuto.nowModelId);
						// A zero limit is shown blank, which beginAuto reads back as 0.
						mEtMax.setText(mMyRunningAuto.douMax == 0 ? "" : "" + mMyRunningAuto.douMax);
						mEtMin.setText(mMyRunningAuto.douMin == 0 ? "" : "" + mMyRunningAuto.douMin);
						// The period count is qiEnd minus qiBegin; for example, begin 1000 and end
						// 1300 shows 300.
						mEtQiCount.setText("" + (mMyRunningAuto.qiEnd - mMyRunningAuto.qiBegin));
						
						mTvBeginTips.setText(getResources().getString(R.string.moshi_now));
						mTvBegin.setText(getResources().getString(R.string.auto_stop));
					}
					
					setBeginEntity();
					
					mLlFirstLoad.onOk();
				} else {
					mLlFirstLoad.onErr();
				}
			}
			
			@Override
			public void onAFinish() {
				// Ends the pull refresh whether the request succeeded or failed.
				mPullScrollView.onRefreshComplete();
			}
			
			@Override
			public void onAError() {
				mLlFirstLoad.onErr();
			}
		});
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			// This closes the screen only when the alert returns 1001, the value sent when no
			// modes exist.
			case 16407:
				int msg = data.getIntExtra("com.lordator.kww.key_data", 0);
				if (msg == 1001) {
					finish();
				}
				break;
			
			case 16417:
				G28ModelEntity entity = (G28ModelEntity) data.getSerializableExtra("com.lordator.kww.key_data");
				if (null != entity) {
					// A null mChangeEntity replaces the starting mode and redraws its name and
					// total. Otherwise the first row whose id matches gets its winto or lossto set
					// to the picked id. If no row matches, nothing changes, but the list is still
					// redrawn.
					if (null == mChangeEntity) {
						mBeginEntity = entity;
						setBeginEntity();
					} else {
						for (G28ModelEntity e : mAdapter.getDatas()) {
							if (e.id == mChangeEntity.id) {
								if (mChangeWin) {
									e.winto = entity.id;
								} else {
									e.lossto = entity.id;
								}
								break;
							}
						}
						
						mAdapter.notifyDataSetChanged();
					}
				}
				
				break;
			
			}
		}
	}
	
	/**
	 * 设置第一期模式展示
	 */
	private void setBeginEntity() {
		if (null != mBeginEntity) {
			mTvQiBegin.setText(mBeginEntity.modelName);
			
			// The total comes from the mode's getSum, formatted by splitNumber.
			mTvSumDou.setText(StringUtil.splitNumber(mBeginEntity.getSum()));
		}
	}
	
	/**
	 * 开始托管某个模式
	 */
	private void beginAuto() {
		// Starting is refused until both the mode list and the starting mode are loaded.
		if (null == mBeginEntity || null == mAdapter.getDatas() || mAdapter.getDatas().size() == 0) {
			MiscUtil.toastShortShow(mContext, getResources().getString(R.string.wait));
			return;
		}
		String sQiCount = mEtQiCount.getText().toString().trim();
		String sMin = mEtMin.getText().toString().trim();
		String sMax = mEtMax.getText().toString().trim();
		int qiCount;
		long min, max;
		try {
			// Blank fields become 0. Non-numeric or out-of-range text lands in the catch and
			// aborts before any request is sent.
			qiCount = TextUtils.isEmpty(sQiCount) ? 0 : Integer.parseInt(sQiCount);
			min = TextUtils.isEmpty(sMin) ? 0 : Long.parseLong(sMin);
			max = TextUtils.isEmpty(sMax) ? 0 : Long.parseLong(sMax);
		} catch (NumberFormatException e) {
			MiscUtil.toastShortShow(mContext, getResources().getString(R.string.auto_fail));
			return;
		}
		
		// The chain is encoded as one "id,winto,lossto|" per row in adapter order. For example,
		// rows 5 (win 6, loss 7) and 6 (win 5, loss 5) give "5,6,7|6,5,5|", with a trailing bar.
		String moshiStr = "";
		for (G28ModelEntity entity : mAdapter.getDatas()) {
			moshiStr += entity.id + "," + entity.winto + "," + entity.lossto + "|";
		}
		
		showLoadingDialog(mContext);
		HttpUtil.post(new RG28BeginAutoRequest(mGType, mBeginEntity.id, qiCount, min, max, moshiStr),
				new YdAsyncHttpResponseHandler(mContext, BaseResult.class) {
					
					@Override
					public void onASuccess(BaseResult bresult) {
						if (null != bresult && null != bresult.Message) {
							// Success requires Message to equal "ok", ignoring case; any other
							// message is shown to the user verbatim.
							if (bresult.Message.toLowerCase().equals("ok")) {
								// Resets the loading layout and reloads both lists, so the fields
								// and button reflect the new run.
								mLlFirstLoad.init(mFirstLoadListner);
								getMyModels();
								
								MiscUtil.toastShortShow(mContext, getResources().getString(R.string.auto_succ));
								
								String action = "";
								switch (mGType) {
								case 1:
									action = "com.lordator.kww.action_pc28_autoing_changed";
									break;
								
								case 2:
									action = "com.lordator.kww.action_crazy28_autoing_changed";
									break;
								
								case 4:
									action = "com.lordator.kww.action_korea28_autoing_changed";
									break;
								}
								// For game types other than 1, 2 and 4, the broadcast is sent with
								// an empty action.
								sendBroadcast(new Intent(action));
							} else {
								MiscUtil.toastShortShow(mContext, bresult.Message);
							}
						} else {
							MiscUtil.toastShortShow(mContext, getResources().getString(R.string.auto_fail));
						}
					}
					
					@Override
					public void onAFinish() {
						// The dialog is dismissed here for every outcome, including errors.
						dismissProgressDialog();
					}
					
					@Override
					public void onAError() {
						MiscUtil.toastShortShow(mContext, getResources().getString(R.string.auto_fail));
					}
				});
	}
	
	/**
	 * 停止托管
	 */
	private void stopAuto() {
		showLoadingDialog(mContext, "loading...");
		HttpUtil.post(new RG28StopAutoRequest(mGType), new YdAsyncHttpResponseHandler(mContext, BaseResult.class) {
			
			@Override
			public void onASuccess(BaseResult bresult) {
				// Uses the same "ok" test as beginAuto, but any other message is replaced by the
				// generic failure text.
				if (null != bresult && null != bresult.Message && bresult.Message.toLowerCase().equals("ok")) {
					mLlFirstLoad.init(mFirstLoadListner);
					// getMyModels clears mMyRunningAuto first, so the button reads start again
					// once getMyAuto finds no run.
					getMyModels();
					
					MiscUtil.toastShortShow(mContext, getResources().getString(R.string.autoend_succ));
					
					String action = "";
					switch (mGType) {
					case 1:
						action = "com.lordator.kww.action_pc28_autoing_changed";
						break;
					
					case 2:
						action = "com.lordator.kww.action_crazy28_autoing_changed";
						break;
					
					case 4:
						action = "com.lordator.kww.action_korea28_autoing_changed";
						break;
					}
					sendBroadcast(new Intent(action));
				} else {
					MiscUtil.toastShortShow(mContext, getResources().getString(R.string.autoend_fail));
				}
			}
			
			@Override
			public void onAFinish() {
				dismissProgressDialog();
			}
			
			@Override
			public void onAError() {
				MiscUtil.toastShortShow(mContext, getResources().getString(R.string.autoend_fail));
			}
		});
	}
}
