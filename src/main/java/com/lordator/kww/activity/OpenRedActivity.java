/*
 * Shows the red-packet screen. A pull-to-refresh scroll view holds an inflated content layout with
 * a two-colour tip, the user's avatar, a total amount loaded from the server and an embedded web
 * page. onCreate builds the views, starts the request that fills the amount, then creates the
 * OpenManager used for sharing. Tapping the send area runs two server requests in sequence, share
 * info and then share image. After the image downloads, it builds a share URL carrying the user's
 * id and nickname and hands everything to the share dialog.
 */
package com.lordator.kww.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lordator.kww.R;
import com.lordator.kww.YdApplication;
import com.lordator.kww.activity.earn.EarnV2Activity;
import com.lordator.kww.activity.earn.InviteActivity;
import com.lordator.kww.activity.exchange.ExchangeActivity;
import com.lordator.kww.common.http.YdAsyncHttpResponseHandler;
import com.lordator.kww.common.http.request.RRedInitRequest;
import com.lordator.kww.common.http.request.RShareImgRequest;
import com.lordator.kww.common.http.request.RShareInfoRequest;
import com.lordator.kww.common.util.AbsListViewUtil;
import com.lordator.kww.common.util.HttpUtil;
import com.lordator.kww.common.util.MiscUtil;
import com.lordator.kww.common.util.NetUtil;
import com.lordator.kww.common.util.StringUtil;
import com.lordator.kww.common.util.SystemUtil;
import com.lordator.kww.common.widget.CustomWebView;
import com.lordator.kww.common.widget.pullrefresh.PullToRefreshBaseView;
import com.lordator.kww.common.widget.pullrefresh.PullToRefreshScrollView;
import com.lordator.kww.entity.RedInitEntity;
import com.lordator.kww.entity.ShareEntity;
import com.lordator.kww.entity.ShareImgEntity;
import com.lordator.kww.entity.UserEntity;
import com.lordator.kww.manager.CommManager;
import com.lordator.kww.manager.OpenManager;
import com.lordator.kww.result.BaseResult;
import com.lordator.kww.result.RedInitResult;
import com.lordator.kww.result.ShareImgResult;
import com.lordator.kww.result.ShareResult;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.net.URLEncoder;

/**
 * 拆红包Activity
 */
