/*
 * Lists shared items, where each EarnShareEntity becomes a row with a rounded thumbnail, a title,
 * an HTML-formatted subject, an open count and an earned amount. Child views are found once per
 * inflated row and cached in a Holder stored as the view tag. Each getView call then rebinds all
 * five from the item at that position.
 */
package com.lordator.kww.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordator.kww.R;
import com.lordator.kww.entity.EarnShareEntity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

public class MyShareAdapter extends YdBaseAdapter<EarnShareEntity> {

    private Context mContext;
    private DisplayImageOptions mDisplayImageOptions;

    public MyShareAdapter(Context context){
        super(context);
        mContext = context;
        mDisplayImageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
                .displayer(new RoundedBitmapDisplayer(20)).showImageOnLoading(R.drawable.loading_img01).showImageOnFail(R.drawable.loading_img01)
                .build();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.listitem_my_share, null);
            // Software rendering is set once when the row is created, so recycled rows keep it
            // without setting it again.
            convertView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

            holder = new Holder();
            holder.iv_face = (ImageView) convertView.findViewById(R.id.iv_face);
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tv_once = (TextView) convertView.findViewById(R.id.tv_once);
            holder.tv_times = (TextView) convertView.findViewById(R.id.tv_times);
            holder.tv_money = (TextView) convertView.findViewById(R.id.tv_money);

            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        EarnShareEntity entity = getItem(position);

        ImageLoader.getInstance().displayImage(entity.imgsrc, holder.iv_face, mDisplayImageOptions);
        holder.tv_title.setText(entity.title);
        // subject is parsed as HTML, so its markup is rendered as styling rather than shown as raw
        // tags.
        holder.tv_once.setText(Html.fromHtml(entity.subject));
        // Counts are concatenated into fixed label text exactly as they come from the entity, with
        // no number formatting.
        holder.tv_times.setText("已打开 " + entity.readtime + "次");
        holder.tv_money.setText("已获得 " + entity.getmoney + "元");
        return convertView;
    }

    private class Holder {
        private ImageView iv_face;
        private TextView tv_title;
        private TextView tv_once;
        private TextView tv_times;
        private TextView tv_money;
        private TextView tv_all;
    }
}
