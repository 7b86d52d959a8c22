package com.lordator.kww.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordator.kww.R;
import com.lordator.kww.common.util.YdTimeUtil;
import com.lordator.kww.entity.G28ResultEntity;
import com.lordator.kww.manager.G28Manager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 28竞猜 开奖列表
 */
public class G28ResultAdapter extends YdBaseAdapter<G28ResultEntity> {

	private DisplayImageOptions mDisplayImageOptions;
	private int mGType = 1;

	public G28ResultAdapter(Context context, int gtype) {
		super(context);
		mGType = gtype;
		mDisplayImageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
				.showImageOnFail(R.drawable.loading_img02).build();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder = null;
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(R.layout.listitem_g28_result, null);
			holder = new Holder();
			holder.tv_qi = (TextView) convertView.findViewById(R.id.tv_qi);
			holder.tv_ktime = (TextView) convertView.findViewById(R.id.tv_ktime);
			holder.iv_qi_result = (ImageView) convertView.findViewById(R.id.iv_qi_result);
			holder.tv_status = (TextView) convertView.findViewById(R.id.tv_status);
			holder.tv_in = (TextView) convertView.findViewById(R.id.tv_in);
			holder.tv_out = (TextView) convertView.findViewById(R.id.tv_out);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}

		G28ResultEntity entity = getItem(position);
		holder.tv_qi.setText(entity.qi + "");
		holder.tv_ktime.setText(YdTimeUtil.getMonthToSecond(entity.ktime));
		if (!TextUtils.isEmpty(entity.sumn)) {
			// 已开奖
			holder.iv_qi_result.setVisibility(View.VISIBLE);
			holder.tv_status.setVisibility(View.GONE);
			ImageLoader.getInstance().displayImage(G28Manager.getImgUrlByType(mGType, Integer.parseInt(entity.sumn)),
					holder.iv_qi_result, mDisplayImageOptions);
		} else {
			holder.iv_qi_result.setVisibility(View.GONE);
			holder.tv_status.setVisibility(View.VISIBLE);
			holder.tv_status.setText(entity.leftSec > 0 ? "竞猜" : "开奖中");
		}
		holder.tv_in.setText(entity.myIn);
		holder.tv_out.setText(entity.myOut);

		return convertView;
	}

	private class Holder {
		private TextView tv_qi;
		private TextView tv_ktime;
		private ImageView iv_qi_result;
		private TextView tv_status;
		private TextView tv_in;
		private TextView tv_out;
	}

}
