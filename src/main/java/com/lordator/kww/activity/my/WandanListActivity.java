/*
 * Hosts three WandanlistFragment pages, one per type constant, in a ViewPager, and keeps a top bar
 * of tabs in step with the pager. Tapping a tab moves the pager. Each page change, including the
 * direct call for page 0 at start, marks the matching tab.
 */
package com.lordator.kww.activity.my;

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

/**
 * 我的挂单Activity
 *
 */
public class WandanListActivity extends YdBaseActivity implements ViewPager.OnPageChangeListener {

	/**
	 * These values are passed to the fragments and equal their pager positions 0 to 2.
	 */
	public static final int TYPE_PC28 = 0;
	public static final int TYPE_CRAZY28 = 1;
	public static final int TYPE_QITA = 2;
	
	private LinearLayout mLlTopBar;
	private FragmentManager mFragmentManager;
	private ViewPager mViewPager;
	private NormalPagerAdapter mAdapter;
	
	private List<YdBaseFragment> mAllCFmArray;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wandan_list);
		initUI();
		// Setting the adapter does not report the first page through onPageSelected, so this call
		// shows the first tab's indicator.
		onPageSelected(0);
	}
	
	@SuppressLint("InflateParams") 
	private void initUI() {
		findViewById(R.id.rl_left).setOnClickListener(this);
		
		mLlTopBar = (LinearLayout)findViewById(R.id.ll_topbar);
		
		mFragmentManager = getSupportFragmentManager();
		
		mAllCFmArray = new ArrayList<>();
		mAllCFmArray.add(new WandanlistFragment(TYPE_PC28));
		mAllCFmArray.add(new WandanlistFragment(TYPE_CRAZY28));
		mAllCFmArray.add(new WandanlistFragment(TYPE_QITA));
		
		mViewPager = (ViewPager) findViewById(R.id.vp_data);
		mAdapter = new NormalPagerAdapter(mFragmentManager, mAllCFmArray);
		mViewPager.setAdapter(mAdapter);
		mViewPager.setOnPageChangeListener(this);
		
		// Tabs sit at the even child indexes 0, 2 and 4 of the top bar, and odd children are
		// skipped. index / 2 maps a tab back to its page.
		for (int i = 0; i < 3; i++) {
			int index = i * 2;
			mLlTopBar.getChildAt(index).setOnClickListener(new View.OnClickListener() {
				
				@Override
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
	public void onPageScrollStateChanged(int postion) {
	}

	@Override
	public void onPageScrolled(int postion, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int postion) {
		changeBar(postion);
	}

	//改变顶部游戏项；postion为当前需要选中的项
	private void changeBar(int position) {
		// Hides the indicator (child 1) of every tab first, then shows only the selected one. For
		// example, position 2 uses top bar child 4.
		for (int i = 0; i < 3; i++) {
			int ind = i * 2;
			LinearLayout item = (LinearLayout)mLlTopBar.getChildAt(ind);
			item.getChildAt(1).setVisibility(android.view.View.INVISIBLE);
		}
		
		LinearLayout item = (LinearLayout)mLlTopBar.getChildAt(position * 2);
		item.getChildAt(1).setVisibility(android.view.View.VISIBLE);
	}
}
