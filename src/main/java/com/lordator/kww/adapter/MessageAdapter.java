/*
 * Binds a chat conversation in which each MessageEntity becomes an incoming or outgoing bubble,
 * chosen by isIncome, with an avatar, an optional timestamp and either a text or an image body.
 * getView reuses a recycled row only when isSameType confirms it was built for the same direction,
 * because the two directions use different layouts. Whether a timestamp shows depends on the
 * message before it, so the list order must be the display order. Text bodies are decoded, turned
 * into emoticon spans, and may open RedActivity on tap.
 */
package com.lordator.kww.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lordator.kww.R;
import com.lordator.kww.activity.guagua.RedActivity;
import com.lordator.kww.common.util.EmotionUtil;
import com.lordator.kww.common.util.StringUtil;
import com.lordator.kww.common.util.YdTimeUtil;
import com.lordator.kww.entity.MessageEntity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

@SuppressLint("InflateParams")
public class MessageAdapter extends YdBaseAdapter<MessageEntity> {

    /**
     * Shared by every row: rounded avatar corners, memory and disk caching, and a fallback
     * drawable when loading fails.
     */
    private DisplayImageOptions mDisplayImageOptions;

    public MessageAdapter(Context context){
        super(context);
        this.mContext = context;

        mDisplayImageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
                .displayer(new RoundedBitmapDisplayer(20))
                .showImageOnFail(R.drawable.loading_img01).build();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        MessageEntity entity = getItem(position);
        // A recycled row built for the other direction is discarded and a fresh one inflated,
        // because its child views come from the other layout.
        if (convertView == null || !isSameType(convertView, entity)) {
            holder = new ViewHolder();
            // Recorded only when the row is built; isSameType later reads it to learn which layout
            // this row holds.
            holder.entity = entity;
            if(entity.isIncome()){
                convertView = mLayoutInflater.inflate(R.layout.listitem_message_in, null);
            }else{
                convertView = mLayoutInflater.inflate(R.layout.listitem_message_out, null);
            }
            holder.tvTime = (TextView) convertView.findViewById(R.id.tv_time);
            holder.ivFace = (ImageView) convertView.findViewById(R.id.iv_face);
            holder.typeText = (TextView) convertView.findViewById(R.id.tv_text);
            holder.typeImage = (RelativeLayout) convertView.findViewById(R.id.rl_image);
            holder.ivImage = (ImageView) convertView.findViewById(R.id.iv_image);

            convertView.setTag(holder);
        } else {
        	holder = (ViewHolder) convertView.getTag();
        }
        // Show the time only when more than 10 minutes passed since the previous message
        if(position != 0){
            MessageEntity lastMsg = getItem(position-1);
            long lastTime = 0;
            // If either message has no time, lastTime stays 0 and the stamp is hidden. Example:
            // messages 11 minutes apart give 660000 ms, above the 600000 ms limit, so the stamp
            // shows; Math.abs makes this hold whichever of the two is later.
            if(!TextUtils.isEmpty(entity.messageTime)&&!TextUtils.isEmpty(lastMsg.messageTime)){
                lastTime = YdTimeUtil.getDate(entity.messageTime) - YdTimeUtil.getDate(lastMsg.messageTime);
            }
            if(Math.abs(lastTime) > 10*60*1000){
                holder.tvTime.setVisibility(View.VISIBLE);
                holder.tvTime.setText(YdTimeUtil.formatTimeType(YdTimeUtil.getDate(entity.messageTime)));
            }else{
                holder.tvTime.setText("");
                holder.tvTime.setVisibility(View.GONE);
            }
        }else{
            // The first row always shows its time, since there is no earlier message to compare
            // against.
            holder.tvTime.setVisibility(View.VISIBLE);
            holder.tvTime.setText(YdTimeUtil.formatTimeType(YdTimeUtil.getDate(entity.messageTime)));
        }
        ImageLoader.getInstance().displayImage(entity.fromFace, holder.ivFace, mDisplayImageOptions);
        // Both bodies are hidden first so a recycled row drops the body it showed before; a
        // showtype other than 0 or 1 leaves both hidden.
        holder.typeText.setVisibility(View.GONE);
        holder.typeImage.setVisibility(View.GONE);
        switch (entity.showtype) {
            case 0:
                holder.typeText.setVisibility(View.VISIBLE);
                String aa = StringUtil.decodeStr(entity.content);
                SpannableString spannableString = EmotionUtil.formatyExpression(mContext, aa);
                holder.typeText.setText(spannableString);
                if (entity.content.contains("拆红包")) {
                	holder.typeText.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							mContext.startActivity(new Intent(mContext,RedActivity.class));
						}
					});
				} else {
					// Clearing the listener matters on recycled rows, which would otherwise keep
					// the previous message's tap action.
					holder.typeText.setOnClickListener(null);
				}
                break;
            case 1:
                holder.typeImage.setVisibility(View.VISIBLE);
                break;
        }
        return convertView;
    }

    /**
     * Requires the view's tag to be a ViewHolder set by getView. Only the incoming/outgoing flag
     * is compared, not the body type.
     */
    public boolean isSameType(View view, MessageEntity entity) {
        ViewHolder holder = (ViewHolder) view.getTag();
        MessageEntity entity2 = holder.entity;
        return entity2.isIncome() == entity.isIncome();
    }

    private class ViewHolder{
    	MessageEntity entity;
        TextView tvTime;
        ImageView ivFace;
        TextView typeText;
        RelativeLayout typeImage;
        ImageView ivImage;
    }
}
