package com.valneno.pointwall;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.concurrent.Callable;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.lordator.kww.Idle;

@RunWith(RobolectricTestRunner.class)
public class ShowActivityTest {

	@BeforeClass
	public static void server() {
		Idle.startServer();
	}

	private static boolean pageGot(final String prefix) {
		return Idle.until(new Callable<Boolean>() {
			public Boolean call() {
				String url = shadowOf(ShowActivity.mWebView).getLastLoadedUrl();
				return url != null && url.startsWith(prefix);
			}
		}, 5000);
	}

	@Test
	public void opensAndHandsTheAdListToThePage() {
		Robolectric.buildActivity(ShowActivity.class).setup();
		assertTrue(pageGot("javascript:anData("));
		String url = shadowOf(ShowActivity.mWebView).getLastLoadedUrl();
		assertTrue(url, url.contains("快读小说") && url.contains("\"download_url\""));
	}
}
