package com.lordator.kww.activity.g28;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager.LayoutParams;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.lordator.kww.R;
import com.lordator.kww.activity.YdBaseActivity;
import com.lordator.kww.adapter.YdBaseAdapter;
import com.lordator.kww.common.util.MiscUtil;
import com.lordator.kww.common.util.StringUtil;
import com.lordator.kww.entity.G28ModelEntity;
import com.lordator.kww.listner.HttpListner;
import com.lordator.kww.manager.G28Manager;

import java.util.List;

/**
 * 选择我的投注模式，返回G28ModelEntity
 */
public class DialogG28MyModelsActivity extends YdBaseActivity implements AdapterView.OnItemClickListener {
	private MyModelsAdapter mAdapter;
	private int mGType = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_g28_my_models);
		getWindow().setGravity(Gravity.CENTER);
		getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		mGType = getIntent().getIntExtra("com.lordator.kww.key_type", 1);

		ListView lvModels = (ListView) findViewById(R.id.lv_models);
		mAdapter = new MyModelsAdapter(mContext);
		lvModels.setAdapter(mAdapter);
		lvModels.setOnItemClickListener(this);
		getData();
	}

	private void getData() {
		showLoadingDialog(mContext);
		G28Manager.getMoshiList(1, 100, mContext, mGType, new HttpListner() {
			@Override
			public void onSuccess(Object object) {
				@SuppressWarnings("unchecked")
				List<G28ModelEntity> list = (List<G28ModelEntity>) object;
				if (list.size() == 0) {
					MiscUtil.toastShortShow(mContext, getResources().getString(R.string.no_mode));
				}
				mAdapter.setData(list);
			}

			@Override
			public void onFinish() {
				dismissProgressDialog();
			}

			@Override
			public void onFail(String msg) {
				MiscUtil.toastShortShow(mContext, getResources().getString(R.string.response_err));
			}

			@Override
			public void onBegin() {
			}
		});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent();
		intent.putExtra("com.lordator.kww.key_data", mAdapter.getItem(position));
		setResult(RESULT_OK, intent);
		finish();
	}

	private class MyModelsAdapter extends YdBaseAdapter<G28ModelEntity> {

		public MyModelsAdapter(Context context) {
			super(context);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = mLayoutInflater.inflate(R.layout.listitem_g28_my_model, null);
			}
			G28ModelEntity entity = getItem(position);
			((TextView) convertView.findViewById(R.id.tv_name)).setText(entity.modelName);
			((TextView) convertView.findViewById(R.id.tv_sum_dou)).setText(StringUtil.splitNumber(entity.getSum()));
			return convertView;
		}
	}
}
