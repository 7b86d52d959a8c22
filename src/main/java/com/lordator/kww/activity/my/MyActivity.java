/*
 * Shows the signed-in user's profile screen: it loads account data from the server into its views
 * and sends taps on each row to other screens, dialogs or input prompts. onCreate registers a
 * refresh receiver, builds the avatar image options and wires the views, then fires the
 * Alipay-bind and profile requests. Pull-down refresh, and a flag set by a broadcast, rerun the
 * profile request. Prompts opened from onClick report back through onActivityResult, where the
 * request code, plus either mInputType or a button code, selects the action: save a nickname, bind
 * an inviter, log out or upload a new avatar. mMobile and mMyInviter hold "-" until the first
 * profile load succeeds, and several rows check for that.
 */
package com.lordator.kww.activity.my;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lordator.kww.R;
import com.lordator.kww.activity.YdBasePhotoActivity;
import com.lordator.kww.activity.exchange.CashListActivity;
import com.lordator.kww.common.http.YdAsyncHttpResponseHandler;
import com.lordator.kww.common.http.request.RChangeFaceRequest;
import com.lordator.kww.common.http.request.RGetAlipayBindRequest;
import com.lordator.kww.common.http.request.RSaveNickRequest;
import com.lordator.kww.common.util.FileUtil;
import com.lordator.kww.common.util.HttpUtil;
import com.lordator.kww.common.util.LogUtils;
import com.lordator.kww.common.util.MiscUtil;
import com.lordator.kww.common.util.PhotoUtils;
import com.lordator.kww.common.util.StringUtil;
import com.lordator.kww.common.widget.BasePopupWindow;
import com.lordator.kww.common.widget.pullrefresh.PullToRefreshBaseView;
import com.lordator.kww.common.widget.pullrefresh.PullToRefreshScrollView;
import com.lordator.kww.entity.AlipayBindEntity;
import com.lordator.kww.entity.MyEntity;
import com.lordator.kww.entity.UserEntity;
import com.lordator.kww.listner.HttpListner;
import com.lordator.kww.manager.CommManager;
import com.lordator.kww.manager.GoToManager;
import com.lordator.kww.result.AlipayBindResult;
import com.lordator.kww.result.BaseResult;
import com.lordator.kww.result.ChangeFaceResult;
import com.lordator.kww.result.MyResult;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

/**
 * Pull-down refresh calls onPullDownRefresh through the OnRefreshListener interface.
 * setOnClickListener(this) compiles because the superclass supplies View.OnClickListener, so every
 * tap arrives in onClick.
 */
public class MyActivity extends YdBasePhotoActivity implements PullToRefreshBaseView.OnRefreshListener {
	private TextView mTvNick, mTvId, mTvXiandan, mTvWandan, mTvMobileBind, mTvCash, mTvBank,
			mTvInviter, mTvPwd, mTvAlipay;
	private PullToRefreshScrollView mPullScrollView;
	private LinearLayout mLlInfo;
	private ScrollView mScrollView;
	private ImageView mIvFace, mIvVipTop, mIvSvip;
	private DisplayImageOptions mDisplayImageOptions;
	/**
	 * "-" means the profile has not loaded yet. After a successful load it holds the phone, or an
	 * empty string when the server sends none.
	 */
	private String mMobile = "-";
	/**
	 * Holds "-" until the profile loads, then entity.invitername, which may be empty or null.
	 */
	private String mMyInviter = "-";
	/**
	 * The receiver sets this flag and onResume reads and clears it, so a change broadcast leads to
	 * one reload.
	 */
	private boolean mInfoChanged;
	private BasePopupWindow mPhotoTypeDialog;
	
