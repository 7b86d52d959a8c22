/*
 * Binds G28BetNumEntity rows for placing bets per number. Each row shows an image fetched for the
 * game type and number, the amount entered so far, the rate rounded to two places and the amount
 * already placed. A tap on the amount field reports the row position and current amount to the
 * G28ModelRateListner. The row's selected marker is on whenever the entered amount is positive.
 */
package com.lordator.kww.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordator.kww.R;
import com.lordator.kww.common.Constant;
import com.lordator.kww.common.util.StringUtil;
import com.lordator.kww.entity.G28BetNumEntity;
import com.lordator.kww.listner.G28ModelRateListner;
import com.lordator.kww.manager.G28Manager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class G28BetNumAdapter extends YdBaseAdapter<G28BetNumEntity> implements
		Constant {

	
    private G28ModelRateListner mListner;
    private DisplayImageOptions mDisplayImageOptions;
    /**
     * Game type passed to G28Manager, together with each number, to build that number's image URL.
     */
    private int mGType = 1;
	
	public G28BetNumAdapter(Context context, G28ModelRateListner listner, int gtype) {
		super(context);
		mListner = listner;
		mGType = gtype;
		mDisplayImageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
				.showImageOnFail(R.drawable.loading_img02)
				.build();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Holder holder = null;
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(R.layout.listitem_g28_bet_num, null);
			holder = new Holder();
			
			holder.iv_icon = (ImageView) convertView.findViewById(R.id.iv_icon);
			holder.iv_select = (ImageView) convertView.findViewById(R.id.iv_select);
			holder.et_value = (EditText) convertView.findViewById(R.id.et_value);
			holder.tv_rate = (TextView) convertView.findViewById(R.id.tv_rate);
			holder.tv_already = (TextView) convertView.findViewById(R.id.tv_already);
			
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		
		final G28BetNumEntity entity =  getItem(position);
		// A negative num shows the local placeholder instead of requesting an image.
		if(entity.num < 0) {
			holder.iv_icon.setImageResource(R.drawable.loading_img02);
		}else {
			ImageLoader.getInstance().displayImage(G28Manager.getImgUrlByType(mGType, entity.num), holder.iv_icon, mDisplayImageOptions);
		}
		
		// Zero or negative amounts show an empty field rather than 0.
		holder.et_value.setText(entity.addDou > 0 ? entity.addDou + "" : "");
		// Rounds to two decimals. A rate of 2.567 gives 256.7, rounds to 257, then becomes 2.57,
		// while a whole rate such as 2 prints as 2.0.
		holder.tv_rate.setText((int) Math.round(entity.rate * 100.0) / 100.0 + "");
		holder.tv_already.setText(StringUtil.splitNumber(entity.oldDou));
		// Set again on each call so the captured position and entity match the row currently
		// shown.
		holder.et_value.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(mListner != null) {
					mListner.toEdit(position, entity.addDou);
				}
			}
		});
		
		holder.iv_select.setSelected(entity.addDou > 0);
		
		return convertView;
	}
	
	
	private class Holder {
		private ImageView iv_icon;
		private ImageView iv_select;
		private TextView tv_rate;
		private TextView tv_already;
		private EditText et_value;
	}
	
}
