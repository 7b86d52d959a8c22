/*
 * Binds a list of SVIPTypeEntity cards, each a banner image sized to the screen width with an
 * optional tip marker and one of two action panels chosen by status. Button taps are not handled
 * here; they are forwarded to the VipLingListner passed in, along with an action name, the row's
 * entity and a number. Screen width is read once in the constructor, and each getView derives the
 * banner height from the item's own width and height so images keep their aspect ratio.
 */
package com.lordator.kww.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordator.kww.R;
import com.lordator.kww.common.util.SystemUtil;
import com.lordator.kww.entity.SVIPTypeEntity;
import com.lordator.kww.listner.VipLingListner;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class SVIPTypeAdapter extends YdBaseAdapter<SVIPTypeEntity> {

    private Context mContext;
    private Activity mActivity;
    private DisplayImageOptions mDisplayImageOptions;
    /**
     * Banner width in dp, fixed at construction as the screen width minus 20.
     */
    private int width;
    /**
     * Scratch value recomputed per row in getView and read only right after being set.
     */
    private int height;

    /**
     * May be null; every click handler checks it before forwarding.
     */
    private VipLingListner mVipLingListner;

    public SVIPTypeAdapter(Context context, Activity activity,VipLingListner vipLingListner){
        super(context);
        mContext = context;
        mActivity = activity;

        mDisplayImageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
                .showImageOnFail(R.drawable.loading_img01).build();

        width = SystemUtil.getScreenWidthDp(activity) - 20;

        mVipLingListner = vipLingListner;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.listitem_svip_type, null);

            holder = new Holder();
            holder.ivIcon = (ImageView) convertView.findViewById(R.id.iv_icon);
            holder.ivTip = (ImageView) convertView.findViewById(R.id.iv_tip);
            holder.tv_detail = (TextView) convertView.findViewById(R.id.tv_detail);
            holder.tv_get2_all = (TextView) convertView.findViewById(R.id.tv_get2_all);
            holder.tv_get2_oneday = (TextView) convertView.findViewById(R.id.tv_get2_oneday);
            holder.tv_get3_oneday = (TextView) convertView.findViewById(R.id.tv_get3_oneday);
            holder.ll_status_2 = (LinearLayout) convertView.findViewById(R.id.ll_status_2);
            holder.ll_status_3 = (LinearLayout) convertView.findViewById(R.id.ll_status_3);

            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        final SVIPTypeEntity entity = getItem(position);

        ImageLoader.getInstance().displayImage(entity.img, holder.ivIcon, mDisplayImageOptions);
        holder.tv_detail.setText("");

        // Scale the image height to the screen width, keeping the aspect ratio
        if(entity.width > 0){
            height = width*entity.height/entity.width;
            SystemUtil.setViewSizeDp(mActivity, holder.ivIcon, width, height);
        }
        if(entity.effective == 1){
            holder.ivTip.setVisibility(View.VISIBLE);
        }else{
            holder.ivTip.setVisibility(View.GONE);
        }

        // Both panels are hidden first, then status 2 or 3 reveals one; any other status shows
        // neither.
        holder.ll_status_2.setVisibility(View.GONE);
        holder.ll_status_3.setVisibility(View.GONE);
        if(entity.status == 2){
            holder.ll_status_2.setVisibility(View.VISIBLE);
        }else if(entity.status == 3){
            holder.ll_status_3.setVisibility(View.VISIBLE);
        }

        // Listeners are set on every bind so each captures the final entity of the current
        // position, not one from an earlier use of this recycled row.
        holder.tv_get2_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mVipLingListner != null){
                    mVipLingListner.onClick("getdan",entity,1);
                }
            }
        });
        holder.tv_get2_oneday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mVipLingListner != null){
                    mVipLingListner.onClick("getdan",entity,30);
                }
            }
        });
        holder.tv_get3_oneday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mVipLingListner != null){
                    mVipLingListner.onClick("gettodaydan",entity,30);
                }
            }
        });

        return convertView;
    }

    private class Holder {
        private ImageView ivIcon;
        private ImageView ivTip;
        private TextView tv_detail;
        private TextView tv_get2_all;
        private TextView tv_get2_oneday;
        private TextView tv_get3_oneday;
        private LinearLayout ll_status_2;
        private LinearLayout ll_status_3;
    }
}
