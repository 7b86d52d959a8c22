package com.lordator.kww.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordator.kww.R;
import com.lordator.kww.common.util.SystemUtil;
import com.lordator.kww.entity.MainEntity;

/**
 * 首页功能入口
 */
public class MainAdapter extends YdBaseAdapter<MainEntity> {

	public MainAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder = null;
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(R.layout.griditem_main, null);
			holder = new Holder();
			holder.iv_icon = (ImageView) convertView.findViewById(R.id.iv_icon);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_tip = (TextView) convertView.findViewById(R.id.tv_tip);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}

		MainEntity entity = getItem(position);
		// 空的格子只是补位
		if (TextUtils.isEmpty(entity.icon)) {
			holder.iv_icon.setImageDrawable(null);
		} else {
			holder.iv_icon.setImageResource(SystemUtil.getDrawableIndex(mContext, entity.icon));
		}
		holder.tv_name.setText(entity.name);
		holder.tv_tip.setText(entity.tip);
		holder.tv_tip.setVisibility(TextUtils.isEmpty(entity.tip) ? View.GONE : View.VISIBLE);

		return convertView;
	}

	private class Holder {
		private ImageView iv_icon;
		private TextView tv_name;
		private TextView tv_tip;
	}

}
