/*
 * Fills rows of the earn list with a rounded face image, a title, tips text, and two badge icons
 * shown only when the item's hot or newad value is positive. Rows are recycled through a Holder in
 * the view tag.
 */
package com.lordator.kww.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordator.kww.R;
import com.lordator.kww.entity.EarnV2Entity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

/**
 * 赚蛋气 适配器
 * 
 */
public class EarnV2Adapter extends YdBaseAdapter<EarnV2Entity> {
	private DisplayImageOptions mDisplayImageOptions;

	public EarnV2Adapter(Context context) {
		super(context);
		// Corners are rounded with radius 10, and a failed load shows loading_img01. No loading
		// placeholder is set here, unlike the other earn adapters.
		mDisplayImageOptions = new DisplayImageOptions.Builder()
				.cacheInMemory(true).cacheOnDisk(true)
				.displayer(new RoundedBitmapDisplayer(10))
				.showImageOnFail(R.drawable.loading_img01).build();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder = null;
		if (convertView == null) {
			holder = new Holder();
			convertView = mLayoutInflater.inflate(R.layout.listitem_earn_v2,
					null);

			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_tip = (TextView) convertView.findViewById(R.id.tv_tip);
			holder.iv_face = (ImageView) convertView.findViewById(R.id.iv_face);
			holder.iv_hot = (ImageView) convertView.findViewById(R.id.iv_hot);
			holder.iv_yuan = (ImageView) convertView.findViewById(R.id.iv_yuan);
			convertView.setTag(holder);
		}

		else {
			holder = (Holder) convertView.getTag();
		}

		EarnV2Entity item = getItem(position);
		// A null item skips binding entirely, so a recycled row keeps showing the previous item's
		// image, texts and badges.
		if (item != null) {

			ImageLoader.getInstance().displayImage(item.imgsrc, holder.iv_face,
					mDisplayImageOptions);
			holder.tv_name.setText(item.title);
			holder.tv_tip.setText(item.tips);
			// Both badges are set to VISIBLE or GONE on every bind, so a zero or negative value
			// hides a badge left from an earlier item.
			holder.iv_hot.setVisibility(item.hot > 0 ? View.VISIBLE : View.GONE);
			holder.iv_yuan.setVisibility(item.newad > 0 ? View.VISIBLE : View.GONE);
		}
		return convertView;

	}

	private class Holder {
		private TextView tv_name;
		private TextView tv_tip;
		private ImageView iv_face;
		private ImageView iv_hot;
		private ImageView iv_yuan;
	}
}
