package com.lordator.kww.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lordator.kww.R;
import com.lordator.kww.common.util.StringUtil;
import com.lordator.kww.entity.WandanListEntity;

/**
 * 玩蛋明细
 */
public class WandanListAdapter extends YdBaseAdapter<WandanListEntity> {

	public WandanListAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder = null;
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(R.layout.listitem_wandan_list, null);
			holder = new Holder();
			holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
			holder.tv_text = (TextView) convertView.findViewById(R.id.tv_text);
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			holder.tv_num = (TextView) convertView.findViewById(R.id.tv_num);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}

		WandanListEntity entity = getItem(position);
		holder.tv_title.setText(entity.title);
		holder.tv_text.setText(entity.comment);
		holder.tv_time.setText(entity.createtime);
		holder.tv_num.setText(StringUtil.splitNumber(entity.num));

		return convertView;
	}

	private class Holder {
		private TextView tv_title;
		private TextView tv_text;
		private TextView tv_time;
		private TextView tv_num;
	}

}
