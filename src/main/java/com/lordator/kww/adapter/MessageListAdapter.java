/*
 * Binds the conversation list, where each MessageListEntity becomes a row with a rounded avatar
 * loaded by ImageLoader, a title, a decoded last-message text, a formatted time and an unread
 * badge. Row views are inflated once and cached in a Holder kept in the view tag. Every field is
 * then rebound on each getView call, so recycled rows never keep values from an earlier item.
 */
package com.lordator.kww.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordator.kww.R;
import com.lordator.kww.common.util.StringUtil;
import com.lordator.kww.common.util.YdTimeUtil;
import com.lordator.kww.entity.MessageListEntity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

public class MessageListAdapter extends YdBaseAdapter<MessageListEntity> {

    private Context mContext;
    private DisplayImageOptions mDisplayImageOptions;

    public MessageListAdapter(Context context){
        super(context);
        mContext = context;
        // The large corner radius rounds the avatar heavily, and the loading drawable replaces the
        // previous row's image while the new one is fetched.
        mDisplayImageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
                .displayer(new RoundedBitmapDisplayer(100)).showImageOnLoading(R.drawable.loading_img01).showImageOnFail(R.drawable.loading_img01)
                .build();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.listitem_message_list, null);
            holder = new Holder();
            holder.iv_face = (ImageView) convertView.findViewById(R.id.iv_face);
            holder.tv_tip = (TextView) convertView.findViewById(R.id.tv_tip);
            holder.tv_text = (TextView) convertView.findViewById(R.id.tv_text);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.iv_no = (ImageView) convertView.findViewById(R.id.iv_no);
            holder.tv_no = (TextView) convertView.findViewById(R.id.tv_no);

            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        MessageListEntity entity = getItem(position);

        ImageLoader.getInstance().displayImage(entity.face, holder.iv_face, mDisplayImageOptions);
        holder.tv_tip.setText(entity.tip);
        holder.tv_text.setText(StringUtil.decodeStr(entity.text));
        // entity.time is parsed to a date value by YdTimeUtil.getDate and then formatted back into
        // display text.
        holder.tv_time.setText(YdTimeUtil.formatTimeType(YdTimeUtil.getDate(entity.time)));
        // The badge image and count show together only for a positive unread count. Zero or a
        // negative count hides both, which also clears a badge left on a recycled row. Example:
        // noread 3 shows the text "3".
        if(entity.noread > 0){
            holder.iv_no.setVisibility(View.VISIBLE);
            holder.tv_no.setVisibility(View.VISIBLE);
            holder.tv_no.setText(entity.noread + "");
        }else{
            holder.iv_no.setVisibility(View.GONE);
            holder.tv_no.setVisibility(View.GONE);
        }
        return convertView;
    }

    private class Holder {
        private ImageView iv_face;
        private TextView tv_tip;
        private TextView tv_text;
        private TextView tv_time;
        private ImageView iv_no;
        private TextView tv_no;
    }
}
