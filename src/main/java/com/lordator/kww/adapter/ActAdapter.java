/*
 * Shows a list of advertisement images, one per row, each loaded from the item's image address
 * into a single ImageView. The row width is the screen width in dp, read once in the constructor.
 * Each row's height is scaled to keep the item's own width-to-height ratio. Rows reuse recycled
 * views through a Holder stored as the view's tag.
 */
package com.lordator.kww.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lordator.kww.R;
import com.lordator.kww.common.util.SystemUtil;
import com.lordator.kww.entity.AdvEntity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ActAdapter extends YdBaseAdapter<AdvEntity> {

	private Context mContext;
	private Activity mActivity;
	private DisplayImageOptions mDisplayImageOptions;
	private int width;
	private int height;

	public ActAdapter(Context context, Activity activity) {
		super(context);
		mContext = context;
		mActivity = activity;
		// Loaded images are cached in memory and on disk, and a failed load shows the
		// loading_img01 drawable.
		mDisplayImageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).showImageOnFail(R.drawable.loading_img01).build();
		width = SystemUtil.getScreenWidthDp(mActivity);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		Holder holder = null;
		if (convertView == null) {
			holder = new Holder();
			convertView = mLayoutInflater.inflate(R.layout.listitem_act, null);

			holder.ivIcon = (ImageView) convertView.findViewById(R.id.iv_icon);

			convertView.setTag(holder);
		}

		else {
			holder = (Holder) convertView.getTag();
		}

		// The image request goes out before sizing, so the view is resized in place while the
		// image loads.
		AdvEntity item = getItem(position);
		
		ImageLoader.getInstance().displayImage(item.imgsrc, holder.ivIcon, mDisplayImageOptions);
		
		// When the item width is zero or negative, the division is skipped and the view keeps the
		// size it already had. Multiplying before dividing keeps integer precision. For example, a
		// 360 dp screen and a 720 by 300 item give 360*300/720 = 150 dp.
		if(item.width>0){
			
			height=width*item.height/item.width;
			SystemUtil.setViewSizeDp(mActivity, holder.ivIcon, width, height);
		}
		return convertView;
	}

	private class Holder {
		private ImageView ivIcon;
	}

}
