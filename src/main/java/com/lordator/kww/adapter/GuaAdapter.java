package com.lordator.kww.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordator.kww.R;
import com.lordator.kww.common.util.StringUtil;
import com.lordator.kww.entity.GuaEntity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 刮刮卡的格子：点一下盖着的格子就刮开
 */
public class GuaAdapter extends YdBaseAdapter<GuaEntity> {

	private GuaListener mGuaListener;
	/** true 开奖号码 false 我的号码 */
	private boolean mIsResult;
	private String mBgUrl;
	private String mCoverUrl;
	private DisplayImageOptions mDisplayImageOptions;

	public GuaAdapter(Activity activity, Context context, GuaListener listener, boolean isResult) {
		super(context);
		mGuaListener = listener;
		mIsResult = isResult;
		mDisplayImageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
				.showImageOnLoading(R.drawable.loading_img01).showImageOnFail(R.drawable.loading_img01).build();
	}

	public void setBgUrl(String url) {
		mBgUrl = url;
		notifyDataSetChanged();
	}

	public void setCoverUrl(String url) {
		mCoverUrl = url;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder = null;
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(R.layout.griditem_gua, null);
			holder = new Holder();
			holder.iv_bg = (ImageView) convertView.findViewById(R.id.iv_bg);
			holder.iv_cover = (ImageView) convertView.findViewById(R.id.iv_cover);
			holder.tv_text = (TextView) convertView.findViewById(R.id.tv_text);
			holder.tv_num = (TextView) convertView.findViewById(R.id.tv_num);
			holder.iv_zhong = (ImageView) convertView.findViewById(R.id.iv_zhong);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}

		final GuaEntity entity = getItem(position);
		ImageLoader.getInstance().displayImage(mBgUrl, holder.iv_bg, mDisplayImageOptions);
		ImageLoader.getInstance().displayImage(mCoverUrl, holder.iv_cover, mDisplayImageOptions);
		holder.iv_cover.setVisibility(entity.opend ? View.GONE : View.VISIBLE);
		holder.tv_text.setText(entity.guess);
		holder.tv_num.setVisibility(mIsResult ? View.GONE : View.VISIBLE);
		holder.tv_num.setText(StringUtil.splitNumber(entity.num) + "闲蛋");
		holder.iv_zhong.setVisibility(entity.zhong ? View.VISIBLE : View.GONE);

		// 按住刮的时候不让页面滚动
		holder.iv_cover.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					mGuaListener.onKeyDown();
				} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
					mGuaListener.onKeyUp();
				}
				return false;
			}
		});
		holder.iv_cover.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (entity.guess == null) {
					// 没有卡，只是占位的格子
					mGuaListener.onNoCard();
				} else if (!entity.opend) {
					entity.clicked = true;
					entity.opend = true;
					notifyDataSetChanged();
					mGuaListener.onOpend(entity);
				}
			}
		});

		return convertView;
	}

	private class Holder {
		private ImageView iv_bg;
		private ImageView iv_cover;
		private TextView tv_text;
		private TextView tv_num;
		private ImageView iv_zhong;
	}

	public interface GuaListener {
		public void onOpend(GuaEntity entity);

		public void onKeyDown();

		public void onKeyUp();

		public void onNoCard();
	}

}