public class OpenRedActivity extends YdBaseActivity implements PullToRefreshBaseView.OnRefreshListener, AbsListView.OnScrollListener {
	/**
	 * Clickable tip text; a tap opens the invite page.
	 */
	private TextView mTvTip;
	/**
	 * Avatar options built in onCreate: cached in memory and on disk, drawn with a 100-pixel
	 * corner radius, with a fallback drawable on failure.
	 */
	private DisplayImageOptions mDisplayImageOptions;
	/** 总计金额 */
	private TextView mTvRnd;
	/** 刷新的scrollview */
	private PullToRefreshScrollView mPullScrollView;
	/** 滚动View */
	private ScrollView mScrollView;
	/**
	 * Created at the end of onCreate; its only use is the share dialog opened once the share image
	 * has loaded.
	 */
	private OpenManager mOpenManager;
	private CustomWebView mWvData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_open_red);
		mDisplayImageOptions = new DisplayImageOptions.Builder()
				.cacheInMemory(true).cacheOnDisk(true)
				.displayer(new RoundedBitmapDisplayer(100))
				.showImageOnFail(R.drawable.loading_img02).build();
		initUI();
		getInitData();
		mOpenManager = new OpenManager(this);
	}

	private void initUI() {
		// The pull wrapper supplies the inner ScrollView, which receives the inflated content
		// layout.
		mPullScrollView = (PullToRefreshScrollView) findViewById(R.id.sv_data);
		mScrollView = mPullScrollView.getRefreshableView();
		View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_open_red,
				null);
		// The content must be attached before the findViewById calls below, because activity
		// lookups only reach views already in its window tree.
		mScrollView.addView(view);
		mPullScrollView.setOnRefreshListener(this);
		
		// The activity is the click listener for these views; onClick dispatches on the view id.
		findViewById(R.id.iv_back).setOnClickListener(this);
		findViewById(R.id.tv_earn).setOnClickListener(this);
		findViewById(R.id.tv_exchange).setOnClickListener(this);
		findViewById(R.id.ll_send).setOnClickListener(this);

		String tip7 = "并且你也可以获得一个随机红包哦";
		String tip8 = "什么是提成奖励？";
		String tip = "发红包给你的好友，好友下载安装就可以获得一个红包（仅限第一次安装），"
				+ tip7 + "，除此之外，你还可以获得来自好友的提成奖励。" + tip8;
		// Colours two substrings by index range: tip7 (15 characters) spans [indexOf(tip7),
		// indexOf(tip7)+15) in orange, and tip8 (8 characters) spans its own range in blue. The
		// second call takes indexes from the plain string tip, which match tip_ because colouring
		// does not change the text.
		SpannableString tip_ = StringUtil.changeColor(tip,
				tip.indexOf(tip7), tip.indexOf(tip7) + tip7.length(),
				"#f54706");
		tip_ = StringUtil.changeColor(tip_,
				tip.indexOf(tip8), tip.indexOf(tip8) + tip8.length(),
				"#157efb");
		mTvTip = (TextView) findViewById(R.id.tv_tip);
		mTvTip.setText(tip_);
		mTvTip.setOnClickListener(this);

		mTvRnd = (TextView) findViewById(R.id.tv_rand);
		// Stays empty until getInitData's response fills in the amount.
		mTvRnd.setText("");
		
		// The avatar is only requested when a user entity exists; otherwise iv_face keeps its
		// layout default.
		UserEntity user = mYdApplication.getUserEntity();
		if (user != null) {
			ImageLoader.getInstance().displayImage(user.photo, (ImageView) findViewById(R.id.iv_face), mDisplayImageOptions);
		}
		
		// Starts the view at the top after the content has been added.
		mScrollView.smoothScrollTo(0, 0);
		
		mWvData = (CustomWebView) findViewById(R.id.wv_data);
		mWvData.getSettings().setJavaScriptEnabled(true);
		mWvData.setWebChromeClient(new WebChromeClient());
		mWvData.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// 非http链接交给系统打开
				if (!url.startsWith("http") && !url.startsWith("https")) {
					try {
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
					} catch (ActivityNotFoundException e) {
					}
					return true;
				}
				// http and https links stay inside this web view.
				view.loadUrl(url);
				return false;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				
			}

			@Override
			public void onPageFinished(WebView view, String url) {
			}

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				// On a load error the page is replaced by about:blank and history is cleared, so
				// going back does not return to the failed page. The toast appears only when the
				// device is offline, so errors with a working network stay silent.
				view.stopLoading();
				view.clearView();
				view.loadUrl("about:blank");
				view.clearHistory();
				if (!NetUtil.isNetWorkOn(mContext)) {
					MiscUtil.toastShortShow(mContext, "网络连接异常，请检查网络");
				}
			}

			@Override
			public WebResourceResponse shouldInterceptRequest(WebView view,
					String url) {
				// Defers to the default client, which returns null, so every request loads
				// normally.
				WebResourceResponse schemaData = super.shouldInterceptRequest(view, url);
				return schemaData;
			}
		});
		// The page address goes through CommManager.makePageUrl with an empty second argument.
		mWvData.loadUrl(CommManager.makePageUrl("http://api.app.example/mobile/hongbaogather.aspx", ""));
	}

	/**
	 * 功能描述:点击事件 .
	 * 
	 * @param v
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_exchange:
			startActivity(new Intent(mContext, ExchangeActivity.class));
			break;
		case R.id.tv_tip:
			startActivity(new Intent(mContext, InviteActivity.class));
			break;
		case R.id.iv_back:
			onBackPressed();
			break;
		case R.id.tv_earn:
			startActivity(new Intent(mContext, EarnV2Activity.class));
			break;
		// Sending starts the getShareInfo then getShareImg chain.
		case R.id.ll_send:
			getShareInfo();
			break;
		default:
			break;
		}
	}

	/**
	 * 功能描述:上拉事件 .
	 * 
	 */
	@Override
	public void onPullUpMore() {
	}

	/**
	 * 获取初始化数据
	 */
	private void getInitData() {
		// The loading dialog opened here is dismissed in onAFinish.
		showLoadingDialog(mContext);
		HttpUtil.post(new RRedInitRequest(), new YdAsyncHttpResponseHandler(
				mContext, RedInitResult.class) {
			@Override
			public void onASuccess(BaseResult bresult) {
				RedInitResult result = (RedInitResult) bresult;
				// The amount is updated only when Message equals "ok" ignoring case and at least
				// one record exists. The first record's recomrandnum is formatted through
				// SystemUtil.RMB; in any other case the text stays empty.
				if (result != null && result.Records != null && result.Records.size() > 0 && result.Message != null && result.Message.toLowerCase().equals("ok")) {
					RedInitEntity entity = result.Records.get(0);
					mTvRnd.setText(SystemUtil.RMB(entity.recomrandnum));
				} 
			}

			@Override
			public void onAFinish() {
				dismissProgressDialog();
			}
		});
	}

	/**
	 * 获取分享信息
	 */
	private void getShareInfo() {
		showLoadingDialog(mContext);
		HttpUtil.post(new RShareInfoRequest(),
				new YdAsyncHttpResponseHandler(mContext,
						ShareResult.class) {
					@Override
					public void onASuccess(
							BaseResult bresult) {
						ShareResult result = (ShareResult) bresult;
						// Three outcomes: a null result toasts a fixed failure text, a non-ok or
						// empty result toasts the server message, and an ok result looks for a
						// shareable record.
						if (result != null) {
							if (result.Message != null
									&& result.Message
											.toLowerCase()
											.equals("ok")
									&& result.Records != null
									&& result.Records.size() > 0) {
								ShareEntity entity = null;
								// Takes the first record whose type is 2 and ignores the rest; if
								// there is none, the dialog closes with no message.
								for (ShareEntity e : result.Records) {
									if (e.type == 2) {
										entity = e;
										break;
									}
								}
								if (entity != null) {
									// The second request starts from inside this callback, so it
									// only runs after share info has arrived.
									getShareImg(entity);
								} else
									dismissProgressDialog();
							} else {
								MiscUtil.toastShortShow(
										mContext,
										result.Message);
								dismissProgressDialog();
							}
						} else {
							MiscUtil.toastShortShow(
									mContext,
									"获取分享信息失败!");
							dismissProgressDialog();
						}
					}

					@Override
					public void onAFinish() {
						dismissProgressDialog();
					}
				});
	}

	/**
	 * 获取分享图片
	 * 
	 * @param shareEntity
	 */
	private void getShareImg(final ShareEntity shareEntity) {
		// No new loading dialog is shown here; the one opened in getShareInfo is still the one in
		// use.
		HttpUtil.post(new RShareImgRequest(),
				new YdAsyncHttpResponseHandler(mContext,
						ShareImgResult.class) {
					@Override
					public void onASuccess(
							BaseResult bresult) {
						ShareImgResult result = (ShareImgResult) bresult;
						if (result != null) {
							if (result.Message != null
									&& result.Message
											.toLowerCase()
											.equals("ok")
									&& result.Records != null
									&& result.Records.size() > 0) {
								// Only the first record is used; its recomimg is downloaded as a
								// bitmap that becomes the last argument of showShareDialog.
								final ShareImgEntity entity = result.Records
										.get(0);
								ImageLoader
										.getInstance()
										.loadImage(
												entity.recomimg,
												new ImageLoadingListener() {

													@Override
													public void onLoadingStarted(
															String imageUri,
															View view) {
													}

													// Failed or cancelled downloads are ignored, so no
													// share dialog appears.
													@Override
													public void onLoadingFailed(
															String imageUri,
															View view,
															FailReason failReason) {
													}

													@Override
													public void onLoadingComplete(
															String imageUri,
															View view,
															Bitmap loadedImage) {
														// The URL is always extended with '?', then the
														// nickname is encoded with the platform default
														// charset. For example url "u", userid 5 and
														// nickname "a b" give "u?userid=5&nickname=a+b".
														// String.valueOf turns a null url into "null".
														String url = shareEntity.url;
														url = new StringBuilder(
																String.valueOf(url))
																.append("?userid=")
																.append(YdApplication.getInstance()
																		.getUserEntity().userid)
																.toString();
														String nick = YdApplication.getInstance()
																.getUserEntity().nickname;
														url = new StringBuilder(
																String.valueOf(url))
																.append("&nickname=")
																.append(URLEncoder
																		.encode(nick))
																.toString();
														// Passes two false flags, the share entity's title,
														// cont and imgUrl, and the downloaded bitmap.
														mOpenManager
																.showShareDialog(
																		false,
																		false,
																		url,
																		shareEntity.title,
																		shareEntity.cont,
																		shareEntity.imgUrl,
																		loadedImage);
													}

													@Override
													public void onLoadingCancelled(
															String imageUri,
															View view) {
													}
												});
							} else {
								// A non-ok or empty result shows the server's message as a toast.
								MiscUtil.toastShortShow(
										mContext,
										result.Message);
							}
						} else {
							MiscUtil.toastShortShow(
									mContext,
									"获取分享信息失败!");
						}
					}

					@Override
					public void onAFinish() {
						// Dismisses the loading dialog opened in getShareInfo.
						dismissProgressDialog();
					}
				});
	}

	/**
	 * 功能描述:下拉刷新 .
	 * 
	 */
	@Override
	public void onPullDownRefresh() {

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Paging is triggered only when the last item is visible, the list is not empty, mLoadOver
		// is true and mDataOver is false (both inherited). onPullUpMore is empty in this class, so
		// nothing is loaded.
		if (AbsListViewUtil.isLastItemVisible(view)) {
			if (totalItemCount == 0)
				return;
			if (!mLoadOver || mDataOver)
				return;
			onPullUpMore();
		}
	}
}
