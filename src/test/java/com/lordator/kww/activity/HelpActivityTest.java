package com.lordator.kww.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.lordator.kww.Idle;
import com.lordator.kww.R;
import com.lordator.kww.activity.earn.DanbaoListActivity;
import com.lordator.kww.activity.exchange.ExchangeActivity;
import com.lordator.kww.activity.g28.G28Activity;
import com.lordator.kww.activity.sort.SortActivity;
import com.lordator.kww.activity.svip.SVIPActivity;
import com.lordator.kww.manager.CommManager;

import stubs.server.Backend;

@RunWith(RobolectricTestRunner.class)
public class HelpActivityTest {

	/** SVIP说明页：带帐号参数的帮助页，页面里的链接打开应用的页面 */
	@Test
	public void theHelpPageItsCallerNamesOpensTheAppsScreensFromItsLinks() throws Exception {
		Backend.Account account = Idle.login();
		SVIPActivity svip = Robolectric.buildActivity(SVIPActivity.class).setup().get();
		svip.findViewById(R.id.rl_right).performClick();
		HelpActivity help = Robolectric.buildActivity(HelpActivity.class, shadowOf(svip).getNextStartedActivity()).setup().get();
		WebView page = (WebView) help.findViewById(R.id.wv_advertise);
		String url = shadowOf(page).getLastLoadedUrl();
		assertTrue(url, url.startsWith("http://api.appservice.example/mobile/help.aspx?id=101&userid=" + account.userid + "&"));
		assertTrue(url, url.contains("&acc_sign=" + account.sign + "&"));

		Object bridge = shadowOf(page).getJavascriptInterface("android");
		Object[][] links = { { "toplist", SortActivity.class }, { "BuySvip", SVIPActivity.class }, { "exchange", ExchangeActivity.class },
				{ "exp", DanbaoListActivity.class }, { "guess28", G28Activity.class }, { "chaihongbao", OpenRedActivity.class } };
		for (Object[] link : links) {
			Method method = bridge.getClass().getMethod((String) link[0], String.class);
			method.setAccessible(true);
			method.invoke(bridge, "");
			assertEquals(((Class<?>) link[1]).getName(), shadowOf(help).getNextStartedActivity().getComponent().getClassName());
		}
	}

	/** 活动链接：out_ 打开带标题的网页（地址里可有下划线），in_ 打开应用的页面 */
	@Test
	public void eventLinksOpenTheirPageOrScreen() {
		Idle.login();
		SVIPActivity from = Robolectric.buildActivity(SVIPActivity.class).setup().get();
		CommManager.linkClick(from, "out_http://m.promo-site.example/Act.aspx?title=新人活动&tobrowser=1&");
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(1, intent.getIntExtra("com.lordator.kww.key_tobrowser", 0));
		HelpActivity help = Robolectric.buildActivity(HelpActivity.class, intent).setup().get();
		assertEquals("新人活动", ((TextView) help.findViewById(R.id.tv_title)).getText().toString());
		String url = shadowOf((WebView) help.findViewById(R.id.wv_advertise)).getLastLoadedUrl();
		assertTrue(url, url.startsWith("http://m.promo-site.example/Act.aspx?title=新人活动&tobrowser=1&&ltnothing=1&userid="));

		CommManager.linkClick(from, "out_http://m.promo-site.example/new_user/Act.aspx?title=新人活动&");
		assertEquals("http://m.promo-site.example/new_user/Act.aspx?title=新人活动&",
				shadowOf(from).getNextStartedActivity().getStringExtra("com.lordator.kww.key_url"));

		CommManager.linkClick(from, "in_sign");
		assertEquals("com.lordator.kww.activity.earn.SignActivity", shadowOf(from).getNextStartedActivity().getComponent().getClassName());
		CommManager.linkClick(from, "in_nothing");
		assertEquals(null, shadowOf(from).getNextStartedActivity());
	}
}
