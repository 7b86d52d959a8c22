package com.lordator.kww.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lordator.kww.R;
import com.lordator.kww.common.util.StringUtil;
import com.lordator.kww.entity.GradeListEntity;

/**
 * 各级徒弟的提成和人数
 */
public class GradeListAdapter extends YdBaseAdapter<GradeListEntity> {

	public GradeListAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder = null;
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(R.layout.griditem_grade, null);
			holder = new Holder();
			holder.tv_grade_n = (TextView) convertView.findViewById(R.id.tv_grade_n);
			holder.tv_num = (TextView) convertView.findViewById(R.id.tv_num);
			holder.tv_count = (TextView) convertView.findViewById(R.id.tv_count);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}

		GradeListEntity entity = getItem(position);
		holder.tv_grade_n.setText(StringUtil.makeChsNum(entity.rn) + "级徒弟");
		holder.tv_num.setText(entity.num + "%");
		holder.tv_count.setText(entity.recomuser + "人");

		return convertView;
	}

	private class Holder {
		private TextView tv_grade_n;
		private TextView tv_num;
		private TextView tv_count;
	}

}
