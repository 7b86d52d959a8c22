/*
 * First screen of the app: it saves the device's utdid, then runs a two-page guide in a ViewPager
 * whose pages come from mAllCFmArray. The first launch shows page 0, and later launches jump
 * straight to page 1, because account_guide_show is saved as true on every start. Page 1 is a
 * Guide1Fragment that uses mLoadingListner to show or hide this activity's loading dialog and
 * calls mGuideListener when its check passes. That opens MainV3Activity with the UpdateEntity and
 * finishes the splash screen.
 */
package com.lordator.kww.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lordator.kww.R;
import com.lordator.kww.entity.UpdateEntity;
import com.lordator.kww.listner.LoadingListner;
import com.ta.utdid2.device.UTDevice;

import java.util.ArrayList;
import java.util.List;

/**
 * The type Splash activity. 闪屏界面的activity*
 */
public class SplashActivity extends YdBaseActivity implements
		android.support.v4.view.ViewPager.OnPageChangeListener {

	@SuppressWarnings("unused")
	protected static final String TAG = SplashActivity.class.getSimpleName();
	/**
	 * The M light layout.
	 */
	private LinearLayout mLlLight;
	/**
	 * The M fragment manager.
	 */
	private FragmentManager mFragmentManager;
	/**
	 * The M all c fm array.
	 */
	private List<Fragment> mAllCFmArray;
	/**
	 * The M adapter.
	 */
	private GuideFragmentPagerAdapter mAdapter;
	/**
	 * The M view pager.
	 */
	private ViewPager mViewPager;
	private Guide1Fragment mFragment1;
	private LoadingListner mLoadingListner = new LoadingListner() {

		@Override
		public void show() {
			showLoadingDialog(mContext);
		}

		@Override
		public void dismiss() {
			dismissProgressDialog();
		}

	};

	private Guide1Fragment.GuideListener mGuideListener = new Guide1Fragment.GuideListener() {

		@Override
		public void onCheckOk(UpdateEntity updateEntity) {
			Intent intent = new Intent(mContext, MainV3Activity.class);
			// The UpdateEntity is handed to the main screen under key_data; finish() keeps the
			// splash off the back stack.
			intent.putExtra("com.lordator.kww.key_data", updateEntity);
			startActivity(intent);
			finish();
		}
	};

	/**
	 * Sets up the guide pages and shows the second page if the guide was shown before.
	 * 
	 * @param savedInstanceState
	 *            the saved instance state
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		initUI();
		String utdid = UTDevice.getUtdid(mContext);
		mYdApplication.setAccountData("account_utdid", utdid);
		
		boolean guideShow = mYdApplication.getAccountData(
				"account_guide_show", false);
		// Read before it is set to true further down, so only the very first launch sees false.
		if (guideShow) {
			// Changing from page 0 to page 1 fires onPageSelected through the registered listener,
			// which updates the dots; with no smooth scroll, page 0 is never seen.
			mViewPager.setCurrentItem(1, false);
		} else {
			// Page 0 is already current, so no selection event fires; calling onPageSelected(0)
			// directly lights the first dot.
			onPageSelected(0);
		}
		mYdApplication.setAccountData("account_guide_show", true);
	}

	/**
	 * Initializes the views and the guide pages.
	 */
	private void initUI() {
		mLlLight = (LinearLayout) findViewById(R.id.layout_guide_pagefocus);

		mFragmentManager = getSupportFragmentManager();
		mAllCFmArray = new ArrayList<>();

		mViewPager = (ViewPager) findViewById(R.id.vp_guide);
		this.mAdapter = new GuideFragmentPagerAdapter(mFragmentManager);
		mViewPager.setAdapter(mAdapter);
		mViewPager.setOnPageChangeListener(this);

		Guide0Fragment mFragment0 = Guide0Fragment.newInstance();
		mFragment1 = Guide1Fragment.newInstance(mLoadingListner, mGuideListener);
		mAllCFmArray.add(mFragment0);
		mAllCFmArray.add(mFragment1);
		// The fragments are added after setAdapter, so notifyDataSetChanged is needed for the
		// pager to see the two pages.
		mAdapter.notifyDataSetChanged();
	}

	/**
	 * The type Guide fragment pager adapter.
	 */
	private class GuideFragmentPagerAdapter extends FragmentStatePagerAdapter {

		/**
		 * Instantiates a new Guide fragment pager adapter.
		 * 
		 * @param fm
		 *            the fm
		 */
		public GuideFragmentPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			return super.instantiateItem(container, position);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			super.destroyItem(container, position, object);
		}

		@Override
		public Fragment getItem(int position) {
			// Returns the prebuilt instances rather than creating new ones, so Guide1Fragment
			// keeps the listeners given in initUI.
			return mAllCFmArray.get(position);
		}

		private Fragment mPrimaryItem;

		// 告诉当前页它已可见（support-v4 r7 的适配器不调用 setUserVisibleHint）
		@Override
		public void setPrimaryItem(ViewGroup container, int position, Object object) {
			super.setPrimaryItem(container, position, object);
			if (object != mPrimaryItem) {
				mPrimaryItem = (Fragment) object;
				mPrimaryItem.setUserVisibleHint(true);
			}
		}

		@Override
		public int getCount() {
			return mAllCFmArray.size();
		}

		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE makes every notifyDataSetChanged drop and rebuild the pages.
			return POSITION_NONE;
		}
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int position) {
		for (int i = 0; i < mLlLight.getChildCount(); i++) {
			// With two dots and position 1, dot 0 is disabled and dot 1 enabled; the number of
			// dots comes from the layout, not from the page count.
			mLlLight.getChildAt(i).setEnabled(i == position ? true : false);
		}
	}

}
