/*
 * Hosts two record lists in a ViewPager: the Alipay records fragment first and the phone/QQ
 * records fragment second. Tabs sit at the even child indexes of mLlTopBar, with dividers between
 * them. Tapping a tab moves the pager to the matching page, and every page change redraws the tab
 * indicators through changeBar.
 */
package com.lordator.kww.activity.exchange;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.lordator.kww.R;
import com.lordator.kww.activity.YdBaseActivity;
import com.lordator.kww.activity.YdBaseFragment;
import com.lordator.kww.adapter.NormalPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class CashListActivity extends YdBaseActivity implements ViewPager.OnPageChangeListener {
	private LinearLayout mLlTopBar;
	private ViewPager mViewPager;
	private FragmentManager mFragmentManager;
	private List<YdBaseFragment> mAllCFmArray;
	private NormalPagerAdapter mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cash_list);
		initUI();
		// Called by hand so that page 0's indicator shows when the screen opens.
		onPageSelected(0);
	}

	@SuppressLint("InflateParams")
	private void initUI() {
		findViewById(R.id.rl_left).setOnClickListener(this);

		mLlTopBar = (LinearLayout) findViewById(R.id.ll_topbar);

		// create the fragments
		mFragmentManager = getSupportFragmentManager();
		mAllCFmArray = new ArrayList<YdBaseFragment>();
		// The list order sets the page order and must match the tab order in mLlTopBar.
		mAllCFmArray.add(CashListAlipayFragment.getInstance());
		mAllCFmArray.add(CashListPhoneQQFragment.getInstance());
		// ViewPage
		mViewPager = (ViewPager) findViewById(R.id.vp_data);
		mAdapter = new NormalPagerAdapter(mFragmentManager, mAllCFmArray);
		mViewPager.setAdapter(mAdapter);
		mViewPager.setOnPageChangeListener(this);
		// bar：标签位于偶数下标，中间隔着分隔线
		for (int i = 0; i < 2; i++) {
			// Tab i is child i*2, e.g. i=1 uses child 2 and opens page 1.
			final int index = i * 2;

			mLlTopBar.getChildAt(index).setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					mViewPager.setCurrentItem(index / 2);
				}
			});
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_left:
			onBackPressed();
			break;

		default:
			break;
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int postion) {
		changeBar(postion);
	}

	private void changeBar(int position) {
		LinearLayout item;
		for (int i = 0; i < 2; i++) {
			int ind = i * 2;

			item = (LinearLayout) mLlTopBar.getChildAt(ind);
			// The second child of each tab acts as its indicator; all of them are hidden before
			// the selected one is shown.
			item.getChildAt(1).setVisibility(View.INVISIBLE);
		}

		// For example, position 1 shows the indicator inside child 2.
		item = (LinearLayout) mLlTopBar.getChildAt(position * 2);

		item.getChildAt(1).setVisibility(View.VISIBLE);
	}

}
