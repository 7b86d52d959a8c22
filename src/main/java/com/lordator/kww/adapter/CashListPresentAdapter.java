/*
 * Fills rows of the physical-prize withdrawal record list. Each row shows the time, the prize
 * name, a count with an icon for the currency type, and either the status or a "get" label. The
 * status chooses both the text colour and whether a reason label is shown, and tapping that label
 * opens a one-button alert with the record's comment. Two combinations of sectype and status swap
 * the status text for the "get" label. Rows are recycled through a Holder in the view tag, so
 * every visibility is set again on each bind.
 */
package com.lordator.kww.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordator.kww.R;
import com.lordator.kww.common.util.StringUtil;
import com.lordator.kww.entity.CashListPresentEntity;
import com.lordator.kww.manager.GoToManager;

/**
 * 提现记录 实物 listview 适配器
 * 
 */
public class CashListPresentAdapter extends YdBaseAdapter<CashListPresentEntity> {

	private Context mContext;
	private Activity mActivity;

	public CashListPresentAdapter(Activity activity, Context context) {
		super(context);
		mContext = context;
		mActivity = activity;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder = null;
		if (convertView == null) {
			holder = new Holder();
			convertView = mLayoutInflater.inflate(
					R.layout.listitem_cash_list_present, null);
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			holder.tv_money = (TextView) convertView
					.findViewById(R.id.tv_money);
			holder.tv_xiandan = (TextView) convertView
					.findViewById(R.id.tv_xiandan);
			holder.tv_status = (TextView) convertView
					.findViewById(R.id.tv_status);
			holder.tv_get = (TextView) convertView.findViewById(R.id.tv_get);
			holder.tv_reason = (TextView) convertView
					.findViewById(R.id.tv_reason);
			holder.iv_xiandan = (ImageView) convertView
					.findViewById(R.id.iv_xiandan);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}

		// Unlike the Alipay adapter there is no null check, so each item and its createtime and
		// status must be non-null.
		final CashListPresentEntity entity = getItem(position);

		// The space in the time string becomes a line break, putting date and time on separate
		// lines.
		holder.tv_time.setText(entity.createtime.replace(" ", "\n"));
		holder.tv_money.setText(entity.presentname);
		holder.tv_xiandan.setText(StringUtil.splitNumber(entity.num));
		// The icon is made visible before the type check, because a recycled row may have hidden
		// it for an earlier record.
		holder.iv_xiandan.setVisibility(View.VISIBLE);

		// A dantype of 1 or 2 picks one of two currency icons, and any other value hides the icon.
		if (entity.dantype == 1) {
			holder.iv_xiandan.setImageResource(R.drawable.icon_wandna);
		} else if (entity.dantype == 2) {
			holder.iv_xiandan.setImageResource(R.drawable.icon_dandan);
		} else {
			holder.iv_xiandan.setVisibility(View.GONE);
		}

		// The reason label starts hidden, and only the two failure statuses below show it again.
		holder.tv_reason.setVisibility(View.GONE);
		if (entity.status.equals("审核不通过")) {
			holder.tv_reason.setVisibility(View.VISIBLE);
			// The listener captures the final entity, so a tap shows the comment of the record
			// bound at that time.
			holder.tv_reason.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					GoToManager
							.toAlert1Btns(mActivity, "原因", entity.comment,
									"我知道了", 0);
				}
			});
			holder.tv_status.setTextColor(mContext.getResources().getColor(
					R.color.orange));
		} else if (entity.status.equals("已退回")) {
			holder.tv_reason.setVisibility(View.VISIBLE);
			holder.tv_reason.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					GoToManager
							.toAlert1Btns(mActivity, "原因", entity.comment,
									"我知道了", 0);
				}
			});
			holder.tv_status.setTextColor(mContext.getResources().getColor(
					R.color.orange));
		} else if (entity.status.equals("提现成功")) {
			holder.tv_status.setTextColor(mContext.getResources().getColor(
					R.color.green));
		} else {
			holder.tv_status.setTextColor(mContext.getResources().getColor(
					R.color.gray));
		}

		// This check runs after the colour has been chosen. For sectype 9 with "已充值" or sectype 10
		// with "待审核", the "get" label replaces the status, so the status colour only matters in
		// the last branch. Only that branch writes the status text. The other two hide the status
		// view, leaving its old text in place.
		if (entity.sectype == 9 && entity.status.equals("已充值")) {
			holder.tv_get.setVisibility(View.VISIBLE);
			holder.tv_status.setVisibility(View.GONE);
		} else if (entity.sectype == 10 && entity.status.equals("待审核")) {
			holder.tv_get.setVisibility(View.VISIBLE);
			holder.tv_status.setVisibility(View.GONE);
		} else {
			holder.tv_get.setVisibility(View.GONE);
			holder.tv_status.setVisibility(View.VISIBLE);
			holder.tv_status.setText(entity.status);
		}

		return convertView;

	}

	private class Holder {
		private TextView tv_time;
		private TextView tv_money;
		private TextView tv_xiandan;
		private TextView tv_status;
		private TextView tv_get;
		private TextView tv_reason;

		private ImageView iv_xiandan;
	}

}
