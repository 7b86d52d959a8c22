/*
 * Lists RedStudentListEntity entries, one per row, with a rounded photo, the nickname and creation
 * time joined on one line, and a two-part amount text whose second part is colored. Views are
 * cached in a Holder on the row tag, and a null item leaves the row's views untouched.
 */
package com.lordator.kww.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordator.kww.R;
import com.lordator.kww.common.util.StringUtil;
import com.lordator.kww.entity.RedStudentListEntity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

public class RedStudentListAdapter extends YdBaseAdapter<RedStudentListEntity> {

	/**
	 * Rounded with radius 100, and falls back to a different drawable than the other lists when
	 * the photo fails to load.
	 */
	private DisplayImageOptions mDisplayImageOptions;

	public RedStudentListAdapter(Context context) {
		super(context);
		mDisplayImageOptions = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.displayer(new RoundedBitmapDisplayer(100))
				.showImageOnFail(R.drawable.loading_img02)
				.build();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(R.layout.listitem_student_red,null);

			holder = new Holder();
			holder.iv_face = (ImageView) convertView.findViewById(R.id.iv_face);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_value = (TextView) convertView
					.findViewById(R.id.tv_value);

			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();

		}
		RedStudentListEntity entity = getItem(position);
		if (entity != null) {
			String username = entity.nickname +" "+entity.createtime;
			
			holder.tv_name.setText(username);
			
			String num1 = "拆到"+entity.num1+"元，";
			String num2 = "分你"+entity.num2+"元";
			String contentNum = (num1+num2).toString();
			
			// Highlight the second part of the text
			SpannableString content= StringUtil.changeColor(contentNum, num1.length(), (num1+num2).length(), "#f54706");
			holder.tv_value.setText(content);
			
			ImageLoader.getInstance().displayImage(entity.photo, holder.iv_face,mDisplayImageOptions);
		}
		
			
		return convertView;
	}

	private class Holder {
		private ImageView iv_face;
		private TextView tv_name;
		private TextView tv_value;
	}
}
