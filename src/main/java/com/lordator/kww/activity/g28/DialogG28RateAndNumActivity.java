package com.lordator.kww.activity.g28;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;

import com.lordator.kww.R;
import com.lordator.kww.activity.YdBaseActivity;
import com.lordator.kww.adapter.G28InputNumAdapter;
import com.lordator.kww.adapter.G28RateAdapter;
import com.lordator.kww.entity.G28InputNumEntity;
import com.lordator.kww.entity.G28RateEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 输入某个号码的投注玩蛋：数字键盘和倍率，返回long
 */
public class DialogG28RateAndNumActivity extends YdBaseActivity implements AdapterView.OnItemClickListener {
	private EditText mEtNumber;
	private G28InputNumAdapter mNumAdapter;
	private G28RateAdapter mRateAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_g28_rate_and_num);
		getWindow().setGravity(Gravity.CENTER);
		getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

		mEtNumber = (EditText) findViewById(R.id.et_number);
		long dou = getIntent().getLongExtra("com.lordator.kww.key_data", 0);
		mEtNumber.setText(dou > 0 ? dou + "" : "");

		GridView gvNum = (GridView) findViewById(R.id.gv_num);
		mNumAdapter = new G28InputNumAdapter(mContext);
		gvNum.setAdapter(mNumAdapter);
		gvNum.setOnItemClickListener(this);
		List<G28InputNumEntity> nums = new ArrayList<G28InputNumEntity>();
		for (int i = 1; i <= 10; i++) {
			nums.add(new G28InputNumEntity(i % 10));
		}
		mNumAdapter.setData(nums);

		GridView gvRate = (GridView) findViewById(R.id.gv_rate);
		mRateAdapter = new G28RateAdapter(mContext);
		gvRate.setAdapter(mRateAdapter);
		gvRate.setOnItemClickListener(this);
		List<G28RateEntity> rates = new ArrayList<G28RateEntity>();
		String times = getResources().getString(R.string.times);
		rates.add(new G28RateEntity("0.5" + times, 0.5f));
		rates.add(new G28RateEntity("2" + times, 2.0f));
		rates.add(new G28RateEntity("5" + times, 5.0f));
		rates.add(new G28RateEntity("10" + times, 10.0f));
		mRateAdapter.setData(rates);

		findViewById(R.id.tv_delete).setOnClickListener(this);
		findViewById(R.id.tv_clear).setOnClickListener(this);
		findViewById(R.id.tv_save).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		String number = mEtNumber.getText().toString();
		switch (v.getId()) {
		case R.id.tv_delete:// 退格
			if (number.length() > 0) {
				mEtNumber.setText(number.substring(0, number.length() - 1));
			}
			break;
		case R.id.tv_clear:// 清零
			mEtNumber.setText("");
			break;
		case R.id.tv_save:
			Intent intent = new Intent();
			intent.putExtra("com.lordator.kww.key_data", getNumber());
			setResult(RESULT_OK, intent);
			finish();
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (parent.getId() == R.id.gv_num) {
			if (mEtNumber.length() >= 10) {// 最多10位
				return;
			}
			String number = mEtNumber.getText().toString() + mNumAdapter.getItem(position).num;
			mEtNumber.setText(number.startsWith("0") ? number.substring(1) : number);
		} else {
			long dou = (long) (getNumber() * mRateAdapter.getItem(position).rate);
			mEtNumber.setText(dou > 0 ? dou + "" : "");
		}
	}

	private long getNumber() {
		String number = mEtNumber.getText().toString();
		return TextUtils.isEmpty(number) ? 0 : Long.parseLong(number);
	}
}
