/*
 * Binds FreshEntity rows to list items with a rounded avatar loaded by Universal Image Loader, a
 * VIP badge, a nickname, a present name, a relative time and an optional plus-count. The mode set
 * through setType decides whether rows react to taps. In TYPE_EXP mode every bound row opens
 * EarnV2Activity, while in the default TYPE_EXC mode no click listener is attached here. Call
 * setType before the list is drawn, since rows bound earlier keep whatever listener they got.
 */
package com.lordator.kww.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordator.kww.R;
import com.lordator.kww.activity.earn.EarnV2Activity;
import com.lordator.kww.common.util.StringUtil;
import com.lordator.kww.common.util.YdTimeUtil;
import com.lordator.kww.entity.FreshEntity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

/**
 * 新鲜事
 */
public class FreshAdapter extends YdBaseAdapter<FreshEntity> {
	
	private Context mContext;
	private DisplayImageOptions mDisplayImageOptions;
	
	/**
	 * Mode values compared against mType in getView; only TYPE_EXP changes behaviour.
	 */
	public static int TYPE_EXC = 0;
	public static int TYPE_EXP = 1;
	
	private int mType = TYPE_EXC;

	public FreshAdapter(Context context) {
		super(context);
		mContext = context;
		// Avatars are cached in memory and on disk, drawn with rounded corners of radius 100
		// pixels, and fall back to loading_img02 when loading fails.
		mDisplayImageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
				.displayer(new RoundedBitmapDisplayer(100))
				.showImageOnFail(R.drawable.loading_img02)
				.build();
	}
	
	public void setType(int type) {
		mType = type;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder = null;
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(R.layout.listitem_fresh, null);
			
			holder = new Holder();
			holder.ivIcon = (ImageView) convertView.findViewById(R.id.iv_icon);
			holder.ivVip = (ImageView) convertView.findViewById(R.id.iv_vip);
			holder.iv_dan = (ImageView) convertView.findViewById(R.id.iv_dan);
			holder.tv_num = (TextView) convertView.findViewById(R.id.tv_num);
			holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tvTip = (TextView) convertView.findViewById(R.id.tv_tip);
			holder.tvTime = (TextView) convertView.findViewById(R.id.tv_time);
			
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		
		
		FreshEntity entity = getItem(position);
		// A null item leaves the row's views as they were and skips straight to the click setup.
		if (null != entity) {
			holder.tvName.setText(entity.nickname);
			holder.tvTip.setText(entity.presentname);
			holder.ivVip.setImageResource(StringUtil.getVipDrawid(mContext, entity.vip, entity.svip));
			ImageLoader.getInstance().displayImage(entity.photo, holder.ivIcon, mDisplayImageOptions);

			// An empty or null createtime leaves the time text untouched.
			if (!TextUtils.isEmpty(entity.createtime)) {
				holder.tvTime.setText(YdTimeUtil.makeBefore(entity.createtime));
			}
			

			// A positive num shows the count icon and text, for example "+" followed by
			// splitNumber's formatting of num. Zero or a negative num hides both.
			if (entity.num > 0) {
				holder.tv_num.setVisibility(View.VISIBLE);
				holder.iv_dan.setVisibility(View.VISIBLE);
				holder.tv_num.setText("+" + StringUtil.splitNumber(entity.num));
			} else {
				holder.tv_num.setVisibility(View.GONE);
				holder.iv_dan.setVisibility(View.GONE);
			}
			
		}
		
		if(mType == TYPE_EXP) {
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext,EarnV2Activity.class);
					mContext.startActivity(intent);
				}
			});
		}
		
		return convertView;
	}
	
	private class Holder {
		private ImageView ivIcon;
		private ImageView ivVip;
		private ImageView iv_dan;
		private TextView tv_num;
		private TextView tvName;
		private TextView tvTip;
		private TextView tvTime;
	}
	
}
