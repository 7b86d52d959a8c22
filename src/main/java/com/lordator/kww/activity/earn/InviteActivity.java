/*
 * Shows the invite page: a grid of grade entries, the user's earnings count and a tips paragraph
 * with two highlighted phrases. The sharing buttons require login and then open the QR page, the
 * share dialog or the copy dialog. Sharing chains two requests: getShareInfo picks the type-1
 * entry, getShareImg fetches the image record, and ImageLoader's completion opens the share dialog
 * with the bitmap. A pull-down refresh fetches both the grade list and the earnings again, but
 * only the grade list request ends the refresh state.
 */
package com.lordator.kww.activity.earn;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lordator.kww.R;
import com.lordator.kww.YdApplication;
import com.lordator.kww.activity.YdBasePhotoActivity;
import com.lordator.kww.adapter.GradeListAdapter;
import com.lordator.kww.common.http.YdAsyncHttpResponseHandler;
import com.lordator.kww.common.http.request.RGetGradeListRequest;
import com.lordator.kww.common.http.request.RGetMyEarnRequest;
import com.lordator.kww.common.http.request.RShareImgRequest;
import com.lordator.kww.common.http.request.RShareInfoRequest;
import com.lordator.kww.common.util.HttpUtil;
import com.lordator.kww.common.util.MiscUtil;
import com.lordator.kww.common.util.StringUtil;
import com.lordator.kww.common.util.SystemUtil;
import com.lordator.kww.common.widget.NoScrollGridView;
import com.lordator.kww.common.widget.pullrefresh.PullToRefreshBaseView;
import com.lordator.kww.common.widget.pullrefresh.PullToRefreshScrollView;
import com.lordator.kww.entity.MyEarnEntity;
import com.lordator.kww.entity.ShareEntity;
import com.lordator.kww.entity.ShareImgEntity;
import com.lordator.kww.manager.CommManager;
import com.lordator.kww.manager.GoToManager;
import com.lordator.kww.manager.OpenManager;
import com.lordator.kww.manager.TraceManager;
import com.lordator.kww.result.BaseResult;
import com.lordator.kww.result.GradeListResult;
import com.lordator.kww.result.MyEarnResult;
import com.lordator.kww.result.ShareImgResult;
import com.lordator.kww.result.ShareResult;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * 功能-晒收益赚收徒
 * 
 */
