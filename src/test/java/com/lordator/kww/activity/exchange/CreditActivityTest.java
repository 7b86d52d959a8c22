package com.lordator.kww.activity.exchange;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

@RunWith(RobolectricTestRunner.class)
public class CreditActivityTest {

	@Test
	public void opensTheMallPageUnderATitleBarInTheCallersColours() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreditActivity.class).putExtra("navColor", "#f54706")
				.putExtra("titleColor", "#ffffff").putExtra("url", "http://www.duiba.example/autoLogin?uid=100001");
		CreditActivity activity = Robolectric.buildActivity(CreditActivity.class, intent).setup().get();

		ViewGroup page = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		ViewGroup navBar = (ViewGroup) page.getChildAt(0);
		assertEquals(Color.parseColor("#f54706"), ((ColorDrawable) navBar.getBackground()).getColor());
		assertEquals(Color.WHITE, ((TextView) navBar.getChildAt(0)).getCurrentTextColor());
		assertEquals("http://www.duiba.example/autoLogin?uid=100001", shadowOf((WebView) page.getChildAt(1)).getLastLoadedUrl());
	}
}
