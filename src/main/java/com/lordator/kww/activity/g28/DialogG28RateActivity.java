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
import com.lordator.kww.adapter.G28RateAdapter;
import com.lordator.kww.entity.G28RateEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择倍率，返回G28RateEntity
 */
public class DialogG28RateActivity extends YdBaseActivity implements AdapterView.OnItemClickListener {
	private G28RateAdapter mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_g28_rate);
		getWindow().setGravity(Gravity.CENTER);
		getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

		GridView gvRate = (GridView) findViewById(R.id.gv_rate);
		mAdapter = new G28RateAdapter(mContext);
		gvRate.setAdapter(mAdapter);
		gvRate.setOnItemClickListener(this);

		List<G28RateEntity> rates = new ArrayList<G28RateEntity>();
		String times = getResources().getString(R.string.times);
		rates.add(new G28RateEntity("0.5" + times, 0.5f));
		rates.add(new G28RateEntity("1.5" + times, 1.5f));
		rates.add(new G28RateEntity("2" + times, 2.0f));
		rates.add(new G28RateEntity("5" + times, 5.0f));
		rates.add(new G28RateEntity("10" + times, 10.0f));
		mAdapter.setData(rates);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent();
		intent.putExtra("com.lordator.kww.key_data", mAdapter.getItem(position));
		setResult(RESULT_OK, intent);
		finish();
	}
}
