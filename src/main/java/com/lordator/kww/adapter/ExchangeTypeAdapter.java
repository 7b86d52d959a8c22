/*
 * Binds ExchangeTypeEntity rows to list items showing a name, a tip, an icon and an optional hot
 * badge. Inflated rows are reused through a holder kept in the view's tag.
 */
package com.lordator.kww.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordator.kww.R;
import com.lordator.kww.common.util.SystemUtil;
import com.lordator.kww.entity.ExchangeTypeEntity;

/**
 * 礼物商城
 */
public class ExchangeTypeAdapter extends YdBaseAdapter<ExchangeTypeEntity> {
	
	/**
	 * Kept for the SystemUtil lookup, which turns the entity's icon value into a drawable id.
	 */
	private Context mContext;

	public ExchangeTypeAdapter(Context context) {
		super(context);
		mContext = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		Holder holder = null;
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(R.layout.listitem_exchange_type, null);
			
			holder = new Holder();
			holder.ivIcon = (ImageView) convertView.findViewById(R.id.iv_icon);
			holder.ivHot = (ImageView) convertView.findViewById(R.id.iv_hot);
			holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tvTip = (TextView) convertView.findViewById(R.id.tv_tip);
			
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		
		ExchangeTypeEntity data = getItem(position);
		holder.tvName.setText(data.name);
		holder.tvTip.setText(data.tip);
		holder.ivIcon.setImageResource(SystemUtil.getDrawableIndex(mContext, data.icon));
		// Only hot == 1 shows the badge. Any other value hides it, which also resets a recycled
		// row that showed it before.
		if (data.hot == 1) {
			holder.ivHot.setVisibility(View.VISIBLE);
		} else {
			holder.ivHot.setVisibility(View.GONE);
		}
		
		return convertView;
	}
	
	private class Holder {
		private ImageView ivIcon;
		private ImageView ivHot;
		private TextView tvName;
		private TextView tvTip;
	}
	
}
