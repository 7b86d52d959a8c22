package com.lordator.kww.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordator.kww.R;
import com.lordator.kww.common.util.StringUtil;
import com.lordator.kww.entity.SortListEntity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

/**
 * 排行榜
 */
public class SortListAdapter extends YdBaseAdapter<SortListEntity> {

	private DisplayImageOptions mDisplayImageOptions;
	/** 1 收入榜 2 收徒榜 3 提成榜 */
	private int mType = 0;

	public SortListAdapter(Context context) {
		this(context, 0);
	}

	public SortListAdapter(Context context, int type) {
		super(context);
		mType = type;
		mDisplayImageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
				.displayer(new RoundedBitmapDisplayer(100)).showImageOnFail(R.drawable.loading_img02).build();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder = null;
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(R.layout.listitem_sort, null);
			holder = new Holder();
			holder.tv_index = (TextView) convertView.findViewById(R.id.tv_index);
			holder.iv_face = (ImageView) convertView.findViewById(R.id.iv_face);
			holder.iv_vip = (ImageView) convertView.findViewById(R.id.iv_vip);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_num = (TextView) convertView.findViewById(R.id.tv_num);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}

		SortListEntity entity = getItem(position);
		holder.tv_index.setText((position + 1) + "");
		ImageLoader.getInstance().displayImage(entity.photo, holder.iv_face, mDisplayImageOptions);
		holder.iv_vip.setImageResource(StringUtil.getVipDrawid(mContext, entity.vip, entity.svip));
		holder.tv_name.setText(entity.nickname);
		switch (mType) {
		case 1:
		case 3:
			holder.tv_num.setText(entity.num + "元");
			break;
		case 2:
			holder.tv_num.setText((int) entity.num + "人");
			break;
		default:
			holder.tv_num.setText(StringUtil.splitNumber((long) entity.num));
			break;
		}

		return convertView;
	}

	private class Holder {
		private TextView tv_index;
		private ImageView iv_face;
		private ImageView iv_vip;
		private TextView tv_name;
		private TextView tv_num;
	}

}
