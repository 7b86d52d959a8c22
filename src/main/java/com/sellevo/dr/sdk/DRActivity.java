package com.sellevo.dr.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.sellevo.dr.adstate.Logger;
import com.sellevo.dr.adstate.StringUtil2;
import com.sellevo.dr.viewloader.ViewLoader;

/**
 * Offer墙页面: 按Intent的type打开对应的广告空间
 */
public class DRActivity extends Activity implements DRSdkInterface {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		RelativeLayout root = new RelativeLayout(this);
		RelativeLayout container = new RelativeLayout(this);
		root.addView(container, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT));
		setContentView(root);
		int type = getIntent().getIntExtra("type", 1);
		ViewLoader.open(type, container, this, this, type);
	}

	@Override
	public void didDataReceived(View view, int availableOffersCount) {
		Logger.d("offers: " + availableOffersCount);
	}

	@Override
	public void didClicked(View view, Object offerModel) {
		Logger.d("clicked: " + offerModel);
	}

	@Override
	public void didJumped(View view, Object offerModel) {
		Logger.d("jumped: " + offerModel);
	}

	@Override
	public void didReported(View view, Object offerModel) {
		Logger.d("reported: " + offerModel);
	}

	@Override
	public void didViewOpen(View view) {
		if (view == null) {
			StringUtil2.showToast(this, "数据加载失败，请稍后再试");
			finish();
		}
	}

	@Override
	public void didViewClose(View view) {
		finish();
	}
}
