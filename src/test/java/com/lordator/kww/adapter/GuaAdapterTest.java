package com.lordator.kww.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.lordator.kww.R;
import com.lordator.kww.entity.GuaEntity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GuaAdapterTest {

	/** 点盖着的格子就刮开并通知页面；再点不重复通知；没有卡的占位格子提示购买 */
	@Test
	public void clickOnCoveredCellOpensIt() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(activity));
		final List<String> calls = new ArrayList<String>();
		GuaAdapter adapter = new GuaAdapter(activity, activity, new GuaAdapter.GuaListener() {
			public void onOpend(GuaEntity entity) { calls.add("open " + entity.guess); }
			public void onKeyDown() {}
			public void onKeyUp() {}
			public void onNoCard() { calls.add("nocard"); }
		}, false);
		GuaEntity card = new GuaEntity();
		card.guess = "8";
		adapter.setData(Arrays.asList(card, new GuaEntity()));

		View cell = adapter.getView(0, null, null);
		View cover = cell.findViewById(R.id.iv_cover);
		assertEquals(View.VISIBLE, cover.getVisibility());
		cover.performClick();
		assertTrue(card.opend);
		assertEquals(View.GONE, adapter.getView(0, cell, null).findViewById(R.id.iv_cover).getVisibility());
		cover.performClick();
		adapter.getView(1, null, null).findViewById(R.id.iv_cover).performClick();
		assertEquals(Arrays.asList("open 8", "nocard"), calls);
	}
}
