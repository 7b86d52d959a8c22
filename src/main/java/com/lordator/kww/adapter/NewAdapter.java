/*
 * Shows a list of tasks, one NewEntity per row, with a rounded icon, a name, a tip line and a
 * status area. Rows follow a recycle pattern: child views are inflated and cached in a Holder on
 * first use, then every field is rebound on each call. The status area either marks the task
 * completed or shows its reward.
 */
package com.lordator.kww.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordator.kww.R;
import com.lordator.kww.common.util.StringUtil;
import com.lordator.kww.entity.NewEntity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

public class NewAdapter extends YdBaseAdapter<NewEntity> {

    private Context mContext;
    private DisplayImageOptions mDisplayImageOptions;

    public NewAdapter(Context context){
        super(context);
        mContext = context;

        // Rounded corners, memory and disk caching, and one drawable for both loading and failure
        // apply to every row's icon.
        mDisplayImageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
                .displayer(new RoundedBitmapDisplayer(20)).showImageOnLoading(R.drawable.loading_img01).showImageOnFail(R.drawable.loading_img01)
                .build();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.listitem_new, null);
            holder = new Holder();
            holder.ivIcon = (ImageView) convertView.findViewById(R.id.iv_icon);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tvTip = (TextView) convertView.findViewById(R.id.tv_tip);
            holder.iv_xiandan = (ImageView) convertView.findViewById(R.id.iv_xiandan);
            holder.tv_status = (TextView) convertView.findViewById(R.id.tv_status);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        NewEntity entity = getItem(position);

        holder.tvName.setText(entity.title);
        holder.tvTip.setText(entity.tips);

        ImageLoader.getInstance().displayImage(entity.imgsrc, holder.ivIcon, mDisplayImageOptions);
        // staus 1 hides the reward image and shows the completed text. Any other value shows the
        // image and the reward as "+" followed by rewardall formatted by StringUtil.splitNumber.
        // Both branches set the visibility, so recycled rows are reset either way.
        if(entity.staus == 1){
            holder.iv_xiandan.setVisibility(View.GONE);
            holder.tv_status.setText("已完成");
        }else{
            holder.iv_xiandan.setVisibility(View.VISIBLE);
            holder.tv_status.setText("+"+ StringUtil.splitNumber(entity.rewardall));
        }

        return convertView;
    }

    private class Holder {
        private ImageView ivIcon;
        private TextView tvName;
        private TextView tvTip;
        private ImageView iv_xiandan;
        private TextView tv_status;
    }
}
