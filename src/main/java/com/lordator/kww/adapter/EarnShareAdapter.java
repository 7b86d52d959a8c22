/*
 * Fills rows of the share-task list, each with a rounded cover image, a title and a subject
 * rendered from HTML. The status chooses one of three looks. Status 1 shows how much others earned
 * from sharing this article. Status 2 shows the open count and the amount earned. Any other status
 * shows an expired message. The status image is enabled only for status 1, and rows are recycled
 * through a Holder kept in the view tag.
 */
package com.lordator.kww.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordator.kww.R;
import com.lordator.kww.entity.EarnShareEntity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

/**
 * 玩转分享适配器
 * 
 */
public class EarnShareAdapter extends YdBaseAdapter<EarnShareEntity> {

	private Context mContext;
	private DisplayImageOptions mDisplayImageOptions;

	public EarnShareAdapter(Context context) {
		super(context);
		mContext = context;
		mDisplayImageOptions = new DisplayImageOptions.Builder()
				.cacheInMemory(true).cacheOnDisk(true)
				.displayer(new RoundedBitmapDisplayer(20))
				.showImageOnLoading(R.drawable.loading_img01)
				.showImageOnFail(R.drawable.loading_img01).build();

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder = null;
		if (convertView == null) {
			holder = new Holder();
			convertView = mLayoutInflater.inflate(
					R.layout.listitem_earn_share, null);
			// The row's layer type is switched to software rendering once, when the view is first
			// inflated, so recycled rows keep that setting.
			convertView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

			holder.iv_status = (ImageView) convertView
					.findViewById(R.id.iv_status);
			holder.iv_face = (ImageView) convertView.findViewById(R.id.iv_face);
			holder.tv_title = (TextView) convertView
					.findViewById(R.id.tv_title);
			holder.tv_once = (TextView) convertView.findViewById(R.id.tv_once);
			holder.tv_off = (TextView) convertView.findViewById(R.id.tv_off);
			holder.tv_on_open = (TextView) convertView
					.findViewById(R.id.tv_on_open);
			holder.tv_on_got = (TextView) convertView
					.findViewById(R.id.tv_on_got);
			holder.ll_on = (LinearLayout) convertView.findViewById(R.id.ll_on);
			convertView.setTag(holder);
		}

		else {
			holder = (Holder) convertView.getTag();
		}

		EarnShareEntity item = getItem(position);
		ImageLoader.getInstance().displayImage(item.imgsrc, holder.iv_face,
				mDisplayImageOptions);
		holder.tv_title.setText(item.title);
		// Html.fromHtml turns markup in the subject into styled text instead of showing the tags.
		holder.tv_once.setText(Html.fromHtml(item.subject));

		// Each branch sets both ll_on and tv_off, so a recycled row never shows both at once.
		if (item.status == 1) {// 分享中

			holder.iv_status.setImageResource(R.drawable.zhuangtai1);
			holder.ll_on.setVisibility(View.GONE);
			holder.tv_off.setVisibility(View.VISIBLE);
			holder.tv_off.setText("蛋友分享此文已赚得：" + item.ohergetmoney + "元");
		} else if (item.status == 2) {// 完成
			holder.iv_status.setImageResource(R.drawable.zhuangtai2);
			holder.ll_on.setVisibility(View.VISIBLE);
			holder.tv_off.setVisibility(View.GONE);
			holder.tv_on_open.setText("已打开：" + item.readtime + "次");
			holder.tv_on_got.setText("已获得：" + item.getmoney + "元");
		} else {// 过期
			holder.iv_status.setImageResource(R.drawable.zhuangtai);
			holder.ll_on.setVisibility(View.GONE);
			holder.tv_off.setVisibility(View.VISIBLE);
			holder.tv_off.setText("已过期，还可以分享快乐");
		}

		// Enabling follows status alone: only in-progress shares (status 1) leave the status image
		// enabled, and completed or expired ones disable it.
		holder.iv_status.setEnabled(item.status == 1);
		return convertView;
	}

	private class Holder {
		private ImageView iv_status;// 状态
		private ImageView iv_face;// 图片
		private TextView tv_title;// 标题

		private TextView tv_once;// 分享赚得蛋气
		private TextView tv_off;// 过期提示
		private LinearLayout ll_on;// 分享已完成
		private TextView tv_on_open;// 已打开次数
		private TextView tv_on_got;// 已获得蛋气
	}

}
