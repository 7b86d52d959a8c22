package com.lordator.kww.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lordator.kww.R;
import com.lordator.kww.entity.G28RateEntity;

/**
 * 投注倍数
 */
public class G28RateAdapter extends YdBaseAdapter<G28RateEntity> {

	public G28RateAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder = null;
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(R.layout.griditem_g28_rate, null);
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
