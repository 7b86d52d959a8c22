/*
 * Shows one banner page: an ad image that, when tapped, logs a trace entry and opens the ad's
 * link. The entity is handed in through newInstance. The image is loaded only once the page is
 * visible to the user, either when setUserVisibleHint reports visibility or, if the page is
 * already visible, when its view is created. showPic needs both the inflated view and the entity,
 * so calls made before onCreateView do nothing.
 */
package com.lordator.kww.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lordator.kww.R;
import com.lordator.kww.entity.AdvEntity;
import com.lordator.kww.manager.CommManager;
import com.lordator.kww.manager.TraceManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/** 
 * 广告页
 */
public class AdvFragment extends Fragment {
	private View mView;
	private AdvEntity mAdvEntity = null;

	private DisplayImageOptions mDisplayImageOptions;

	public static AdvFragment newInstance(AdvEntity advEntity) {
		AdvFragment fragment = new AdvFragment();
		fragment.setAdvEntity(advEntity);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.fragment_adv, null);
		// Images are cached in memory and on disk, so paging back to a banner does not download it
		// again.
		mDisplayImageOptions = new DisplayImageOptions.Builder()
				.cacheInMemory(true).cacheOnDisk(true).build();
		return mView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		initUI(view);
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// This can be called before onCreateView; mView is still null then and showPic does
		// nothing, which is why initUI checks visibility again.
		if (isVisibleToUser) {
			showPic();
		}
	}

	private void initUI(View view) {
		// 页面建好时已可见就显示（support-v4 r7 的适配器不调用 setUserVisibleHint）
		if (getUserVisibleHint()) {
			showPic();
		}
	}

	private void showPic() {
		if (mView != null) {
			ImageView iView = (ImageView) mView.findViewById(R.id.iv_bg);
			if (mAdvEntity != null) {
				ImageLoader.getInstance().displayImage(mAdvEntity.imgsrc,
						iView, mDisplayImageOptions);
				// Replaced with a new listener each time the page becomes visible.
				iView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						// The trace label includes the ad's adid, so clicks can be told apart per
						// ad.
						TraceManager.add("点击(首页banner)(adid"
								+ mAdvEntity.adid + ")");
						CommManager.linkClick(getActivity(), mAdvEntity.url);
					}
				});
			}
		}
	}

	public void setAdvEntity(AdvEntity mAdvEntity) {
		this.mAdvEntity = mAdvEntity;
	}
}
