package com.valneno.pointwall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.Callable;

import org.json.JSONObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.garnetec.install.tracker.PackageUtils;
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
		}, 10000);
	}

	@Test
	public void opensAndHandsTheAdListToThePage() {
		Robolectric.buildActivity(ShowActivity.class).setup();
		assertTrue(pageGot("javascript:anData("));
		String url = shadowOf(ShowActivity.mWebView).getLastLoadedUrl();
		assertTrue(url, url.contains("快读小说") && url.contains("\"download_url\""));
	}

	/** a list reply that is no JSON (a proxy's error page) is not handed to the page */
	@Test
	public void aListReplyThatIsNoJsonIsNotHandedToThePage() {
		Robolectric.buildActivity(ShowActivity.class).setup();
		assertTrue(pageGot("javascript:anData("));
		ShowActivity.mUiHandler.obtainMessage(15, "<html>502 Bad Gateway</html>").sendToTarget();
		idle(0);
		assertTrue(!shadowOf(ShowActivity.mWebView).getLastLoadedUrl().contains("Bad Gateway"));
	}

	private static void idle(long millis) {
		Idle.until(new Callable<Boolean>() {
			public Boolean call() {
				return false;
			}
		}, millis);
	}

	/** opens the wall and clicks the ad at {@code index} of the list the page got */
	private static JSONObject clickAd(int index) throws Exception {
		Robolectric.buildActivity(ShowActivity.class).setup();
		assertTrue(pageGot("javascript:anData("));
		JSONObject ad = new JSONObject(QSdkManager.andatastr).getJSONArray("data").getJSONObject(index);
		((WallInterface) shadowOf(ShowActivity.mWebView).getJavascriptInterface("qumi")).clickAd(ad.toString());
		return ad;
	}

	private static Intent installer() {
		final Intent[] started = new Intent[1];
		Idle.until(new Callable<Boolean>() {
			public Boolean call() {
				started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
				return started[0] != null;
			}
		}, 10000);
		return started[0];
	}

	@Test
	public void clickingAnAdDownloadsItsApkAndOpensTheInstaller() throws Exception {
		JSONObject ad = clickAd(0);
		Intent intent = installer();
		File apk = new File(PackageUtils.getStoragePath(RuntimeEnvironment.getApplication()), ad.getString("ad_subject") + ".apk");
		assertEquals("application/vnd.android.package-archive", intent.getType());
		assertEquals(apk.getPath(), intent.getData().getPath());
		assertEquals(65536, apk.length());
		final String adId = ad.getString("ad_id");
		((WallInterface) shadowOf(ShowActivity.mWebView).getJavascriptInterface("qumi")).refresh();
		assertTrue(Idle.until(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				JSONObject listed = new JSONObject(QSdkManager.andatastr).getJSONArray("data").getJSONObject(0);
				return listed.getString("ad_id").equals(adId) && listed.getString("status").equals("downloaded");
			}
		}, 5000));
	}

	@Test
	public void anInstallSeenByTheCheckerIsReportedAndItsPointsReachTheNotifier() throws Exception {
		final int[] earned = new int[2];
		QmOs.earnNotifier = new QEarnNotifier() {
			public void earnedPoints(int balance, int points) {
				earned[0] = balance;
				earned[1] = points;
			}
		};
		JSONObject ad = clickAd(1);
		installer();
		idle(1000); // the user takes a moment to install
		PackageInfo info = new PackageInfo();
		info.packageName = ad.getString("package_name");
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
		RunningAppProcessInfo process = new RunningAppProcessInfo(info.packageName, 2, new String[] { info.packageName });
		ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
		shadowOf(am).setProcesses(Arrays.asList(process));
		assertTrue(Idle.until(new Callable<Boolean>() {
			public Boolean call() {
				return earned[1] != 0;
			}
		}, 20000));
		assertEquals(80, earned[1]);
		assertEquals(80, earned[0]);
	}

	@Test
	public void feedbackIsSubmittedAndThePageReturnsToItsIndex() {
		Robolectric.buildActivity(ShowActivity.class).setup();
		assertTrue(pageGot("javascript:anData("));
		WallInterface wall = (WallInterface) shadowOf(ShowActivity.mWebView).getJavascriptInterface("qumi");
		wall.feedback("1", " ", "13800000000");
		idle(0);
		assertNull(ShadowToast.getTextOfLatestToast());
		wall.feedback("1", "安装后打开闪退", "13800000000");
		assertTrue(pageGot("javascript:toIndex()"));
		assertEquals("提交成功，即将返回", ShadowToast.getTextOfLatestToast());
	}
}
