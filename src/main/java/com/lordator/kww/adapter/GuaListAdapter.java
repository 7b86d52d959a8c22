package com.lordator.kww.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordator.kww.R;
import com.lordator.kww.common.util.SystemUtil;
import com.lordator.kww.entity.GuaListEntity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 刮刮乐 卡片种类
 */
public class GuaListAdapter extends YdBaseAdapter<GuaListEntity> {

	private Activity mActivity;
	private DisplayImageOptions mDisplayImageOptions;

	public GuaListAdapter(Activity activity, Context context) {
		super(context);
		mActivity = activity;
		mDisplayImageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
				.showImageOnLoading(R.drawable.loading_img01).showImageOnFail(R.drawable.loading_img01).build();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder = null;
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(R.layout.griditem_gua_list, null);
			holder = new Holder();
			holder.iv_img = (ImageView) convertView.findViewById(R.id.iv_img);
			holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
			holder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}

		GuaListEntity entity = getItem(position);
		// 两列，图片按原比例缩放
		int width = SystemUtil.getScreenWidthPx(mActivity) / 2;
		SystemUtil.setViewSizePx(mActivity, holder.iv_img, width, width * entity.height / entity.width);
		ImageLoader.getInstance().displayImage(entity.imgsrc, holder.iv_img, mDisplayImageOptions);
		holder.tv_title.setText(entity.title);
		holder.tv_price.setText(entity.price + "闲蛋");

		return convertView;
	}

	private class Holder {
		private ImageView iv_img;
		private TextView tv_title;
		private TextView tv_price;
	}

}
