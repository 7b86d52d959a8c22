/*
 * Fetches a list of shareable images, shows one at a time and lets the user cycle through them or
 * share the one on screen. getLink loads the list once and calls changeData to show the first
 * entry. changeData advances a wrapping index and resizes the image view to the entry's aspect
 * ratio. shareImg loads the current image as a bitmap and opens OpenManager's share dialog only
 * after the bitmap arrives. Both actions show a "please wait" toast until the list has loaded.
 */
package com.lordator.kww.activity.earn;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.lordator.kww.R;
import com.lordator.kww.activity.YdBasePhotoActivity;
import com.lordator.kww.common.http.YdAsyncHttpResponseHandler;
import com.lordator.kww.common.http.request.RGetShareImgsRequest;
import com.lordator.kww.common.util.HttpUtil;
import com.lordator.kww.common.util.MiscUtil;
import com.lordator.kww.common.util.SystemUtil;
import com.lordator.kww.entity.ShareImg2Entity;
import com.lordator.kww.manager.OpenManager;
import com.lordator.kww.result.BaseResult;
import com.lordator.kww.result.ShareImg2Result;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.List;

/**
 * 分享图片
 * 
 * @文件名:ShareImgActivity.java
 */
public class ShareImgActivity extends YdBasePhotoActivity {
	private OpenManager mOpenManager;
	private ImageView mIvData;
	
	/**
	 * Stays null until getLink gets a successful reply.
	 */
	private List<ShareImg2Entity> mEntities = null;
	/**
	 * -1 means no image has been shown yet; shareImg refuses to share in that state.
	 */
	private int mIndex = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_share_img);

		initUI();

		mOpenManager = new OpenManager(this);
		
		getLink();
	}

	private void initUI() {
		findViewById(R.id.rl_left).setOnClickListener(this);
		findViewById(R.id.tv_change).setOnClickListener(this);
		findViewById(R.id.tv_share).setOnClickListener(this);

		mIvData = (ImageView)findViewById(R.id.iv_data);
		
		SystemUtil.setViewSizePx(this, mIvData, SystemUtil.getScreenHeightPx(this), SystemUtil.getScreenHeightPx(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_left:
			onBackPressed();
			break;
		case R.id.tv_share:
			shareImg();
			break;
		case R.id.tv_change:
			changeData();
			break;
		default:
			break;
		}
	}

	private void getLink() {
		// The loading dialog is closed in onAFinish.
		this.showLoadingDialog(mContext);
		HttpUtil.post(new RGetShareImgsRequest(),
				new YdAsyncHttpResponseHandler(mContext, ShareImg2Result.class) {

					@Override
					public void onASuccess(BaseResult bresult) {
						ShareImg2Result result = (ShareImg2Result) bresult;
						if (result != null) {
							// The reply is accepted only if its message equals "ok" ignoring case
							// and it has at least one record; otherwise the server's message is
							// shown as a toast.
							if (result.Message != null
									&& result.Message.toLowerCase().equals("ok")
									&& result.Records != null && result.Records.size()>0) {
								mEntities = result.Records;
								// Resetting to -1 makes the following changeData show entry 0.
								mIndex = -1;
								changeData();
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
	
	/**
	 * 切换内容
	 */
	private void changeData(){
		if (mEntities!=null && mEntities.size()>0) {
			mIndex++;
			// The index wraps to the start: with 3 entries it goes 0, 1, 2, then 3 exceeds 2 and
			// becomes 0.
			if (mIndex > mEntities.size()-1) {
				mIndex = 0;
			}
			
			ShareImg2Entity entity = mEntities.get(mIndex);
			
			int widthScreen = SystemUtil.getScreenWidthPx(this);
			// The view keeps the screen width and scales the height to the image's ratio. For
			// example, a 600×400 image on a 1080-pixel screen gives 400*1080/600 = 720. A width of
			// 0 skips the resize to avoid dividing by zero.
			if (entity.width > 0) {
				int height = entity.height * widthScreen
						/ entity.width;
				SystemUtil.setViewSizePx(this, mIvData,
						widthScreen, height);
			}
			ImageLoader.getInstance().displayImage(entity.recomimg, mIvData);
		}else {
			MiscUtil.toastShortShow(mContext, "正在加载，请稍候");
		}
		
	}

	// 分享图片
	private void shareImg() {
		if (mIndex>-1 && mEntities!=null && mEntities.size()>0) {
			ShareImg2Entity entity = mEntities.get(mIndex);
			

			final String imgUrl = entity.recomimg;
			// The dialog needs a bitmap, so sharing waits for the loader. A failed or cancelled
			// load opens nothing.
			ImageLoader.getInstance().loadImage(imgUrl, new ImageLoadingListener() {

				@Override
				public void onLoadingStarted(String imageUri, View view) {
				}

				@Override
				public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
				}

				@Override
				public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
					
					// The image URL is passed both as the link and as the image source, with empty
					// title and description.
					mOpenManager.showShareDialog(false, true, imgUrl, "", "", imgUrl, loadedImage);
				}

				@Override
				public void onLoadingCancelled(String imageUri, View view) {
				}
			});
		}else {
			MiscUtil.toastShortShow(mContext, "正在加载，请稍候");
		}
	}
}
