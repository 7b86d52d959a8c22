/*
 * Hosts three ranking fragments in a ViewPager under a top bar whose first three children act as
 * tabs. Tapping tab i moves the pager to page i. Each page change calls changeBar, which marks
 * only that tab selected. Tabs and pages must therefore stay in the same order.
 */
package com.lordator.kww.activity.sort;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordator.kww.R;
import com.lordator.kww.activity.YdBaseActivity;
import com.lordator.kww.activity.YdBaseFragment;
import com.lordator.kww.adapter.NormalPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class SortActivity extends YdBaseActivity implements ViewPager.OnPageChangeListener
{

	private ViewPager mViewPager;
	private LinearLayout mLlTopBar;

	private List<YdBaseFragment> mAllCFmArray;
	private NormalPagerAdapter mAdapter;
	private FragmentManager mFragmentManager;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sort);
		initUI();
		// Called directly so the first tab is highlighted at start, because the page listener is
		// not told about the page shown first.
		onPageSelected(0);
	}

	@SuppressLint("InflateParams")
	private void initUI()
	{
		findViewById(R.id.rl_left).setOnClickListener(this);
		mLlTopBar = (LinearLayout) findViewById(R.id.ll_topbar);
		mFragmentManager = getSupportFragmentManager();
		mAllCFmArray = new ArrayList<YdBaseFragment>();
		// The order of this list fixes the page order: entries 0, 1 and 2 match top-bar children
		// 0, 1 and 2. Each entry comes from a getInstance that returns a statically held fragment.
		mAllCFmArray.add(SortShouruFragment.getInstance());
		mAllCFmArray.add(SortShoutuFragment.getInstance());
		mAllCFmArray.add(SortWandanFragment.getInstance());
		
		mViewPager = (ViewPager) findViewById(R.id.vp_data);
		mAdapter = new NormalPagerAdapter(mFragmentManager, mAllCFmArray);
		mViewPager.setAdapter(mAdapter);
		mViewPager.setOnPageChangeListener(this);
		
		for (int i = 0; i < 3; i++)
		{
			// Copied into a final local, because the anonymous listener can only capture final
			// values.
			final int ind = i;
			mLlTopBar.getChildAt(i).setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					mViewPager.setCurrentItem(ind);
				}
			});
		}
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.rl_left:
				onBackPressed();
				break;
			default:
				break;
		}
	}

	@Override
	public void onPageScrollStateChanged(int arg0)
	{
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2)
	{
	}

	@Override
	public void onPageSelected(int postion)
	{
		changeBar(postion);
	}
	
	private void changeBar(int position)
	{
		for (int i = 0; i < 3; i++)
		{
			// The cast expects each of the first three top-bar children to be a TextView. Only the
			// child whose index equals position is selected.
			TextView item = (TextView) mLlTopBar.getChildAt(i);
			item.setSelected(position == i);
		}
	}
}
