/*
 * Fills rows of the offer-wall list, where position 0 is always a fixed banner and every later
 * position shows one data item. The banner image comes from a fixed address, is sized to the full
 * screen width at a 640:95 ratio, and opens a help screen when tapped. Data rows show a rounded
 * icon, the title, the tips text and the reward converted to yuan. Both kinds of row share one
 * layout and one Holder, so each bind toggles which half of the layout is visible.
 */
package com.lordator.kww.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordator.kww.R;
import com.lordator.kww.common.util.SystemUtil;
import com.lordator.kww.entity.WallEntity;
import com.lordator.kww.manager.GoToManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

public class EarnWallAdapter extends YdBaseAdapter<WallEntity> {

	private Context mContext;
	private Activity mActivity;
	private DisplayImageOptions mDisplayImageOptions;
	private DisplayImageOptions mDisplayImageOptions2;

	public EarnWallAdapter(Context context, Activity activity) {
		super(context);
		mContext = context;
		mActivity = activity;
		// The first options round icon corners with radius 20 and are used for data rows. The
		// second, without rounding, are used only for the banner.
		mDisplayImageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).displayer(new RoundedBitmapDisplayer(20))
				.showImageOnLoading(R.drawable.loading_img01).showImageOnFail(R.drawable.loading_img01).build();
		mDisplayImageOptions2 = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).showImageOnLoading(R.drawable.loading_img01)
				.showImageOnFail(R.drawable.loading_img01).build();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		Holder holder = null;
		if (convertView == null) {
			holder = new Holder();
			convertView = mLayoutInflater.inflate(R.layout.listitem_earn_wall, null);

			holder.iv_banner = (ImageView) convertView.findViewById(R.id.iv_banner);
			holder.iv_icon = (ImageView) convertView.findViewById(R.id.iv_icon);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_tip = (TextView) convertView.findViewById(R.id.tv_tip);
			holder.tv_wandan = (TextView) convertView.findViewById(R.id.tv_wandan);
			holder.ll_tips = (LinearLayout) convertView.findViewById(R.id.ll_tips);
			holder.ll_data = (LinearLayout) convertView.findViewById(R.id.ll_data);

			convertView.setTag(holder);
		}

		else {
			holder = (Holder) convertView.getTag();
		}

		// 第一行显示横幅
		if (position == 0) {
			holder.ll_tips.setVisibility(View.VISIBLE);
			holder.ll_data.setVisibility(View.GONE);

			ImageLoader.getInstance().displayImage("http://img.appvendor.example/app/jfqbanner.jpg", holder.iv_banner, mDisplayImageOptions2);
			// The height keeps a 640:95 ratio, computed in integer pixels. For example, a 1080 px
			// wide screen gives 1080*95/640 = 160 px.
			int width = SystemUtil.getScreenWidthPx(mActivity);
			int height = width * 95 / 640;
			SystemUtil.setViewSizePx(mActivity, holder.iv_banner, width, height);
			// The listener is set again each time row 0 is bound. It opens the help screen titled
			// "每日福利", passing 0 and a fixed page address.
			holder.iv_banner.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					GoToManager.toHelp(mActivity, "每日福利", 0, "http://api.appvendor.example/mobile/ExpRewardDay.aspx?title=每日福利&tobrowser=0");

				}
			});

		} else {
			// Data rows hide the banner half, but the banner's click listener stays attached to
			// the hidden view.
			holder.ll_tips.setVisibility(View.GONE);
			holder.ll_data.setVisibility(View.VISIBLE);
			WallEntity item = getItem(position);

			ImageLoader.getInstance().displayImage(item.imgsrc, holder.iv_icon, mDisplayImageOptions);
			holder.tv_name.setText(item.title);
			holder.tv_tip.setText(item.tips);
			// The reward is divided by 10000 to show yuan. Whether the result keeps fractions
			// depends on the declared type of rewardall, unlike EarnExpAdapter, which forces
			// floating-point division.
			holder.tv_wandan.setText("+" + item.rewardall / 10000 + "元");
		}

		return convertView;
	}

	private class Holder {
		private ImageView iv_banner;
		private ImageView iv_icon;
		private TextView tv_name;
		private TextView tv_tip;
		private TextView tv_wandan;
		private LinearLayout ll_tips;
		private LinearLayout ll_data;
	}

}
