/*
 * Lists G28ModelEntity modes, each row showing the mode name and the names of the modes it moves
 * to after a win and after a loss. Win and loss targets are stored as ids and resolved against the
 * adapter's own data, with 0 meaning the mode stays on itself. Tapping either target hands the
 * row's entity to the AutoMoshiListner.
 */
package com.lordator.kww.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lordator.kww.R;
import com.lordator.kww.entity.G28ModelEntity;

public class G28AutoMoshiAdapter extends YdBaseAdapter<G28ModelEntity> {
	
	private Context mContext;
	private AutoMoshiListner mAutoMoshiListner;

	public G28AutoMoshiAdapter(Context context,AutoMoshiListner autoMoshiListner) {
		super(context);
		mContext = context;
		mAutoMoshiListner = autoMoshiListner;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder = null;
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(R.layout.listitem_g28_auto_moshi, null);
			holder = new Holder();
			
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_winto = (TextView) convertView.findViewById(R.id.tv_winto);
			holder.tv_lossto = (TextView) convertView.findViewById(R.id.tv_lossto);
			
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		
		final G28ModelEntity entity = getItem(position);
		
		holder.tv_name.setText(entity.modelName);
		// A winto of 0 shows the row's own name. Otherwise, for example with winto 5, it shows the
		// name of the entry whose id is 5.
		holder.tv_winto.setText(entity.winto == 0 ? entity.modelName : getEntityById(entity.winto).modelName);
		holder.tv_lossto.setText(entity.lossto == 0 ? entity.modelName : getEntityById(entity.lossto).modelName);
		
		// Listeners are set again on every bind so a recycled row reports the entity it now shows.
		holder.tv_winto.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mAutoMoshiListner.onClickWin(entity);
			}
		});
		holder.tv_lossto.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mAutoMoshiListner.onClickLoss(entity);
			}
		});
		
		return convertView;
	}
	
	
	/**
	 * Scans the loaded data in order and returns the first entry with that id, or null when none
	 * matches.
	 */
	public G28ModelEntity getEntityById(int id) {
		G28ModelEntity entity = null;
		for(G28ModelEntity data : getDatas()) {
			if(data.id == id) {
				entity = data;
				break;
			}
		}
		return entity;
	}
	
	
	private class Holder {
		private TextView tv_name;
		private TextView tv_winto;
		private TextView tv_lossto;
	}
	
	
	public interface AutoMoshiListner {
		public void onClickWin(G28ModelEntity entity);
		public void onClickLoss(G28ModelEntity entity);
	}
	
}
