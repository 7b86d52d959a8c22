/*
 * Binds a list of G28ListEntity rows showing a nickname with totals in and out, both formatted by
 * StringUtil.splitNumber. An item with a negative id is rendered differently: the content block is
 * hidden and the empty-message text is shown in its place. Views are cached in a Holder on the row
 * tag and reused for recycled rows.
 */
package com.lordator.kww.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordator.kww.R;
import com.lordator.kww.common.util.StringUtil;
import com.lordator.kww.entity.G28ListEntity;

//列表adapter
public class Pc28ListAdapter extends YdBaseAdapter<G28ListEntity> {

    private Context mContext;

    public Pc28ListAdapter(Context context){
        super(context);
        mContext = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.listitem_pc28_list, null);

            holder = new Holder();
            holder.iv_vip = (ImageView) convertView.findViewById(R.id.iv_vip);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_in = (TextView) convertView.findViewById(R.id.tv_in);
            holder.tv_out = (TextView) convertView.findViewById(R.id.tv_out);
            holder.ll_item_cont = (LinearLayout) convertView.findViewById(R.id.ll_item_cont);
            holder.tv_item_nothing = (TextView) convertView.findViewById(R.id.tv_item_nothing);

            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        G28ListEntity entity = getItem(position);
        // Both branches set the visibility of the content block and the empty text, so a recycled
        // row switches between the two forms. In the empty branch the name and totals are not
        // rewritten, but they stay hidden.
        if(entity.id < 0){
            holder.ll_item_cont.setVisibility(View.GONE);
            holder.tv_item_nothing.setVisibility(View.VISIBLE);
        }else{
            holder.ll_item_cont.setVisibility(View.VISIBLE);
            holder.tv_item_nothing.setVisibility(View.GONE);

            holder.tv_name.setText(entity.nickname);
            holder.tv_in.setText(StringUtil.splitNumber(entity.sumIn));
            holder.tv_out.setText(StringUtil.splitNumber(entity.sumOut));

            // The VIP icon is hidden for every data row.
            holder.iv_vip.setVisibility(View.GONE);

        }

        return convertView;
    }

    private class Holder {
        private ImageView iv_vip;
        private TextView tv_name;
        private TextView tv_in;
        private TextView tv_out;
        private LinearLayout ll_item_cont;
        private TextView tv_item_nothing;
    }
}
