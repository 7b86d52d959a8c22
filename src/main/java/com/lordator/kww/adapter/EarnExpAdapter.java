/*
 * Fills rows of the earn list. Each item either shows a tips layout or a data layout, chosen by
 * whether its title is empty. A data row shows a rounded icon, the title, the tips text, the
 * reward converted to yuan, and a recharge-rebate percentage when there is one. Rows are recycled
 * through a Holder in the view tag, so each bind sets both layouts' visibility and the rebate
 * label's visibility.
 */
package com.lordator.kww.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordator.kww.R;
import com.lordator.kww.entity.ExpEntity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

public class EarnExpAdapter extends YdBaseAdapter<ExpEntity> {

	private DisplayImageOptions mDisplayImageOptions;
	private Context mContext;

	public EarnExpAdapter(Context context) {
		super(context);
		mContext = context;
		// The icon corners are rounded with radius 20, and the same drawable shows while an image
		// loads and when it fails.
		mDisplayImageOptions = new DisplayImageOptions.Builder()
				.cacheInMemory(true).cacheOnDisk(true)
				.displayer(new RoundedBitmapDisplayer(20))
				.showImageOnLoading(R.drawable.loading_img01)
				.showImageOnFail(R.drawable.loading_img01).build();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder = null;
		if (convertView == null) {
			holder = new Holder();
			convertView = mLayoutInflater.inflate(R.layout.listitem_earn_exp,
					null);

			holder.iv_icon = (ImageView) convertView.findViewById(R.id.iv_icon);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_tip = (TextView) convertView.findViewById(R.id.tv_tip);
			holder.tv_wandan = (TextView) convertView
					.findViewById(R.id.tv_wandan);
			holder.tv_charge_back = (TextView) convertView
					.findViewById(R.id.tv_charge_back);
			holder.ll_tips = (LinearLayout) convertView
					.findViewById(R.id.ll_tips);
			holder.ll_data = (LinearLayout) convertView
					.findViewById(R.id.ll_data);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		ExpEntity item = getItem(position);
		// A null or empty title marks a tips row. Only the layouts are toggled, so the data views
		// keep their old contents while hidden.
		if (TextUtils.isEmpty(item.title)) {
			holder.ll_tips.setVisibility(View.VISIBLE);
			holder.ll_data.setVisibility(View.GONE);
		} else {
			holder.ll_tips.setVisibility(View.GONE);
			holder.ll_data.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().displayImage(item.imgsrc, holder.iv_icon,
					mDisplayImageOptions);
			holder.tv_name.setText(item.title);
			holder.tv_tip.setText(item.tips);
			// Multiplying by 1.0 forces floating-point division, so fractional yuan are kept. For
			// example, rewardall 15000 gives 1.5 and shows "+1.5元", while 10000 shows "+1.0元".
			holder.tv_wandan.setText("+" + (item.rewardall * 1.0 / 10000)
					+ "元");
			// The rebate label appears only for a positive value, shown as a percentage. It is
			// hidden otherwise, so recycled rows do not carry an old rebate.
			if (item.ReChargeback > 0) {
				holder.tv_charge_back.setVisibility(View.VISIBLE);
				holder.tv_charge_back.setText("充值返利" + item.ReChargeback + "%");
			} else {
				holder.tv_charge_back.setVisibility(View.GONE);
			}
		}

		return convertView;
	}

	private class Holder {
		private ImageView iv_icon;
		private TextView tv_name;
		private TextView tv_tip;
		private TextView tv_wandan;
		private TextView tv_charge_back;
		private LinearLayout ll_tips;
		private LinearLayout ll_data;
	}

}
