/*
 * Shows FuliEntity rows with a remote image, a title and a selection marker driven by each
 * entity's isSelected flag. clearChoise resets that flag across all loaded entries.
 */
package com.lordator.kww.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordator.kww.R;
import com.lordator.kww.entity.FuliEntity;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 福利活动
 */
public class FuliAdapter extends YdBaseAdapter<FuliEntity> {
	
	private Context mContext;

	public FuliAdapter(Context context) {
		super(context);
		mContext = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		Holder holder = null;
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(R.layout.listitem_fuli, null);
			
			holder = new Holder();
			holder.ivIcon = (ImageView) convertView.findViewById(R.id.iv_icon);
			holder.ivSel = (ImageView) convertView.findViewById(R.id.iv_sel);
			holder.tv_limit = (TextView) convertView.findViewById(R.id.tv_limit);

			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		
		FuliEntity data = getItem(position);
		holder.tv_limit.setText(data.title);

		ImageLoader.getInstance().displayImage(data.imgsrc, holder.ivIcon);

		// Selection state comes from the entity, so a recycled row always reflects the item it now
		// shows.
		holder.ivSel.setSelected(data.isSelected);
		
		return convertView;
	}

	/**
	 * Only changes the data. The rows show the cleared state once the list is redrawn, for example
	 * after notifyDataSetChanged.
	 */
	public void clearChoise() {
		for(FuliEntity data : mDatas) {
			data.isSelected = false;
		}
	}
	
	
	private class Holder {
		private ImageView ivIcon;
		private ImageView ivSel;
		private TextView tv_limit;
	}
	
}
