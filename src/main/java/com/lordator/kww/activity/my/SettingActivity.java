/*
 * Settings screen that maps each row to one action: going back, the push switch, help and about
 * pages, the suggestion screen, a customer-service chat link, the store rating page and an online
 * update check. The update check stores the newer server entry in mUpdateEntity and opens an alert
 * whose buttons carry codes. onActivityResult later reads those codes back and either closes the
 * app or starts a download from that stored entry.
 */
package com.lordator.kww.activity.my;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.igexin.sdk.PushManager;
import com.lordator.kww.R;
import com.lordator.kww.activity.YdBaseActivity;
import com.lordator.kww.common.http.YdAsyncHttpResponseHandler;
import com.lordator.kww.common.http.request.RUpdateRequest;
import com.lordator.kww.common.util.HttpUtil;
import com.lordator.kww.common.util.SystemUtil;
import com.lordator.kww.entity.UpdateEntity;
import com.lordator.kww.manager.GoToManager;
import com.lordator.kww.result.BaseResult;
import com.lordator.kww.result.UpdateResult;

/**
 * 设置页Activity
 *
 */
public class SettingActivity extends YdBaseActivity {

	private ImageView mIvPush;
	private TextView mTvVersion, mTvQQ;
	
	/**
	 * Newer server version found by checkUpdate. It stays null until one is found, and
	 * onActivityResult skips both the download and the forced close while it is null.
	 */
	private UpdateEntity mUpdateEntity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		
    	initUI();
	}
	
	private void initUI() {
		findViewById(R.id.rl_left).setOnClickListener(this);
		findViewById(R.id.iv_push).setOnClickListener(this);
		findViewById(R.id.ll_help).setOnClickListener(this);
		findViewById(R.id.ll_suggest).setOnClickListener(this);
		findViewById(R.id.ll_kefu).setOnClickListener(this);
		findViewById(R.id.ll_about).setOnClickListener(this);
		findViewById(R.id.ll_licence).setOnClickListener(this);
		findViewById(R.id.ll_version).setOnClickListener(this);
		findViewById(R.id.ll_point).setOnClickListener(this);
		
		mIvPush = (ImageView) findViewById(R.id.iv_push);
		// The switch starts from the push SDK's current state, so it matches even if push was
		// changed elsewhere.
		boolean isOpen = PushManager.getInstance().isPushTurnedOn(mContext);
		mIvPush.setSelected(isOpen);
		
		mTvVersion = (TextView) findViewById(R.id.tv_version);
		mTvQQ = (TextView) findViewById(R.id.tv_qq);
		
		mTvVersion.setText("V" + SystemUtil.getAppVersionName(mContext));
		mTvQQ.setText("QQ:" + "123456789");
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.rl_left:
				onBackPressed();
				break;
			case R.id.ll_kefu:	//客服
				String url="mqqwpa://im/chat?chat_type=wpa&uin=" + "123456789";
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
				break;
			case R.id.ll_help:	//帮助
				GoToManager.toHelp(SettingActivity.this, "帮助", 0, "http://m.appsite.example/Question.aspx");
				break;
			case R.id.iv_push:	//推送
				// Reads the live SDK state again instead of trusting the view's selected flag,
				// then sets the icon to match the new state.
				if (PushManager.getInstance().isPushTurnedOn(mContext)) {
					PushManager.getInstance().turnOffPush(mContext);
					mIvPush.setSelected(false);
				} else {
					PushManager.getInstance().turnOnPush(mContext);
					mIvPush.setSelected(true);
				}
				break;
			case R.id.ll_suggest:	//意见建议
				startActivity(new Intent(mContext, SuggestActivity.class));
				break;
			case R.id.ll_about:	//关于我们
				GoToManager.toHelp(SettingActivity.this, 103);
				break;
			case R.id.ll_licence:	//用户条约
				GoToManager.toHelp(SettingActivity.this, 102);
				break;
			case R.id.ll_version:	//版本检查
				checkUpdate();
				break;
				case R.id.ll_point:	//给我们点评
					Uri uri = Uri.parse("market://details?id=" + getPackageName());  
					Intent intent_p = new Intent(Intent.ACTION_VIEW, uri);  
					intent_p.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);  
					startActivity(intent_p);
					break;
			default:
				break;
		}
	}

	/** 检查版本更新,在线 */
	private void checkUpdate() {
		// The loading dialog is dismissed in onFinish.
		showLoadingDialog(mContext);
		HttpUtil.post(new RUpdateRequest(), new YdAsyncHttpResponseHandler(mContext, UpdateResult.class) {
			
			@Override
			public void onASuccess(BaseResult bresult) {
				UpdateResult result = (UpdateResult) bresult;
				
				// Only the first record is used. A null result or an empty list shows no alert.
				if (result != null && result.Records != null && result.Records.size() > 0) {
					UpdateEntity entity = result.Records.get(0);
					
					// Compares integer version codes, not names. For example, server code 12
					// against installed 11 offers the update, while a server code of 11 or lower
					// shows the up-to-date notice.
					if (entity.code > SystemUtil.getAppVersionCode(SettingActivity.this.mContext)) {	//需要更新
						mUpdateEntity = entity;
						// When hard == 1, the cancel button carries 2001, which onActivityResult
						// turns into closing the app. The optional prompt gives cancel the code 0,
						// which is ignored.
						if (entity.hard == 1) {
							//强制更新
							GoToManager.toAlert2Btns(SettingActivity.this, "提示", "新版本" + entity.name + "已发布，你需要更新以后才可以继续使用。\n新版改进：\n" + entity.tips, "取消", 2001, "立即更新", 2002);
						} else {
							//可以不更新
							GoToManager.toAlert2Btns(SettingActivity.this, "提示", "新版本" + entity.name + "已发布，是否立即更新？\n新版改进：\n" + entity.tips, "取消", 0, "立即更新", 2003);
						}
					} else {	//不需要更新
						GoToManager.toAlert1Btns(SettingActivity.this, "提示", "你已经是最新版本", "我知道了", 0);
					}
				}
			}
			
			@Override
			public void onFinish() {
				dismissProgressDialog();
				super.onFinish();
			}
		});
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Only RESULT_OK results are handled, but super is still called for every result.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case 16421:	//强制更新
					if (mUpdateEntity != null && mUpdateEntity.hard == 1) {
						mYdApplication.closeApp();
					}
					break;
				case 16407:	//普通提示
					// The 2001, 2002 and 2003 values checked here are the button codes passed to
					// toAlert2Btns in checkUpdate.
					int btnCode = intent.getIntExtra("com.lordator.kww.key_data", 0);
					switch (btnCode) {
						case 2001:
							mYdApplication.closeApp();
							break;
						case 2002:
						case 2003:
							if (mUpdateEntity != null) {
								// The last argument is false for the forced update (2002) and true
								// for the optional one (2003).
								GoToManager.toDown(SettingActivity.this, "正在下载版本 V" + mUpdateEntity.name, mUpdateEntity.url, btnCode == 2002 ? false : true);
							}
							break;
						default:
							break;
					}
					break;
				default:
					break;
			}
		}
		super.onActivityResult(requestCode, resultCode, intent);
	}
}
