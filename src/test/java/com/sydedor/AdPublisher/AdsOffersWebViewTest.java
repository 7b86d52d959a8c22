package com.sydedor.AdPublisher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.lang.reflect.Field;
import java.net.URL;
import java.time.Duration;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;

import com.lordator.kww.Idle;
import com.sydedor.AdPublisher.cache.AdCacheManager;
import com.sydedor.AdPublisher.cache.AdStorage;
import com.sydedor.AdPublisher.service.AdsService;
import com.sydedor.AdPublisher.utils.ConfigPrefs;
import com.sydedor.AdPublisher.utils.InstallNotifier;
import com.sydedor.AdPublisher.utils.JSInterface;

import stubs.server.AdPublisherSite;

@RunWith(RobolectricTestRunner.class)
public class AdsOffersWebViewTest {
	private static final String APP = "kww-adpub-app";
	private static final String GAME = "com.example.happymatch";
	private Application app;

	@Before
	public void setUp() throws Exception {
		Idle.startServer();
		app = RuntimeEnvironment.getApplication();
		for (Class<?> c : new Class<?>[] { AdCacheManager.class, AdStorage.class, ConfigPrefs.class, InstallNotifier.class }) {
			for (Field f : c.getDeclaredFields()) {
				if (f.getType() == c) {
					f.setAccessible(true);
					f.set(null, null);
				}
			}
		}
	}

	@After
	public void tearDown() {
		AdStorage.getInstance(app).getDatabase().close();
	}

	private ActivityController<AdsOffersWebView> open(String user, String secret) {
		Intent intent = new Intent(app, AdsOffersWebView.class).putExtra("URL_PARAMS", "app_id=" + APP + "&user_id=" + user + "&udid=d-" + user + "&")
				.putExtra("secret_key", secret).putExtra("device_id", "d-" + user).putExtra("USER_ID", user).putExtra("app_id", APP);
		return Robolectric.buildActivity(AdsOffersWebView.class, intent).setup();
	}

	private static String get(String url) throws Exception {
		try (Scanner in = new Scanner(new URL(url).openStream(), "UTF-8")) {
			return in.useDelimiter("\\A").next();
		}
	}

	/** takes the game's task as the wall page offers it */
	private static void requestTask(AdsOffersWebView wall) throws Exception {
		Matcher link = Pattern.compile("href=\"([^\"]*app=" + GAME + "[^\"]*)\"").matcher(get(shadowOf(wall.webView).getLastLoadedUrl()));
		assertTrue(link.find());
		assertTrue(shadowOf(wall.webView).getWebViewClient().shouldOverrideUrlLoading(wall.webView, link.group(1)));
	}

	private void install(String pkg) throws Exception {
		ComponentName main = new ComponentName(pkg, pkg + ".MainActivity");
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, filter);
	}

	/** hands the service every start request made so far; returns the last */
	private Intent deliver(ServiceController<AdsService> service) {
		Intent intent, last = null;
		while ((intent = shadowOf(app).getNextStartedService()) != null) {
			service.withIntent(intent).startCommand(0, 0);
			last = intent;
		}
		return last;
	}

	@Test
	public void opensTheWallFromTheStandIn() throws Exception {
		AdsOffersWebView wall = open("u1", "kww-adpub-secret").get();
		String url = shadowOf(wall.webView).getLastLoadedUrl();
		assertTrue(url.startsWith("http://ws3b.adwall.example/android/AdsOffers?info="));
		assertTrue(get(url).contains("开心消消乐 +120"));
		assertFalse(Idle.until(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowAlertDialog.getLatestAlertDialog() != null;
			}
		}, 1000));
		assertEquals(0, wall.retryCount);
	}

	@Test
	public void refusedWallRetriesTheOtherServerThenOffersRetry() {
		final AdsOffersWebView wall = open("u2", "wrong-secret").get();
		assertTrue(Idle.until(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowAlertDialog.getLatestAlertDialog() != null;
			}
		}, 10000));
		assertEquals(2, wall.retryCount);
		assertEquals("连接应用墙失败，可能是网络发生错误，请重试或者稍后再试。", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}

	@Test
	public void jsBridgeToastsChecksOpensAndSignsIn() throws Exception {
		ActivityController<AdsOffersWebView> controller = open("u3", "kww-adpub-secret");
		JSInterface js = (JSInterface) shadowOf(controller.get().webView).getJavascriptInterface("wall_interface");
		js.toastMsg("任务已领取");
		assertTrue(Idle.until(new Callable<Boolean>() {
			public Boolean call() {
				return "任务已领取".equals(ShadowToast.getTextOfLatestToast());
			}
		}, 1000));
		assertEquals(0, js.isPackageInstalled("com.example.dailybook"));
		install("com.example.dailybook");
		assertEquals(1, js.isPackageInstalled("com.example.dailybook"));
		js.openPackage("com.example.dailybook");
		assertEquals("com.example.dailybook.MainActivity", shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		assertTrue(ConfigPrefs.getInstance(app).getBoolean("dtn_sdk_key_need_refresh", false));
		controller.pause().resume();
		assertFalse(ConfigPrefs.getInstance(app).getBoolean("dtn_sdk_key_need_refresh", false));
		js.signInFromWeb("金币", 10f, 130f, "order-1");
		List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
		Intent signIn = broadcasts.get(broadcasts.size() - 1);
		assertEquals("com.sydedor.AdPublish.ActivityAdsApp", signIn.getAction());
		assertEquals(130f, signIn.getFloatExtra("total_amount", 0), 0);
		assertEquals("order-1", signIn.getStringExtra("server_orderid"));
	}

	@Test
	public void requestedTaskIsCachedAndItsDownloadReportedToThePage() throws Exception {
		final AdsOffersWebView wall = open("u4", "kww-adpub-secret").get();
		requestTask(wall);
		assertEquals("T1001", AdCacheManager.getInstance(app).findByKey(GAME).getTaskId());
		assertTrue(Idle.until(new Callable<Boolean>() {
			public Boolean call() {
				return ("javascript:setDownloadProgress('" + GAME + "',100)").equals(shadowOf(wall.webView).getLastLoadedUrl());
			}
		}, 10000));
		assertTrue(Idle.until(new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(app).peekNextStartedActivity() != null;
			}
		}, 5000));
		Intent installer = shadowOf(app).getNextStartedActivity();
		assertEquals("application/vnd.android.package-archive", installer.getType());
		assertEquals(40960, new File(installer.getData().getPath()).length());
	}

	@Test
	public void serviceTracksTheInstalledTaskAppAndFeedsBackWhenDone() throws Exception {
		ActivityController<AdsOffersWebView> controller = open("u5", "kww-adpub-secret");
		requestTask(controller.get());
		ServiceController<AdsService> service = Robolectric.buildService(AdsService.class).create();
		deliver(service);
		install(GAME);
		app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + GAME)));
		shadowOf(Looper.getMainLooper()).idle();
		JSInterface js = (JSInterface) shadowOf(controller.get().webView).getJavascriptInterface("wall_interface");
		assertEquals(2, js.isPackageInstalled(GAME));
		js.openPackage(GAME);
		assertEquals(GAME, deliver(service).getStringExtra("curr_pkg"));
		for (int i = 0; i < 3; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		}
		assertEquals("T1001", deliver(service).getStringExtra("feedback_task_id"));
		assertTrue(Idle.until(new Callable<Boolean>() {
			public Boolean call() {
				return AdPublisherSite.points(APP, "u5") == 120;
			}
		}, 10000));
	}
}
