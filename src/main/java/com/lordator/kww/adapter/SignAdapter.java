package com.lordator.kww.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordator.kww.R;
import com.lordator.kww.common.util.StringUtil;
import com.lordator.kww.entity.SignEntity;

/**
 * 签到日历
 */
public class SignAdapter extends YdBaseAdapter<SignEntity> {

	public SignAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder = null;
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(R.layout.griditem_sign, null);
			holder = new Holder();
			holder.tv_day = (TextView) convertView.findViewById(R.id.tv_day);
			holder.tv_num = (TextView) convertView.findViewById(R.id.tv_num);
			holder.iv_sign_ok = (ImageView) convertView.findViewById(R.id.iv_sign_ok);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}

		SignEntity entity = getItem(position);
		if (entity.isEmpty == 1) {
			// 月初前的空白格
			holder.tv_day.setText("");
			holder.tv_num.setText("");
			holder.iv_sign_ok.setVisibility(View.GONE);
		} else {
			holder.tv_day.setText(entity.day + "");
			// 已签的显示得到的，未过的显示可得的
			if (entity.addday > 0) {
				holder.tv_num.setText(StringUtil.splitNumber(entity.reward0));
			} else if (entity.exceedday == 0) {
				holder.tv_num.setText(StringUtil.splitNumber(entity.reward));
			} else {
				holder.tv_num.setText("");
			}
			holder.iv_sign_ok.setVisibility(entity.addday > 0 ? View.VISIBLE : View.GONE);
		}

		return convertView;
	}

	private class Holder {
		private TextView tv_day;
		private TextView tv_num;
		private ImageView iv_sign_ok;
	}

}
