package com.lordator.kww.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lordator.kww.R;
import com.lordator.kww.entity.G28WayEntity;

/**
 * 投注方式
 */
public class G28WayAdapter extends YdBaseAdapter<G28WayEntity> {

	public G28WayAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder = null;
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(R.layout.griditem_g28_way, null);
			holder = new Holder();
			holder.tv_text = (TextView) convertView.findViewById(R.id.tv_text);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		holder.tv_text.setText(getItem(position).text);
		return convertView;
	}

	private class Holder {
		private TextView tv_text;
	}

}
