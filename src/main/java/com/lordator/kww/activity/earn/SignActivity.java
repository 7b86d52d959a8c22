/*
 * Runs the daily sign-in screen. On creation it sizes the background and sign button from the
 * screen width, then sends two independent POSTs: one fills the reward text views, the other
 * builds an ad carousel. Tapping the button posts a sign request, then either opens
 * DialogSignOkActivity with the first returned record or shows a toast. The carousel shares
 * mAdvAllCFmArray between the ad callback and AdvPagerAdapter, mAdvChangeListener toggles the
 * focus dots, and mHandlerAdvScroll advances pages every 3500 ms. initUI must run before the
 * requests because their callbacks use the adapter, list and dot layout it creates.
 */
package com.lordator.kww.activity.earn;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordator.kww.R;
import com.lordator.kww.activity.AdvFragment;
import com.lordator.kww.activity.YdBaseActivity;
import com.lordator.kww.common.Constant;
import com.lordator.kww.common.http.YdAsyncHttpResponseHandler;
import com.lordator.kww.common.http.request.RAdvRequest;
import com.lordator.kww.common.http.request.RSignConfigRequest;
import com.lordator.kww.common.http.request.RSignDoRequest;
import com.lordator.kww.common.util.HttpUtil;
import com.lordator.kww.common.util.MiscUtil;
import com.lordator.kww.common.util.SystemUtil;
import com.lordator.kww.entity.AdvEntity;
import com.lordator.kww.entity.SignConfigEntity;
import com.lordator.kww.result.AdvResult;
import com.lordator.kww.result.BaseResult;
import com.lordator.kww.result.SignConfigResult;
import com.lordator.kww.result.SignDoResult;

import java.util.ArrayList;
import java.util.List;

public class SignActivity extends YdBaseActivity implements Constant {

	//广告页流
	private AdvPagerAdapter mAdvAdapter;
	/**
	 * Fragments behind the ad pager; AdvPagerAdapter reads count and items straight from this
	 * list, so the list is refilled before notifyDataSetChanged is called.
	 */
	private List<Fragment> mAdvAllCFmArray;
	private FragmentManager mAdvFragmentManager;
	private ViewPager mAdvViewPager;
	private LinearLayout mLlAdvFocus;
	
