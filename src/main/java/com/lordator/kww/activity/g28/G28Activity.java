package com.lordator.kww.activity.g28;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.lordator.kww.R;
import com.lordator.kww.activity.YdBaseActivity;
import com.lordator.kww.activity.YdBaseFragment;
import com.lordator.kww.adapter.NormalPagerAdapter;
import com.lordator.kww.listner.CheckLoginListner;
import com.lordator.kww.manager.GoToManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 28竞猜：pc28、疯狂28、韩国28三个标签
 */
public class G28Activity extends YdBaseActivity implements ViewPager.OnPageChangeListener {
	private ViewPager mViewPager;
	private LinearLayout mLlTopBar;
	private Pc28Fragment mPc28Fragment;
	private Crazy28Fragment mCrazy28Fragment;
	private Korea28Fragment mKorea28Fragment;

	private CheckLoginListner mCheckLoginListner = new CheckLoginListner() {
		@Override
		public void onNeedLogin() {
			GoToManager.toLogin(G28Activity.this);
		}
	};

	/** 自动投注开始/停止后刷新托管状态 */
	private BroadcastReceiver mAutoingReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if ("com.lordator.kww.action_pc28_autoing_changed".equals(intent.getAction())) {
				mPc28Fragment.getMyAutoStatus();
			} else if ("com.lordator.kww.action_crazy28_autoing_changed".equals(intent.getAction())) {
				mCrazy28Fragment.getMyAutoStatus();
			} else {
				mKorea28Fragment.getMyAutoStatus();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_g28);
		initUI();
		int index = getIntent().getIntExtra("com.lordator.kww.key_index", 0);
		mViewPager.setCurrentItem(index);
		onPageSelected(index);

		IntentFilter filter = new IntentFilter("com.lordator.kww.action_pc28_autoing_changed");
		filter.addAction("com.lordator.kww.action_crazy28_autoing_changed");
		filter.addAction("com.lordator.kww.action_korea28_autoing_changed");
		registerReceiver(mAutoingReceiver, filter);
	}

	private void initUI() {
		findViewById(R.id.rl_left).setOnClickListener(this);
		mLlTopBar = (LinearLayout) findViewById(R.id.ll_g28_topbar);
		mPc28Fragment = Pc28Fragment.getInstance(this, mCheckLoginListner);
		mCrazy28Fragment = Crazy28Fragment.getInstance(this, mCheckLoginListner);
		mKorea28Fragment = Korea28Fragment.getInstance(this, mCheckLoginListner);
		List<YdBaseFragment> fragments = new ArrayList<YdBaseFragment>();
		fragments.add(mPc28Fragment);
		fragments.add(mCrazy28Fragment);
		fragments.add(mKorea28Fragment);

		mViewPager = (ViewPager) findViewById(R.id.vp_data);
		mViewPager.setAdapter(new NormalPagerAdapter(getSupportFragmentManager(), fragments));
		mViewPager.setOnPageChangeListener(this);

		for (int i = 0; i < mLlTopBar.getChildCount(); i++) {
			final int ind = i;
			mLlTopBar.getChildAt(i).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mViewPager.setCurrentItem(ind);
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
		}
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(mAutoingReceiver);
		super.onDestroy();
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int position) {
		for (int i = 0; i < mLlTopBar.getChildCount(); i++) {
			mLlTopBar.getChildAt(i).setSelected(position == i);
		}
	}
}
