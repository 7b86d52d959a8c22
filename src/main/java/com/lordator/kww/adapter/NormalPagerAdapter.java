package com.lordator.kww.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.lordator.kww.activity.YdBaseFragment;

import java.util.List;

/**
 * 通用的fragment分页适配器
 */
public class NormalPagerAdapter extends FragmentStatePagerAdapter {

	private List<YdBaseFragment> mFragments;

	public NormalPagerAdapter(FragmentManager fm, List<YdBaseFragment> fragments) {
		super(fm);
		mFragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		return mFragments.get(position);
	}

	@Override
	public int getCount() {
		return mFragments.size();
	}

	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}
}
