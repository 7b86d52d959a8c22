package com.lordator.kww.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordator.kww.R;
import com.lordator.kww.common.util.StringUtil;
import com.lordator.kww.entity.WandanListEntity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

/**
 * 闲蛋明细 徒弟提成
 */
public class XiandanlistStudentAdapter extends YdBaseAdapter<WandanListEntity> {

	private DisplayImageOptions mDisplayImageOptions;

	public XiandanlistStudentAdapter(Context context) {
		super(context);
		mDisplayImageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
				.displayer(new RoundedBitmapDisplayer(100)).showImageOnFail(R.drawable.loading_img02).build();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder = null;
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(R.layout.listitem_xiandan_list_student, null);
			holder = new Holder();
			holder.iv_face = (ImageView) convertView.findViewById(R.id.iv_face);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			holder.tv_num = (TextView) convertView.findViewById(R.id.tv_num);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}

		WandanListEntity entity = getItem(position);
		ImageLoader.getInstance().displayImage(entity.photo, holder.iv_face, mDisplayImageOptions);
		holder.tv_name.setText(entity.nickname);
		holder.tv_time.setText(entity.createtime);
		holder.tv_num.setText(StringUtil.splitNumber(entity.num));

		return convertView;
	}

	private class Holder {
		private ImageView iv_face;
		private TextView tv_name;
		private TextView tv_time;
		private TextView tv_num;
	}

}
