package com.lordator.kww.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lordator.kww.R;
import com.lordator.kww.common.util.StringUtil;
import com.lordator.kww.entity.GuaRecordEntity;

/**
 * 刮刮乐 中奖记录
 */
public class GuaRecordAdapter extends YdBaseAdapter<GuaRecordEntity> {

	public GuaRecordAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder = null;
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(R.layout.listitem_gua_record, null);
			holder = new Holder();
			holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			holder.tv_num = (TextView) convertView.findViewById(R.id.tv_num);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}

		GuaRecordEntity entity = getItem(position);
		holder.tv_title.setText(entity.title);
		holder.tv_time.setText(entity.createtime);
		holder.tv_num.setText(StringUtil.splitNumber(entity.num) + "闲蛋");

		return convertView;
	}

	private class Holder {
		private TextView tv_title;
		private TextView tv_time;
		private TextView tv_num;
	}

}
