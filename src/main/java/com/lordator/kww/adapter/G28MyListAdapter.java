package com.lordator.kww.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordator.kww.R;
import com.lordator.kww.common.util.StringUtil;
import com.lordator.kww.common.util.YdTimeUtil;
import com.lordator.kww.entity.G28MyListEntity;
import com.lordator.kww.manager.G28Manager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 我的竞猜记录
 */
public class G28MyListAdapter extends YdBaseAdapter<G28MyListEntity> {

	private DisplayImageOptions mDisplayImageOptions;
	private int mGType = 1;

	public G28MyListAdapter(Context context, int gtype) {
		super(context);
		mGType = gtype;
		mDisplayImageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
				.showImageOnFail(R.drawable.loading_img02).build();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder = null;
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(R.layout.listitem_g28_mylist, null);
			holder = new Holder();
			holder.tv_qi = (TextView) convertView.findViewById(R.id.tv_qi);
			holder.tv_ktime = (TextView) convertView.findViewById(R.id.tv_ktime);
			holder.iv_sumn = (ImageView) convertView.findViewById(R.id.iv_sumn);
			holder.tv_in = (TextView) convertView.findViewById(R.id.tv_in);
			holder.tv_out = (TextView) convertView.findViewById(R.id.tv_out);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}

		G28MyListEntity entity = getItem(position);
		holder.tv_qi.setText(entity.qi + "");
		holder.tv_ktime.setText(YdTimeUtil.getMonthToSecond(entity.ktime));
		ImageLoader.getInstance().displayImage(G28Manager.getImgUrlByType(mGType, entity.sumn), holder.iv_sumn, mDisplayImageOptions);
		holder.tv_in.setText(StringUtil.splitNumber(entity.sumIn));
		holder.tv_out.setText(StringUtil.splitNumber(entity.sumOut));

		return convertView;
	}

	private class Holder {
		private TextView tv_qi;
		private TextView tv_ktime;
		private ImageView iv_sumn;
		private TextView tv_in;
		private TextView tv_out;
	}

}