	private final int INPUT_TYPE_NICKNAME = 0;
	private final int INPUT_TYPE_INVITER = 1;
	/**
	 * Tells which prompt the next 16418 result belongs to. It must be set before each
	 * GoToManager.toInput call.
	 */
	private int mInputType = INPUT_TYPE_NICKNAME;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my);
		// Paired with unregisterReceiver in onDestroy. The receiver only raises mInfoChanged.
		registerReceiver(mRefreshBroadcastReceiver, new IntentFilter("com.lordator.kww.action_info_changed"));
		// Built before getData because its success callback passes these options to ImageLoader.
		// The displayer rounds corners with radius 100, and the fallback drawable shows when
		// loading fails.
		mDisplayImageOptions = new DisplayImageOptions.Builder()
					  .cacheInMemory(true)//图片缓存在内存中  
					  .cacheOnDisk(true)
					  .displayer(new RoundedBitmapDisplayer(100))
				      .showImageOnFail(R.drawable.loading_img02)  
					  .build();
		// The views must exist before the requests start, because both request callbacks write
		// into them.
		initUI();
		getBindData();
		getData();
	}
	
	private void initUI() {
		mPullScrollView = (PullToRefreshScrollView)findViewById(R.id.sv_my);
		mScrollView = mPullScrollView.getRefreshableView();
		// The inflated layout is added to the scroll view before the lookups below, so the
		// activity's findViewById can reach views inside it.
		View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_my, null);
		mScrollView.addView(view);
		mPullScrollView.setOnRefreshListener(this);
		
		findViewById(R.id.rl_left).setOnClickListener(this);
		findViewById(R.id.rl_right).setOnClickListener(this);
		
		mLlInfo = (LinearLayout) findViewById(R.id.ll_userinfo);
		mLlInfo.setOnClickListener(this);
		
		mIvFace = (ImageView)findViewById(R.id.iv_face);
		mTvNick = (TextView)findViewById(R.id.tv_nick);
		// The text fields start blank and stay that way until getData or getBindData fills them.
		mTvNick.setText("");
		mTvId = (TextView)findViewById(R.id.tv_id);
		mTvId.setText("");
		mTvXiandan = (TextView)findViewById(R.id.tv_xiandan);
		mTvWandan = (TextView)findViewById(R.id.tv_wandan);
		mTvXiandan.setText("");
		mTvWandan.setText("");
		
		mTvMobileBind = (TextView)findViewById(R.id.tv_mobile_bind);
		mIvSvip = (ImageView)findViewById(R.id.iv_vip);
		mIvVipTop = (ImageView)findViewById(R.id.iv_vip_top);
		
		mTvCash = (TextView)findViewById(R.id.tv_cash);
		mTvBank = (TextView)findViewById(R.id.tv_bank_pwd);
		mTvInviter = (TextView)findViewById(R.id.tv_inviter);
		mTvPwd = (TextView)findViewById(R.id.tv_pwd);
		mTvAlipay = (TextView)findViewById(R.id.tv_alipay_bind);
		mTvMobileBind.setText("");
		mTvCash.setText("");
		mTvBank.setText("");
		mTvPwd.setText("");
		mTvInviter.setText("");
		mTvAlipay.setText("");
		
		findViewById(R.id.tv_logout).setOnClickListener(this);
		findViewById(R.id.ll_cash).setOnClickListener(this);
		findViewById(R.id.ll_wandan).setOnClickListener(this);
		findViewById(R.id.ll_xiandan).setOnClickListener(this);
		findViewById(R.id.ll_erwei).setOnClickListener(this);
		findViewById(R.id.ll_phone).setOnClickListener(this);
		findViewById(R.id.ll_bank).setOnClickListener(this);
		findViewById(R.id.ll_pwd).setOnClickListener(this);
		findViewById(R.id.ll_inviter).setOnClickListener(this);
		findViewById(R.id.ll_svip).setOnClickListener(this);
		findViewById(R.id.ll_red).setOnClickListener(this);
		findViewById(R.id.ll_face).setOnClickListener(this);
		findViewById(R.id.ll_alipay).setOnClickListener(this);
		// The photo dialog's three buttons also send their taps to this onClick.
		initPhotoTypeDialog();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_left:
			onBackPressed();
			break;
		case R.id.rl_right:
			startActivity(new Intent(mContext, SettingActivity.class));
			break;
		case R.id.ll_alipay:
			startActivity(new Intent(mContext, BindAlipayActivity.class));
			break;
		case R.id.ll_userinfo:
			mInputType = INPUT_TYPE_NICKNAME;
			// mInputType is set first so the text returned under request 16418 goes to saveNick.
			GoToManager.toInput(this, "请输入你的昵称：", mTvNick.getText().toString(), false);
			break;
		case R.id.ll_wandan:
			startActivity(new Intent(mContext, WandanListActivity.class));
			break;
		case R.id.tv_logout:
			// The confirm button's code 1001 is handled in onActivityResult under request 16407,
			// where it clears the user and finishes.
			GoToManager.toAlert2Btns(this, "提示", "你确定要退出登录吗？", "取消", Activity.RESULT_CANCELED, "确定", 1001);
			break;
			
		case R.id.tv_photo_type_cam:
			mPhotoTypeDialog.dismiss();
			// The path is kept so onSaveInstanceState can save it if the activity is recreated
			// while the camera is open.
			mPhotoPath = PhotoUtils.launchCameraActivity(this);
			break;
		case R.id.tv_photo_type_local:
			mPhotoTypeDialog.dismiss();
			
			PhotoUtils.launchPhoto(this);
			break;
		case R.id.tv_photo_type_cancel:
			mPhotoTypeDialog.dismiss();
			break;
			
			
		case R.id.ll_xiandan:
			Intent intent = new Intent(mContext, XiandanListActivity.class);
			// Passes the id and nickname from the application's user entity, not from the loaded
			// profile.
			intent.putExtra("com.lordator.kww.key_data", mYdApplication.getUserEntity().userid);
			intent.putExtra("com.lordator.kww.key_value", mYdApplication.getUserEntity().nickname);
			startActivity(intent);
			break;
		case R.id.ll_erwei:
			startActivity(new Intent(mContext, ErweiActivity.class));
			break;
		case R.id.ll_face:
			mPhotoTypeDialog.showAtLocation((View) findViewById(R.id.layout_my), Gravity.BOTTOM, 0, 0);
			break;
		case R.id.ll_phone:
			// Until the profile loads, the row only shows a wait toast.
			if (mMobile.equals("-")) {
				MiscUtil.toastShortShow(mContext, getResources().getString(R.string.wait));
				return;
			}
			
			Intent intent1 = new Intent(mContext, BindPhoneActivity.class);
			startActivity(intent1);
			break;
		case R.id.ll_svip:
			GoToManager.toHelp(this, 101);
			break;
		case R.id.ll_red:
			startActivity(new Intent(mContext, RedListActivity.class));
			break;
		case R.id.ll_cash:
			startActivity(new Intent(mContext, CashListActivity.class));
			break;
		case R.id.ll_bank:
			if (mMobile.equals("-")) {
				MiscUtil.toastShortShow(mContext, getResources().getString(R.string.wait));
				return;
			}
			
			// The bank and password rows need a phone that passes StringUtil.isMobile. When the
			// stored phone is empty, the alert's confirm button returns code 1002, which clicks
			// the phone row and opens BindPhoneActivity.
			if (!StringUtil.isMobile(mMobile)) {
				GoToManager.toAlert2Btns(this, "提示", getResources().getString(R.string.bind_phone), "稍后再说", Activity.RESULT_CANCELED, "立即绑定", 1002);
				return;
			}
			
			Intent intent2 = new Intent(mContext, BindBankActivity.class);
			startActivity(intent2);
			break;
		case R.id.ll_pwd:
			if (mMobile.equals("-")) {
				MiscUtil.toastShortShow(mContext, getResources().getString(R.string.wait));
				return;
			}
			
			if (!StringUtil.isMobile(mMobile)) {
				GoToManager.toAlert2Btns(this, "提示", getResources().getString(R.string.bind_phone), "稍后再说", Activity.RESULT_CANCELED, "立即绑定", 1002);
				return;
			}
			
			Intent intent3 = new Intent(mContext, PwdActivity.class);
			startActivity(intent3);
			break;
		case R.id.ll_inviter:
			if (mMyInviter.equals("-")) {
				MiscUtil.toastShortShow(mContext, getResources().getString(R.string.wait));
				return;
			}
			
			// An empty or null inviter opens the ID prompt. Any other value is only shown, so once
			// an inviter is set it cannot be changed here.
			if (TextUtils.isEmpty(mMyInviter)) {
				mInputType = INPUT_TYPE_INVITER;
				GoToManager.toInput(this, "请输入你的邀请人ID：", "", true);
			}
			else {
				GoToManager.toAlert1Btns(this, "提示", "你的邀请人是\"" + mMyInviter + "\"", "我知道了", Activity.RESULT_CANCELED);
			}
			
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onResume() {
		// A broadcast that arrives while this screen is visible is acted on at the next onResume.
		if (mInfoChanged) {
			getData();
			mInfoChanged = false;
		}
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(mRefreshBroadcastReceiver);
		super.onDestroy();
	}

	private BroadcastReceiver mRefreshBroadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("com.lordator.kww.action_info_changed")) {
				mInfoChanged = true;
			}
		}
	};
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		LogUtils.e("RegisterFaceActivity", "onSaveInstanceState");
		// Saves the camera output path so onRestoreInstanceState can pick up the photo after
		// recreation.
		outState.putString("mPhotoPath", mPhotoPath);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		LogUtils.e("RegisterFaceActivity", "onRestoreInstanceState");
		if (savedInstanceState == null) {
			LogUtils.e("RegisterFaceActivity", "onRestoreInstanceState null");
			return;
		}
		
		mPhotoPath = savedInstanceState.getString("mPhotoPath");
		// Only a non-empty saved path whose file exists starts photo handling. The key is then
		// removed from the bundle before super runs.
		if (!TextUtils.isEmpty(mPhotoPath) && FileUtil.isFileExist(mPhotoPath)) {
			mCalledManual = true;
			onTakedPhoto(true);
			
			savedInstanceState.remove("mPhotoPath");
		}
		
		super.onRestoreInstanceState(savedInstanceState);
	}

	private void getBindData() {
		HttpUtil.post(new RGetAlipayBindRequest(), new YdAsyncHttpResponseHandler(mContext, AlipayBindResult.class) {
			@Override
			public void onASuccess(BaseResult bresult) {
				AlipayBindResult result = (AlipayBindResult) bresult;
				// The server must answer "ok" in any letter case with at least one record.
				if (result != null && result.Message != null 
						&& result.Message.toLowerCase().equals("ok") 
						&& result.Records != null && result.Records.size() > 0) {
					AlipayBindEntity entity = result.Records.get(0);
					if (!TextUtils.isEmpty(entity.payid)) {
						// Masks the first half of payid. A 10-character id shows "****" plus its
						// last 5 characters; a 7-character id starts at index 3 and shows the last
						// 4.
						mTvAlipay.setText("****" + entity.payid.substring(entity.payid.length()/2, entity.payid.length()));
					}
				}
			}
		});
	}
	
	private void getData() {
		// Set back to true in onFinish.
		mLoadOver = false;
		CommManager.getMyInfo(new HttpListner() {
			@Override
			public void onSuccess(Object object) {
				MyResult result = (MyResult)object;
				// Only the first record is used.
				MyEntity entity = result.Records.get(0);
				
				//显示头像
				ImageLoader.getInstance().displayImage(entity.photo, mIvFace, mDisplayImageOptions);
				//显示昵称
				mTvNick.setText(entity.nickname);
				//显示ID
				mTvId.setText("ID：" + entity.userid);
				mTvXiandan.setText(StringUtil.splitNumber(entity.xiandan));
				//显示完单
				mTvWandan.setText(StringUtil.splitNumber(entity.wandan));
				//显示手机
				mMobile = entity.phone == null ? "" : entity.phone;
				mTvMobileBind.setText(
						TextUtils.isEmpty(entity.phone) ? "未绑定" : StringUtil.getHidePhone(entity.phone)
					);
				//显示银行
				mTvBank.setText(entity.checkpassword == 1 ? "已设置" : "未设置");
				//显示登录密码
				mTvPwd.setText(entity.password == 1 ? "已设置" : "未设置");
				//显示vip
				mIvSvip.setImageResource(StringUtil.getVipDrawid(mContext, entity.vip, entity.svip));
				// Both VIP icons get the same drawable, chosen from vip and svip together.
				mIvVipTop.setImageResource(StringUtil.getVipDrawid(mContext, entity.vip, entity.svip));
				
				//显示邀请人
				mTvInviter.setText(entity.inviterid > 0 ? entity.invitername : "未设置");
				// Stored raw, so an empty or null name makes the inviter row open the ID prompt.
				mMyInviter = entity.invitername;
			}

			@Override
			public void onFinish() {
				// Ends the refresh animation that onPullDownRefresh started.
				mLoadOver = true;
				
				mPullScrollView.onRefreshComplete();
			}

			// Failures are not shown, and mMobile and mMyInviter keep their previous values.
			@Override
			public void onFail(String text) {
				 
			}

			@Override
			public void onBegin() {
			}
		}, mContext);
	}
	
	@Override
	public void onPullUpMore() {} 
	@Override
	public void onPullDownRefresh() {
		FLAG = 1;
		// Puts the wrapper into its refreshing state before the reload; getData's onFinish ends
		// it.
		if (null != mPullScrollView) {
			mPullScrollView.setToPullDownMode();
			mPullScrollView.setRefreshingInternal(true);
			
			getData();
		}
	}
	
	private void initPhotoTypeDialog() {
		View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_photo_type, null);
		view.findViewById(R.id.tv_photo_type_cam).setOnClickListener(this);
		view.findViewById(R.id.tv_photo_type_local).setOnClickListener(this);
		view.findViewById(R.id.tv_photo_type_cancel).setOnClickListener(this);
		
		// The popup spans the full width at content height. ll_face shows it at the bottom of
		// layout_my.
		mPhotoTypeDialog = new BasePopupWindow(mContext, view, R.style.SlideBottomInBottomOut, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	}
	
	/**
	 * Shows a loading dialog until onFinish. On success the broadcast reaches this activity's own
	 * receiver, so the profile reloads at the next onResume.
	 */
	private void bindInviter(int inviterid) {
		showLoadingDialog(mContext);
		CommManager.bindInviter(inviterid, new HttpListner() {
			@Override
			public void onSuccess(Object object) {
				MiscUtil.toastShortShow(mContext, "邀请人设置成功");
				
				sendBroadcast(new Intent("com.lordator.kww.action_info_changed"));
			}

			@Override
			public void onFinish() {
				dismissProgressDialog();
			}

			@Override
			public void onFail(String text) {
				// Empty failure texts are dropped rather than shown as a blank toast.
				if (!TextUtils.isEmpty(text)) {
					MiscUtil.toastShortShow(mContext, text);
				}
			}

			@Override
			public void onBegin() {} 
		}, mContext);
	}
	
	/**
	 * An "ok" reply in any letter case reloads the whole profile instead of setting the nick
	 * directly. Any other message is toasted, and a missing reply or a request error shows the
	 * generic failure text.
	 */
	private void saveNick(String nick) {
		showLoadingDialog(mContext);
		HttpUtil.post(new RSaveNickRequest(nick), new YdAsyncHttpResponseHandler(mContext, BaseResult.class) {
			@Override
			public void onASuccess(BaseResult bresult) {
				if (bresult != null && bresult.Message != null) {
					if (bresult.Message.toLowerCase().equals("ok")) { 
						getData();
					}
					else {
						MiscUtil.toastShortShow(mContext, bresult.Message);
					}
				}
				else {
					MiscUtil.toastShortShow(mContext, "修改昵称失败");
				}
			}
			
			@Override
			public void onAError() {
				MiscUtil.toastShortShow(mContext, "修改昵称失败");
			}
			
			@Override
			public void onAFinish() {
				dismissProgressDialog();
			}
		});
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK is handled, so cancel buttons and dismissed prompts go straight to super.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 16407:
				// result of the two-button alert: the pressed button's code comes back in the data
				int btnCode = data.getIntExtra("com.lordator.kww.key_data", 0);
				if (btnCode == 1001) {
					// Clears the stored user and tells listeners the login changed before closing
					// the screen.
					mYdApplication.setUserEntity(null);
					
					sendBroadcast(new Intent("com.lordator.kww.action_login_changed"));
					
					finish();
				}
				else if (btnCode == 1002) {
					// performClick goes back into onClick. Code 1002 is raised only after mMobile
					// stopped being "-", so this opens BindPhoneActivity.
					findViewById(R.id.ll_phone).performClick();
				}
				
				break;
				
			case 102:
				if (resultCode == Activity.RESULT_OK && null != data) {
					// Uploads the file at PhotoUtils.AVATAR_PATH. The new URL comes back in the
					// first record of the reply.
					HttpUtil.post(new RChangeFaceRequest(PhotoUtils.AVATAR_PATH), new YdAsyncHttpResponseHandler(mContext, ChangeFaceResult.class) {
						@SuppressLint("DefaultLocale")
						@Override
						public void onASuccess(BaseResult bresult) {
							ChangeFaceResult result = (ChangeFaceResult) bresult;
							if (result != null && result.Message.toLowerCase().equals("ok")
									&& result.Records != null && result.Records.size() > 0) {
								String photo = result.Records.get(0).photo;
								
								if (!TextUtils.isEmpty(photo)) {
									// Writes the new photo URL into the application's user entity
									// so other screens read the updated avatar.
									UserEntity entity = mYdApplication.getUserEntity();
									entity.photo = photo;
									mYdApplication.setUserEntity(entity);
									
									//显示头像
									ImageLoader.getInstance().displayImage(entity.photo, mIvFace, mDisplayImageOptions);
								}
								
							}
						}
						
						@Override
						public void onAFinish() {
							dismissProgressDialog();
						}
					});
				}
				break;
				
				
				case 16418:
				// The typed text comes back under the same key the alert uses for its button code.
				String text = data.getStringExtra("com.lordator.kww.key_data");
				if (mInputType == INPUT_TYPE_INVITER) {
					if (TextUtils.isEmpty(text)) {
						MiscUtil.toastShortShow(mContext, "请输入邀请人ID");
						break;
					}
					
					int inviterid;
					try {
						// Any text Integer.parseInt accepts goes on to bindInviter, including a
						// leading sign; "12a" fails to parse and shows the prompt toast again.
						inviterid = Integer.parseInt(text);
					} catch (NumberFormatException e) {
						MiscUtil.toastShortShow(mContext, "请输入邀请人ID");
						break;
					}
					bindInviter(inviterid);
				}
				else if (mInputType == INPUT_TYPE_NICKNAME) {
					if (TextUtils.isEmpty(text)) {
						MiscUtil.toastShortShow(mContext, "请输入昵称");
						break;
					}
					saveNick(text);
				}
				
				break;
			default:
				break;
			}
		}
		
		// Called for every result, handled or not.
		super.onActivityResult(requestCode, resultCode, data);
	}
}
