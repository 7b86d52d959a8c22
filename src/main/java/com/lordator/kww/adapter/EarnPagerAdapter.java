package com.lordator.kww.adapter;

import android.support.v4.app.FragmentManager;

import com.lordator.kww.activity.YdBaseFragment;

import java.util.List;

/**
 * 赚钱页面的fragment分页适配器
 */
public class EarnPagerAdapter extends NormalPagerAdapter {

	public EarnPagerAdapter(FragmentManager fm, List<YdBaseFragment> fragments) {
		super(fm, fragments);
	}
}
