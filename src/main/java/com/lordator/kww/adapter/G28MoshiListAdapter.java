package com.lordator.kww.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lordator.kww.R;
import com.lordator.kww.common.util.StringUtil;
import com.lordator.kww.entity.G28ModelEntity;
import com.lordator.kww.manager.GoToManager;

/**
 * 我的投注模式列表
 */
public class G28MoshiListAdapter extends YdBaseAdapter<G28ModelEntity> {

	private Activity mActivity;
	/** 待删除的模式 */
	private G28ModelEntity mDelEntity;

	public G28MoshiListAdapter(Activity activity, Context context) {
		super(context);
		mActivity = activity;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder = null;
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(R.layout.listitem_g28_moshilist, null);
			holder = new Holder();
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_sum_dou = (TextView) convertView.findViewById(R.id.tv_sum_dou);
			holder.tv_del = (TextView) convertView.findViewById(R.id.tv_del);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}

		final G28ModelEntity entity = getItem(position);
		holder.tv_name.setText(entity.modelName);
		holder.tv_sum_dou.setText(StringUtil.splitNumber(entity.getSum()));
		holder.tv_del.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 删除确认，结果回到activity的16407
				mDelEntity = entity;
				GoToManager.toAlert2Btns(mActivity, "提示", "确定要删除模式“" + entity.modelName + "”吗？", "取消", 0, "删除", 20486);
			}
		});

		return convertView;
	}

	public G28ModelEntity getDelEntity() {
		return mDelEntity;
	}

	private class Holder {
		private TextView tv_name;
		private TextView tv_sum_dou;
		private TextView tv_del;
	}

}
