package com.lordator.kww.activity.g28;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.AdapterView;
import android.widget.GridView;

import com.lordator.kww.R;
import com.lordator.kww.activity.YdBaseActivity;
import com.lordator.kww.adapter.G28WayAdapter;
import com.lordator.kww.entity.G28WayEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择玩法，返回G28WayEntity
 */
public class DialogG28WayActivity extends YdBaseActivity implements AdapterView.OnItemClickListener {
	private G28WayAdapter mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_g28_way);
		getWindow().setGravity(Gravity.CENTER);
		getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

		GridView gvWay = (GridView) findViewById(R.id.gv_way);
		mAdapter = new G28WayAdapter(mContext);
		gvWay.setAdapter(mAdapter);
		gvWay.setOnItemClickListener(this);

		// 玩法名称 way_0 ~ way_38 与 G28BET_WAYS 一一对应
		List<G28WayEntity> ways = new ArrayList<G28WayEntity>();
		for (int i = 0; i < G28BetActivity.G28BET_WAYS.length; i++) {
			int resId = getResources().getIdentifier("way_" + i, "string", getPackageName());
			ways.add(new G28WayEntity(getResources().getString(resId), G28BetActivity.G28BET_WAYS[i]));
		}
		mAdapter.setData(ways);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent();
		intent.putExtra("com.lordator.kww.key_data", mAdapter.getItem(position));
		setResult(RESULT_OK, intent);
		finish();
	}
}
