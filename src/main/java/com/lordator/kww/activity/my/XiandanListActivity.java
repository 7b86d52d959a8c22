/*
 * Shows four XiandanlistFragment pages, one per type constant, in a ViewPager for the user whose
 * id arrives in the starting intent. Tabs in the top bar move the pager, and every page change
 * marks the matching tab; page 0 is marked directly at start. The title names the shown user when
 * that user is not the logged-in one.
 */
package com.lordator.kww.activity.my;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordator.kww.R;
import com.lordator.kww.activity.YdBaseActivity;
import com.lordator.kww.activity.YdBaseFragment;
import com.lordator.kww.adapter.NormalPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的闲蛋Activity
 *
 */
public class XiandanListActivity extends YdBaseActivity implements ViewPager.OnPageChangeListener {

	/**
	 * Types run from 1 to 4, so each is one more than its pager position.
	 */
	public static final int TYPE_RENWU = 1;
	public static final int TYPE_TUDI = 2;
	public static final int TYPE_QIANDAO = 3;
	public static final int TYPE_QITA = 4;
	
	private LinearLayout mLlTopBar;
	private FragmentManager mFragmentManager;
	private ViewPager mViewPager;
	private NormalPagerAdapter mAdapter;
	
	private List<YdBaseFragment> mAllCFmArray;
	
	private TextView mTvTitle;
	private int mShowUserid;
	private String mShowName;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_xiandan_list);
		
		// A missing id extra gives 0, and the name extra may be null.
		mShowUserid = getIntent().getIntExtra("com.lordator.kww.key_data", 0);
		mShowName = getIntent().getStringExtra("com.lordator.kww.key_value");
		
		initUI();
		// Marks the first tab, since setting the adapter does not report the initial page through
		// onPageSelected.
		onPageSelected(0);
	}
	
	@SuppressLint("InflateParams") 
	private void initUI() {
		findViewById(R.id.rl_left).setOnClickListener(this);
		
		mLlTopBar = (LinearLayout)findViewById(R.id.ll_topbar);
		
		mFragmentManager = getSupportFragmentManager();
		
		mAllCFmArray = new ArrayList<>();
		mAllCFmArray.add(new XiandanlistFragment(TYPE_RENWU, mShowUserid));
		mAllCFmArray.add(new XiandanlistFragment(TYPE_TUDI, mShowUserid));
		mAllCFmArray.add(new XiandanlistFragment(TYPE_QIANDAO, mShowUserid));
		mAllCFmArray.add(new XiandanlistFragment(TYPE_QITA, mShowUserid));
		
		mViewPager = (ViewPager) findViewById(R.id.vp_data);
		mAdapter = new NormalPagerAdapter(mFragmentManager, mAllCFmArray);
		mViewPager.setAdapter(mAdapter);
		mViewPager.setOnPageChangeListener(this);
		
		// Tabs are the even children 0, 2, 4 and 6 of the top bar. index / 2 turns a tab back into
		// its page number.
		for (int i = 0; i < 4; i++) {
			int index = i * 2;
			mLlTopBar.getChildAt(index).setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					mViewPager.setCurrentItem(index / 2);
				}
			});
		}
		
		mTvTitle = (TextView) findViewById(R.id.tv_title);
		// The other user's title is used only when the id differs from the logged-in user's and a
		// name was given. Otherwise the title reads as the user's own records.
		if (mShowUserid != mYdApplication.getUserEntity().userid && !TextUtils.isEmpty(mShowName)) {
			mTvTitle.setText(mShowName + "的闲蛋记录");
		} else {
			mTvTitle.setText("我的闲蛋记录");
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
		// Hides the indicator (child 1) of all four tabs, then shows the selected one. For
		// example, position 3 uses top bar child 6.
		for (int i = 0; i < 4; i++) {
			int ind = i * 2;
			LinearLayout item = (LinearLayout)mLlTopBar.getChildAt(ind);
			item.getChildAt(1).setVisibility(android.view.View.INVISIBLE);
		}
		
		LinearLayout item = (LinearLayout)mLlTopBar.getChildAt(position * 2);
		item.getChildAt(1).setVisibility(android.view.View.VISIBLE);
	}
}
