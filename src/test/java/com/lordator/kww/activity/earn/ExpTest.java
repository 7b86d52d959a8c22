package com.lordator.kww.activity.earn;

import static com.lordator.kww.activity.earn.Screen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.Arrays;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.webkit.WebView;

import com.lordator.kww.Idle;
import com.lordator.kww.R;
import com.lordator.kww.entity.ExpEntity;

import stubs.server.Backend;
import stubs.server.BackendEarn;

/** Trial tasks: DanbaoListActivity with EarnExpFragment, the task page ExpAdverActivity, DownloadExpApp. */
@RunWith(RobolectricTestRunner.class)
public class ExpTest {

	@Test
	public void trialAppPaysAfterItsPlayTime() {
		final Backend.Account account = login();
		BackendEarn.expSeconds = 10;
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		DanbaoListActivity danbao = start(DanbaoListActivity.class, new Intent().putExtra(KEY + "data", 1001)).get();
		ActivityController<ExpAdverActivity> controller = start(ExpAdverActivity.class, next(danbao));
		ExpAdverActivity adver = controller.get();
		assertEquals("每日推荐", text(adver, R.id.tv_name));
		WebView web = (WebView) adver.findViewById(R.id.wv_advertise);
		ExpAdverActivity.ExpJavaScriptInterface page = (ExpAdverActivity.ExpJavaScriptInterface) shadowOf(web).getJavascriptInterface("android");
		// a link to another site opens in the browser, away from the page's bridge
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://news.example/today.html");
		assertEquals("http://news.example/today.html", next(adver).getDataString());

		page.Browser("http://img.appimages.example/app/com.example.game.apk", "每日推荐");
		Intent install = next(adver);
		assertEquals("application/vnd.android.package-archive", install.getType());
		until(new Callable<Boolean>() {
			public Boolean call() {
				return account.data.containsKey("app_downloaded:1001");
			}
		});

		PackageInfo game = new PackageInfo();
		game.packageName = "com.example.game";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(game);
		ActivityManager.RunningAppProcessInfo running = new ActivityManager.RunningAppProcessInfo("com.example.game", 1, null);
		running.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
		shadowOf((ActivityManager) adver.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Arrays.asList(running));
		page.OpenOtherApp("");
		balance(account, 5000);
		controller.destroy();
	}

	/** A task this device took under another account first warns that it pays nothing; going on opens its page. */
	@Test
	public void aDeviceTakesATaskOnce() {
		Backend.Account first = login();
		DanbaoListActivity danbao = start(DanbaoListActivity.class, new Intent().putExtra(KEY + "data", 1001)).get();
		assertEquals("每日推荐", ((ExpEntity) next(danbao).getSerializableExtra(KEY + "data")).title);

		Idle.login();
		danbao = start(DanbaoListActivity.class, new Intent().putExtra(KEY + "data", 1001)).get();
		Intent warning = alert(danbao);
		assertTrue(warning.getStringExtra(KEY + "msg").startsWith("本机已用快玩我ID：" + first.userid + "安装过每日推荐"));
		press(danbao, warning, R.id.tv_right);
		assertEquals(ExpAdverActivity.class.getName(), next(danbao).getComponent().getClassName());
	}
}
