package com.lordator.kww.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordator.kww.R;
import com.lordator.kww.activity.earn.DanbaoListActivity;
import com.lordator.kww.entity.ExpEntity;
import com.lordator.kww.result.ExpResult;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 赚钱指引：推荐的体验任务，去做时打开体验列表并先打开该任务
 */
public class DialogEarnDirectionV2Activity extends YdBaseActivity {
	private ExpEntity mExpEntity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ExpResult expResult = (ExpResult) getIntent().getSerializableExtra("com.lordator.kww.key_data");
		if (expResult == null || expResult.Records == null || expResult.Records.size() == 0) {
			finish();
			return;
		}
		mExpEntity = expResult.Records.get(0);
		setContentView(R.layout.dialog_earn_direction_v2);
		getWindow().setGravity(Gravity.CENTER);
		getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		ImageLoader.getInstance().displayImage(mExpEntity.imgsrc, (ImageView) findViewById(R.id.iv_icon),
				new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build());
		((TextView) findViewById(R.id.tv_name)).setText(mExpEntity.title);
		((TextView) findViewById(R.id.tv_tip)).setText(mExpEntity.tips);
		((TextView) findViewById(R.id.tv_wandan)).setText("+" + (mExpEntity.rewardall * 1.0 / 10000) + "元");
		findViewById(R.id.tv_go).setOnClickListener(this);
		findViewById(R.id.iv_close).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_go:
			Intent intent = new Intent(mContext, DanbaoListActivity.class);
			intent.putExtra("com.lordator.kww.key_data", mExpEntity.adid);
			startActivity(intent);
			finish();
			break;
		case R.id.iv_close:
			finish();
			break;
		}
	}
}