	private ImageView mIvBtn;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sign2);
		initUI();
		getConfig();
		getAdv();
	}
	
	@Override
	protected void onDestroy() {
		// Drops pending auto-scroll messages so the handler stops re-posting itself once the
		// activity is gone.
		mHandlerAdvScroll.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
	
	@SuppressLint("InflateParams")
	private void initUI(){
		findViewById(R.id.rl_left).setOnClickListener(this);
		/*
		 * 背景
		 */
		int screenWidth = SystemUtil.getScreenWidthDp(this);
		ImageView ivBg = (ImageView)findViewById(R.id.iv_bg);
		// Keeps a 373:298 aspect ratio with integer division; a 360 dp screen gives 360*298/373 =
		// 287 dp of height.
		SystemUtil.setViewSizeDp(this,ivBg, screenWidth, screenWidth*298/373);
		/*
		 * 按钮
		 */
		mIvBtn = (ImageView)findViewById(R.id.iv_btn);
		// The button spans the width less 40 dp at a 588:103 ratio; on a 360 dp screen that is 320
		// dp wide and 320*103/588 = 56 dp high.
		SystemUtil.setViewSizeDp(this, mIvBtn, screenWidth - 40, (screenWidth-40)*103/588);
		mIvBtn.setOnClickListener(this);
		/*
		 * 广告区
		 */
		mAdvFragmentManager = getSupportFragmentManager();
		mAdvAllCFmArray = new ArrayList<Fragment>();
		mAdvViewPager = (ViewPager)findViewById(R.id.vp_adv);
		mAdvAdapter = new AdvPagerAdapter(mAdvFragmentManager);
		mAdvViewPager.setAdapter(mAdvAdapter);
		mAdvViewPager.setOnPageChangeListener(mAdvChangeListener);
		mLlAdvFocus = (LinearLayout)findViewById(R.id.ll_adv_focus);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_left:
			onBackPressed();
			break;
		case R.id.iv_btn://签到
			doSign();
			break;
		default:
			break;
		}
	}
	
	/*
	 * 签到
	 */
	private void doSign(){
		// The dialog is closed in onAFinish through dismissProgressDialog.
		showLoadingDialog(mContext);
		HttpUtil.post(new RSignDoRequest(), new YdAsyncHttpResponseHandler(mContext, SignDoResult.class){
			@Override
			public void onASuccess(BaseResult bresult) {
				SignDoResult result = (SignDoResult)bresult;
				// A null result or an empty Message counts as a failed sign-in.
				if(result == null || TextUtils.isEmpty(result.Message)){
					MiscUtil.toastShortShow(mContext, "签到失败");
				}else{
					// Message is compared to "ok" case-insensitively; any other text is shown to
					// the user as the server's reply.
					if(result.Message.toLowerCase().equals("ok")){
						if(result.Records != null && result.Records.size() > 0){
							Intent intent = new Intent(mContext,DialogSignOkActivity.class);
							// Only the first record is handed on, under the key_data extra.
							intent.putExtra("com.lordator.kww.key_data", result.Records.get(0));
							startActivity(intent);
						}else{
							MiscUtil.toastShortShow(mContext, "签到成功");
						}
					}else{
						MiscUtil.toastShortShow(mContext, result.Message);
					}
				}
			}
			@Override
			public void onAError() {
				MiscUtil.toastShortShow(mContext, "签到失败");
				// Shows the toast first, then lets the base handler do its own error handling.
				super.onAError();
			}
			@Override
			public void onAFinish() {
				dismissProgressDialog();
			}
		});
	}
	
	/*
	 * 获得签到配置
	 */
	private void getConfig(){
		HttpUtil.post(new RSignConfigRequest(), new YdAsyncHttpResponseHandler(mContext, SignConfigResult.class){
			@Override
			public void onASuccess(BaseResult bresult) {
				SignConfigResult result = (SignConfigResult)bresult;
				// Any response that is not "ok" is ignored, leaving the layout's default texts in
				// place.
				if(result == null || result.Message == null || !result.Message.toLowerCase().equals("ok")){
				}else{
					if(result.Records != null && result.Records.size() > 0){
						SignConfigEntity entity = result.Records.get(0);
						((TextView)findViewById(R.id.tv_xiandanguding)).setText(entity.xiandanguding + "闲蛋");
						((TextView)findViewById(R.id.tv_xiandanfudong)).setText("总闲蛋数x" + entity.xiandanfudong);
						((TextView)findViewById(R.id.tv_xiandanfudongyear)).setText("(年化收益" + entity.xiandanfudongyear + ")");
						((TextView)findViewById(R.id.tv_wandanfudong)).setText("总玩蛋数x" + entity.wandanfudong);
						((TextView)findViewById(R.id.tv_wandanfudongyear)).setText("(年化收益" + entity.wandanfudongyear + ")");
					}
				}
			}
		});
	}
	
	/*
	 * 获得广告数据
	 */
	private void getAdv(){
		HttpUtil.post(new RAdvRequest(), new YdAsyncHttpResponseHandler(mContext, AdvResult.class){
			@Override
			public void onASuccess(BaseResult bresult) {
				AdvResult result = (AdvResult)bresult;
				if(result == null || result.Message == null || !result.Message.toLowerCase().equals("ok")){
				}else{
					if(result.Records != null && result.Records.size() > 0){
						// width and height are overwritten on every pass of the loop, so the pager
						// is sized from the last ad's dimensions.
						int width = 0,height = 0;
						// Clearing the fragments and dots first means a repeated response replaces
						// the carousel instead of appending to it.
						mAdvAllCFmArray.clear();
						mLlAdvFocus.removeAllViewsInLayout();
						Fragment cFm = null;
						View view = null;
						for(AdvEntity entity :result.Records){
							cFm = AdvFragment.newInstance(entity);
							mAdvAllCFmArray.add(cFm);
							width = entity.width;
							height = entity.height;
						}
						try{
							// A limit equal to the page count keeps every ad fragment alive; any
							// exception from this call is ignored.
							mAdvViewPager.setOffscreenPageLimit(result.Records.size());//设置前后两边的缓存数量
						}catch (Exception e) {
						}
						// Because getItemPosition returns POSITION_NONE, this rebuilds every page
						// from the refilled list.
						mAdvAdapter.notifyDataSetChanged();
						findViewById(R.id.rl_adv).setVisibility(View.VISIBLE);
						for(int i=0;i<result.Records.size();i++){
							view = LayoutInflater.from(mContext).inflate(R.layout.item_focus, null);
							// Each dot is 6 dp high and twice that wide, in pixels; at density 2.0
							// that is 24 px by 12 px.
							int viewPagerIndicatorPicWidth = (int)(6 * SystemUtil.getDensity(SignActivity.this));
							mLlAdvFocus.addView(view,viewPagerIndicatorPicWidth*2,viewPagerIndicatorPicWidth);
						}
						if(width > 0){
							int screenWidth = SystemUtil.getScreenWidthDp(SignActivity.this);
							// Height follows the ad's aspect ratio at screen width minus 40; a 360
							// dp screen with a 640x200 ad gives 320*200/640 = 100 dp.
							int vHeight = (screenWidth-40)*height/width;
							SystemUtil.setViewSizeDp(SignActivity.this, mAdvViewPager, screenWidth, vHeight);
						}
						// Marks the first dot as selected for the freshly built set of dots.
						mAdvChangeListener.onPageSelected(0);
						// Starts the auto-scroll cycle, which then re-posts itself every 3.5 s.
						mHandlerAdvScroll.sendEmptyMessageDelayed(0, 3500);
					}
				}
			}
		});
	}
	
	private class AdvPagerAdapter extends FragmentStatePagerAdapter{
		public AdvPagerAdapter(FragmentManager fm) {
			super(fm);
		}
		public Object instantiateItem(ViewGroup container, int position) {
			return super.instantiateItem(container, position);
		}
		public void destroyItem(ViewGroup container, int position, Object object) {
			super.destroyItem(container, position, object);
		}
		@Override
		public android.support.v4.app.Fragment getItem(int position) {
			return mAdvAllCFmArray.get(position);
		}
		@Override
	    public int getCount() {
	        return mAdvAllCFmArray.size();
	    }
		public int getItemPosition(Object object) {
			// Reporting every page as gone forces notifyDataSetChanged to discard old pages and
			// fetch each one again from mAdvAllCFmArray.
			return FragmentStatePagerAdapter.POSITION_NONE;
		};
	}
	@SuppressLint("HandlerLeak")
	private Handler mHandlerAdvScroll = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			// Clears any queued message so only one scroll cycle is ever pending.
			mHandlerAdvScroll.removeMessages(0);
			if(mAdvAdapter.getCount() > 0){
				// Goes back to page 0 once the current index reaches the pager's child view count
				// minus one; otherwise it steps forward one page.
				if(mAdvViewPager.getCurrentItem() >= mAdvViewPager.getChildCount() - 1){
					mAdvViewPager.setCurrentItem(0);
				}else{
					mAdvViewPager.setCurrentItem(mAdvViewPager.getCurrentItem() + 1);
				}
				// It reschedules only while the adapter has pages, so an empty adapter ends the
				// cycle.
				mHandlerAdvScroll.sendEmptyMessageDelayed(0, 3500);
			}
		}
	};
	
	private ViewPager.OnPageChangeListener mAdvChangeListener = new ViewPager.OnPageChangeListener() {
		@Override
		public void onPageSelected(int index) {
			// Only the dot whose index matches the selected page is enabled; all the others are
			// disabled.
			for (int i = 0; i < mLlAdvFocus.getChildCount(); i++) {  
				mLlAdvFocus.getChildAt(i).setEnabled(i == index);  
            }  
		}
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}
		@Override
		public void onPageScrollStateChanged(int state) {
		}
	};

}
