/*
 * Binds G28ModelNumEntity rows for editing a bet mode; each row shows the number's image for the
 * current game type, its amount and four rate buttons. Taps never change the entity here and are
 * forwarded to the G28ModelRateListner instead. Editing is reported by row position with the
 * current amount, and rate changes by the entity's num with a factor of 0.5, 2, 5 or 10. Every
 * listener is set again on each bind so recycled rows report the entity they now show, and each
 * call is skipped when no listener was given.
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
import com.lordator.kww.entity.G28ModelNumEntity;
import com.lordator.kww.listner.G28ModelRateListner;
import com.lordator.kww.manager.G28Manager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class G28ModelNumAdapter extends YdBaseAdapter<G28ModelNumEntity>
		implements Constant {
	private Context mContext;
	private G28ModelRateListner mG28ModelRateListner = null;
	private DisplayImageOptions mDisplayImageOptions;
	/**
	 * Game type used with each entity's num to build its image URL. It defaults to 1, but the
	 * constructor always overwrites it.
	 */
	private int mGType = 1;

	public G28ModelNumAdapter(Context context,
			G28ModelRateListner g28ModelRateListner, int gtype) {
		super(context);
		mContext = context;
		mG28ModelRateListner = g28ModelRateListner;
		mGType = gtype;
		mDisplayImageOptions = new DisplayImageOptions.Builder()
				.cacheInMemory(true).cacheOnDisk(true)
				.showImageOnFail(R.drawable.loading_img02).build();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Holder holder = null;
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(
					R.layout.listitem_g28_mode_num, null);

			holder = new Holder();

			holder.iv_icon = (ImageView) convertView
					.findViewById(R.id.iv_icon);
			holder.et_value = (EditText) convertView.findViewById(R.id.et_value);
			holder.tv_half = (TextView) convertView.findViewById(R.id.tv_half);
			holder.tv_rate2 = (TextView) convertView.findViewById(R.id.tv_rate2);
			holder.tv_rate5 = (TextView) convertView.findViewById(R.id.tv_rate5);
			holder.tv_rate10 = (TextView) convertView.findViewById(R.id.tv_rate10);
			holder.iv_select = (ImageView) convertView
					.findViewById(R.id.iv_select);

			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		final G28ModelNumEntity entity = getItem(position);
		// A negative num skips the network load and shows the local placeholder.
		if (entity.num < 0) {
			holder.iv_icon.setImageResource(R.drawable.loading_img02);
		} else {
			ImageLoader.getInstance().displayImage(
					G28Manager.getImgUrlByType(mGType, entity.num),
					holder.iv_icon, mDisplayImageOptions);
		}
		// A zero amount shows an empty field. Any other value, including a negative one, is
		// printed as is.
		holder.et_value.setText(entity.dou == 0 ? "" : entity.dou + "");
		
		holder.et_value.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mG28ModelRateListner != null) {
					mG28ModelRateListner.toEdit(position, entity.dou);
				}
			}
		});

		// Rate buttons identify the row by num rather than position. For example, halving the row
		// whose num is 7 calls changeRateTo(7, 0.5f).
		holder.tv_half.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mG28ModelRateListner != null) {
					mG28ModelRateListner.changeRateTo(entity.num, 0.5f);
				}
			}
		});
		holder.tv_rate2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mG28ModelRateListner != null) {
					mG28ModelRateListner.changeRateTo(entity.num, 2f);
				}
			}
		});
		holder.tv_rate5.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mG28ModelRateListner != null) {
					mG28ModelRateListner.changeRateTo(entity.num, 5f);
				}
			}
		});
		holder.tv_rate10.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mG28ModelRateListner != null) {
					mG28ModelRateListner.changeRateTo(entity.num, 10f);
				}
			}
		});

		// The marker is on only for a positive amount, so zero and negative amounts both show it
		// unselected.
		holder.iv_select.setSelected(entity.dou > 0);

		return convertView;
	}

	private class Holder {
		private ImageView iv_icon;
		private ImageView iv_select;
		private TextView tv_half;
		private TextView tv_rate2;
		private TextView tv_rate5;
		private TextView tv_rate10;
		private EditText et_value;
	}

}