public class InviteActivity extends YdBasePhotoActivity implements PullToRefreshBaseView.OnRefreshListener,
		AdapterView.OnItemClickListener {

	private PullToRefreshScrollView mPullScrollView;
	private ScrollView mScrollView;
	private NoScrollGridView mGridView;
	private GradeListAdapter mAdapter;
	private OpenManager mOpenManager;

	private TextView mTvMyEarn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_invite);
		initUI();
		// Created after initUI and used only once a share image has finished loading.
		mOpenManager = new OpenManager(this);
		getGradeList();
		getMyEarn();
		TraceManager.add("展示(收徒任务页)");
	}

	private void initUI() {

		mPullScrollView = (PullToRefreshScrollView) findViewById(R.id.sv_data);
		// The pull wrapper supplies the ScrollView, and the inflated fragment layout becomes its
		// content, so the findViewById calls below reach views inside that fragment.
		mScrollView = mPullScrollView.getRefreshableView();
		View fragmentView = LayoutInflater.from(mContext).inflate(R.layout.fragment_invite, null);
		mScrollView.addView(fragmentView);
		mPullScrollView.setOnRefreshListener(this);

		findViewById(R.id.rl_left).setOnClickListener(this);
		findViewById(R.id.ll_erwei).setOnClickListener(this);
		findViewById(R.id.ll_share).setOnClickListener(this);
		findViewById(R.id.ll_link).setOnClickListener(this);
		findViewById(R.id.ll_why).setOnClickListener(this);
		findViewById(R.id.ll_how).setOnClickListener(this);

		mGridView = (NoScrollGridView) findViewById(R.id.gv_grade);
		mAdapter = new GradeListAdapter(mContext);
		mGridView.setAdapter(mAdapter);
		mGridView.setOnItemClickListener(this);

		TextView tvTips2 = (TextView) findViewById(R.id.tv_tips2);
		String tips2 = "2.十级徒弟永久享受总共100%任务提成,例:您—邀请—>A—邀请—>B—邀请—>C—邀请—>D—邀请—>E—邀请—>F—邀请—>G—邀请—>H—邀请—>I—邀请—>J(共10级徒弟)，A、B、C、D、E、F、G、H、I、J其中的任何一个徒弟做任务都可以给您奖励提成,躺着也能赚钱!";

		String key1 = "100%";
		String key2 = "(共10级徒弟)";
		// Offsets are taken from the plain text, and each phrase is coloured at its first
		// occurrence. The second call works on the span returned by the first, so both phrases
		// keep their colour.
		SpannableString tips2Span = StringUtil.changeColor(tips2, tips2.indexOf(key2), tips2.indexOf(key2)
				+ key2.length(), "#f54706");
		tips2Span = StringUtil.changeColor(tips2Span, tips2.indexOf(key1), tips2.indexOf(key1) + key1.length(),
				"#f54706");
		tvTips2.setText(tips2Span);

		mTvMyEarn = (TextView) findViewById(R.id.tv_my_earn);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_left:
			onBackPressed();
			break;
		case R.id.ll_erwei:
			// A guest who taps any of the three sharing actions is sent to login, and the tap does
			// nothing else.
			if(!YdApplication.getInstance().isLoginState()){
				GoToManager.toLogin(this);
				return;
			}
			startActivity(new Intent(mContext, ShareImgActivity.class));
			break;
		case R.id.ll_share:
			if(!YdApplication.getInstance().isLoginState()){
				GoToManager.toLogin(this);
				return;
			}
			getShareInfo();
			break;
		case R.id.ll_link:
			if(!YdApplication.getInstance().isLoginState()){
				GoToManager.toLogin(this);
				return;
			}
			
			Intent intent = new Intent(mContext, DialogCopyContentActivity.class);
	        // Passes 1 under the shared data key to the copy dialog.
	        intent.putExtra("com.lordator.kww.key_data",1);
	        startActivity(intent);
			break;
		case R.id.ll_qq:
			CommManager.joinQQGroup(this, "YOUR_QQ_GROUP_KEY");
			break;
		case R.id.ll_why:
			// Each help page is picked by a fixed id.
			GoToManager.toHelp(this, 106);
			break;
		case R.id.ll_how:
			GoToManager.toHelp(this, 107);
			break;
		}
	}

	@Override
	public void onPullDownRefresh() {
		FLAG = 1;
		if (mPullScrollView != null) {
			mPullScrollView.setToPullDownMode();
			// Shows the refreshing state while both requests run; getGradeList's onAFinish clears
			// it.
			mPullScrollView.setRefreshingInternal(true);
			getGradeList();
			getMyEarn();
		}
	}

	@Override
	public void onPullUpMore() {

	}

	private void getShareInfo() {
		// The loading dialog stays open across both requests because this handler's onAFinish is
		// empty. It closes in each failure branch here, or in getShareImg's onAFinish.
		showLoadingDialog(mContext);
		HttpUtil.post(new RShareInfoRequest(), new YdAsyncHttpResponseHandler(mContext, ShareResult.class) {
			@Override
			public void onASuccess(BaseResult bresult) {
				ShareResult result = (ShareResult) bresult;
				if (result != null) {
					if (result.Message != null && result.Message.toLowerCase().equals("ok") && result.Records != null
							&& result.Records.size() > 0) {
						ShareEntity shareEntity = null;
						for (ShareEntity entity : result.Records) {
							// Takes the first record of type 1; if none exists the dialog closes
							// with no message.
							if (entity.type == 1) {
								shareEntity = entity;
								break;
							}
						}
						if (shareEntity != null) {
							getShareImg(shareEntity);
						} else {
							dismissProgressDialog();
						}
					} else {
						// Shows the server message when it is not "ok" (case-insensitive) or when
						// there are no records.
						MiscUtil.toastShortShow(mContext, result.Message);
						dismissProgressDialog();
					}
				} else {
					MiscUtil.toastShortShow(mContext, "获取分享信息失败!");
					dismissProgressDialog();
				}
			}

			@Override
			public void onAError() {
				dismissProgressDialog();
				super.onAError();
			}

			@Override
			public void onAFinish() {
			}
		});
	}

	private void getShareImg(final ShareEntity shareEntity) {
		HttpUtil.post(new RShareImgRequest(), new YdAsyncHttpResponseHandler(mContext, ShareImgResult.class) {
			@Override
			public void onASuccess(BaseResult bresult) {
				ShareImgResult result = (ShareImgResult) bresult;
				if (result != null) {
					if (result.Message != null && result.Message.toLowerCase().equals("ok") && result.Records != null
							&& result.Records.size() > 0) {
						// Only the first image record is used; its recomimg address is loaded as a
						// bitmap.
						ShareImgEntity entity = result.Records.get(0);
						ImageLoader.getInstance().loadImage(entity.recomimg, new ImageLoadingListener() {
							@Override
							public void onLoadingStarted(String imageUri, View view) {

							}

							@Override
							public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

							}

							@Override
							public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
								// Text, link and image url come from the share-info entry; the
								// bitmap comes from this load.
								mOpenManager.showShareDialog(false, false, shareEntity.url, shareEntity.title,
										shareEntity.cont, shareEntity.imgUrl, loadedImage);
							}

							@Override
							public void onLoadingCancelled(String imageUri, View view) {

							}
						});
					} else {
						MiscUtil.toastShortShow(mContext, result.Message);
					}
				} else {
					MiscUtil.toastShortShow(mContext, "获取分享信息失败!");
				}
			}

			@Override
			public void onAFinish() {
				// Runs when the request ends, which can be before the image load completes.
				dismissProgressDialog();
			}
		});
	}

	/**
	 * Sends the same request as getShareInfo but takes the first type-3 record. It copies that
	 * record's content followed by its url to the clipboard and confirms with a toast.
	 */
	private void getCopyInfo() {
		showLoadingDialog(mContext);
		HttpUtil.post(new RShareInfoRequest(), new YdAsyncHttpResponseHandler(mContext, ShareResult.class) {
			@Override
			public void onASuccess(BaseResult bresult) {
				ShareResult result = (ShareResult) bresult;
				if (result != null) {
					if (result.Message != null && result.Message.toLowerCase().equals("ok") && result.Records != null
							&& result.Records.size() > 0) {
						ShareEntity copyEntity = null;
						for (ShareEntity entity : result.Records) {
							if (entity.type == 3) {
								copyEntity = entity;
								break;
							}
						}
						if (copyEntity != null) {
							String copyContent = copyEntity.cont + copyEntity.url;
							if (!TextUtils.isEmpty(copyContent)) {
								SystemUtil.copy(copyContent, mContext);
								MiscUtil.toastShortShow(mContext, "已复制到剪贴板");
							}
						}
					} else {
						MiscUtil.toastShortShow(mContext, result.Message);
					}
				} else {
					MiscUtil.toastShortShow(mContext, "获取分享信息失败!");
				}
			}

			@Override
			public void onAFinish() {
				dismissProgressDialog();
			}
		});
	}

	private void getMyEarn() {
		HttpUtil.post(new RGetMyEarnRequest(), new YdAsyncHttpResponseHandler(mContext, MyEarnResult.class) {
			@Override
			public void onASuccess(BaseResult bresult) {
				MyEarnResult result = (MyEarnResult) bresult;
				if (result != null && result.Message != null && result.Message.toLowerCase().equals("ok")
						&& result.Records != null && result.Records.size() > 0) {
					MyEarnEntity earnEntity = result.Records.get(0);
					// Shows the first record's num as text; on any other reply the previous value
					// stays.
					mTvMyEarn.setText(earnEntity.num + "");
				}
			}
		});
	}

	private void getGradeList() {
		// Set to not-done while loading and to done in onAFinish, whatever the outcome.
		mLoadOver = false;
		mDataOver = false;
		HttpUtil.post(new RGetGradeListRequest(), new YdAsyncHttpResponseHandler(mContext, GradeListResult.class) {
			@Override
			public void onASuccess(BaseResult bresult) {
				GradeListResult result = (GradeListResult) bresult;
				if (result != null && result.Message != null && result.Message.toLowerCase().equals("ok")
						&& result.Records != null && result.Records.size() > 0) {
					// The grid data is replaced only on a non-empty "ok" reply; otherwise the
					// previous items stay.
					mAdapter.setData(result.Records);
				}
			}

			@Override
			public void onAFinish() {
				mLoadOver = true;
				mDataOver = true;
				// Ends the refresh state started in onPullDownRefresh; the earnings request does
				// not affect it.
				mPullScrollView.onRefreshComplete();
				super.onAFinish();
			}

		});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

	}

}
