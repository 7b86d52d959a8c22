/*
 * Feeds a grid with one cell per InputMoreEntity, each showing an icon and a label. getView
 * inflates the cell layout only when no recycled view is offered, caches the two child views in a
 * Holder stored as the view tag, and then rebinds both from the item at the given position.
 */
package com.lordator.kww.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordator.kww.R;
import com.lordator.kww.entity.InputMoreEntity;

public class InputMoreAdapter extends YdBaseAdapter<InputMoreEntity> {

    public InputMoreAdapter(Context context){
        super(context);
    }

    @SuppressLint("InflateParams")
	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.griditem_input_more, null);
            holder = new Holder();

            holder.tvName= (TextView) convertView.findViewById(R.id.tv_input_more_name);
            holder.ivFace = (ImageView) convertView.findViewById(R.id.iv_input_more_img);

            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        InputMoreEntity entity = getItem(position);
        // getId() is passed straight to setImageResource, so it must hold a drawable resource id.
        holder.ivFace.setImageResource(entity.getId());
        holder.tvName.setText(entity.getText());
        return convertView;
    }

    private static class Holder {
        private TextView tvName;
        private ImageView ivFace;
    }
}
