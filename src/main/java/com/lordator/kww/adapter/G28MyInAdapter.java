package com.lordator.kww.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordator.kww.R;
import com.lordator.kww.common.util.StringUtil;
import com.lordator.kww.entity.G28MyInEntity;
import com.lordator.kww.manager.G28Manager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 本期我的投注
 */
public class G28MyInAdapter extends YdBaseAdapter<G28MyInEntity> {

	private DisplayImageOptions mDisplayImageOptions;
	private int mGType = 1;

	public G28MyInAdapter(Context context, int gtype) {
		super(context);
		mGType = gtype;
		mDisplayImageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
				.showImageOnFail(R.drawable.loading_img02).build();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder = null;
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(R.layout.listitem_g28_myin, null);
			holder = new Holder();
			holder.iv_icon = (ImageView) convertView.findViewById(R.id.iv_icon);
			holder.tv_rate = (TextView) convertView.findViewById(R.id.tv_rate);
			holder.tv_in = (TextView) convertView.findViewById(R.id.tv_in);
			holder.tv_out = (TextView) convertView.findViewById(R.id.tv_out);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}

		G28MyInEntity entity = getItem(position);
		ImageLoader.getInstance().displayImage(G28Manager.getImgUrlByType(mGType, entity.num), holder.iv_icon, mDisplayImageOptions);
		holder.tv_rate.setText(entity.rate + "");
		holder.tv_in.setText(StringUtil.splitNumber(entity.in));
		holder.tv_out.setText(StringUtil.splitNumber(entity.out));

		return convertView;
	}

	private class Holder {
		private ImageView iv_icon;
		private TextView tv_rate;
		private TextView tv_in;
		private TextView tv_out;
	}

}
