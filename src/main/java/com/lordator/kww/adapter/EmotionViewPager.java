/*
 * Builds four emoji grid pages once, in the constructor, and serves them to a ViewPager. Each page
 * is a GridView filled by an inner adapter with the entities EmotionUtil returns for that page
 * index. Tapping a cell passes its EmotionEntity to the ChooseEmotionListener given at
 * construction. Pages are never re-created. instantiateItem adds the stored grid to the pager and
 * returns it as the page key, and destroyItem only detaches it, so the same view objects come back
 * on every scroll.
 */
package com.lordator.kww.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.lordator.kww.R;
import com.lordator.kww.common.util.EmotionUtil;
import com.lordator.kww.entity.EmotionEntity;
import com.lordator.kww.listner.ChooseEmotionListener;

import java.util.ArrayList;
import java.util.List;

public class EmotionViewPager extends PagerAdapter {
	
	/**
	 * Holds one GridView per page, where the list index equals the page position; its size is the
	 * page count reported to the pager.
	 */
	private List<GridView> mEmotionGridViews;
	
	private ChooseEmotionListener mOnChooseEmotionListener;
	
	public EmotionViewPager(Context context,ChooseEmotionListener mOnChooseEmotionListener) {
		super();
		this.mOnChooseEmotionListener = mOnChooseEmotionListener;
		LayoutInflater inflater = LayoutInflater.from(context);
		mEmotionGridViews = new ArrayList<GridView>();
		// Page index i selects which set of emotions EmotionUtil builds for that grid.
		for (int i = 0; i < 4; i++) {
			GridView gridView = (GridView) inflater.inflate(R.layout.gridview_emotion, null);
			List<EmotionEntity> emotionEntities = EmotionUtil.createEmotions(context, i);
			EmotionAdapter adapter = new EmotionAdapter(context);
			adapter.setData(emotionEntities);
			gridView.setAdapter(adapter);
			gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// Reads the entity from the clicked grid's own adapter, so each click resolves
					// against the page it came from.
					EmotionEntity emotionEntity = (EmotionEntity) parent.getAdapter().getItem(position);
					EmotionViewPager.this.mOnChooseEmotionListener.onChooseEmotion(emotionEntity);
				}
			});
			mEmotionGridViews.add(gridView);
		}
	}

	@Override
	public int getCount() {
		return mEmotionGridViews.size();
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		// A plain identity check is enough because instantiateItem returns the page view itself as
		// its key.
		return (arg0 == arg1);
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(mEmotionGridViews.get(position));
	}

	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView(mEmotionGridViews.get(position));
		return mEmotionGridViews.get(position);
	}
	
	
	
	
	private class EmotionAdapter extends YdBaseAdapter<EmotionEntity> {
		
		public EmotionAdapter(Context context) {
			super(context);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			Holder holder = null;
			if (convertView == null) {
				convertView = mLayoutInflater.inflate(R.layout.griditem_emotion, null);
				holder = new Holder();
				holder.icEmotion = (ImageView) convertView.findViewById(R.id.ic_emotion);
				convertView.setTag(holder);
			} else {
				holder = (Holder) convertView.getTag();
			}
			
			EmotionEntity emotionEntity = getItem(position);
			// Clears the drawable left by a recycled cell before the new resource is set.
			holder.icEmotion.setImageDrawable(null);
			holder.icEmotion.setImageResource(emotionEntity.getDrawableId());
			
			return convertView;
		}
		
		
		
		private class Holder {
			ImageView icEmotion;
		}
		
	}
	
}
