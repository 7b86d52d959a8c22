/*
 * Fills a grid of buttons, each labelled with the number of its G28InputNumEntity, reusing cells
 * through a holder kept in the view's tag.
 */
package com.lordator.kww.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lordator.kww.R;
import com.lordator.kww.entity.G28InputNumEntity;

public class G28InputNumAdapter extends YdBaseAdapter<G28InputNumEntity> {

	public G28InputNumAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder = null;
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(R.layout.griditem_g28_input_num, null);
			holder = new Holder();
			
			holder.tv_btn = (TextView) convertView.findViewById(R.id.tv_btn);
			
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		
		G28InputNumEntity entity = getItem(position);
		// Concatenating with an empty string makes setText take the number as text rather than as
		// a resource id.
		holder.tv_btn.setText(entity.num + "");
		
		return convertView;
	}
	
	
	private class Holder {
		private TextView tv_btn;
	}
	
}
