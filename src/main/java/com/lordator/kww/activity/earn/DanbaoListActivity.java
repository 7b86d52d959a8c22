/*
 * Shows two EarnExpFragment pages in a ViewPager, one built with TYPE_NEW and one with TYPE_DEEP,
 * both given the ad id from the launching intent. Tabs in the top bar switch pages. Each page
 * change moves the visible indicator to the matching tab. A result with the expected request code
 * and flag makes the current page call openPage.
 */
package com.lordator.kww.activity.earn;

import android.annotation.SuppressLint;
import android.content.Intent;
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

public class DanbaoListActivity extends YdBaseActivity implements
		ViewPager.OnPageChangeListener {
	private ViewPager mViewPager;
	private NormalPagerAdapter mAdapter;
	private FragmentManager mFragmentManager;
	private List<YdBaseFragment> mAllCFmArray;// 所有fragment
	private LinearLayout mLlTopBar;

	public static int TYPE_NEW = 0;
	public static int TYPE_DEEP = 1;
	/**
	 * Stays -1 when the intent carries no value.
	 */
	private int mFirstOpenAdid = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mFirstOpenAdid = getIntent().getIntExtra("com.lordator.kww.key_data", -1);
		setContentView(R.layout.activity_danbao);
		initUI();
		// Marks the first tab at startup, so its indicator is visible before any swipe.
		onPageSelected(0);
	}

	@SuppressLint("InflateParams")
	private void initUI() {
		findViewById(R.id.rl_left).setOnClickListener(this);
		mLlTopBar = (LinearLayout) findViewById(R.id.ll_topbar);

		// 1. fragments
		mFragmentManager = getSupportFragmentManager();
		// List order fixes page positions: page 0 is TYPE_NEW and page 1 is TYPE_DEEP.
		mAllCFmArray = new ArrayList<YdBaseFragment>();
		mAllCFmArray.add(new EarnExpFragment(TYPE_NEW, mFirstOpenAdid));
		mAllCFmArray.add(new EarnExpFragment(TYPE_DEEP, mFirstOpenAdid));

		// 2. adapter
		mViewPager = (ViewPager) findViewById(R.id.vp_data);
		mAdapter = new NormalPagerAdapter(mFragmentManager, mAllCFmArray);

		// 3. set
		mViewPager.setAdapter(mAdapter);

		// 4. listener
		mViewPager.setOnPageChangeListener(this);

		// tab headers sit at even child positions of the top bar
		for (int i = 0; i < 2; i++) {
			// Tab i sits at top-bar child 2*i, so index/2 gives back the page. For the second tab,
			// index is 2 and page 1 is shown; odd children are skipped.
			final int index = i * 2;
			mLlTopBar.getChildAt(index).setOnClickListener(
					new View.OnClickListener() {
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
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int postion) {
		changeBar(postion);
	}

	private void changeBar(int position) {
		for (int i = 0; i < 2; i++) {
			int ind = i * 2;
			LinearLayout item = (LinearLayout) mLlTopBar.getChildAt(ind);
			// Each tab's second child is its indicator. All are hidden before the selected one is
			// shown; for example, position 1 shows child 1 of top-bar child 2.
			item.getChildAt(1).setVisibility(View.INVISIBLE);
		}
		LinearLayout item1 = (LinearLayout) mLlTopBar.getChildAt(position * 2);
		item1.getChildAt(1).setVisibility(View.VISIBLE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 16407:
				int resultFlag = data.getIntExtra("com.lordator.kww.key_data", 0);
				switch (resultFlag) {
				// Only the page currently shown gets openPage. The cast holds because initUI fills
				// the list with EarnExpFragment pages only.
				case 20482:
					((EarnExpFragment) mAllCFmArray.get(mViewPager
							.getCurrentItem())).openPage();
				}
			}
		}
		// super runs after the local handling, for every result.
		super.onActivityResult(requestCode, resultCode, data);
	}

}
