package com.sellevo.dr.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.Arrays;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lordator.kww.Idle;
import com.sellevo.dr.adstate.AdStateOpenHelper;
import com.sellevo.dr.http.HttpRequest;
import com.sellevo.dr.http.StringCallback;
import com.sellevo.dr.request.ApiRequests;
import com.sellevo.dr.view.TableView;

import stubs.server.Backend;

/** The DianRu offer wall as EarnWallFragment opens it, against the stand-in server (DianRuSite). */
@RunWith(RobolectricTestRunner.class)
public class DRActivityTest {

	private Application mApp;

	@Before
	public void setUp() {
		Idle.startServer();
		mApp = RuntimeEnvironment.getApplication();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	/** DRSdk.initialize, then the Intent EarnWallFragment builds; returns the wall once its list shows. */
	private DRActivity openWall(String userId, int type) {
		DRSdk.initialize(Robolectric.buildActivity(Activity.class).setup().get(), false, userId);
		Intent intent = new Intent(mApp, DRActivity.class).putExtra("type", type);
		return Robolectric.buildActivity(DRActivity.class, intent).setup().get();
	}

	private static <T extends View> T find(View view, Class<T> type) {
		if (type.isInstance(view)) {
			return type.cast(view);
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			T found = find(((ViewGroup) view).getChildAt(i), type);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	private static String texts(View view) {
		if (view instanceof TextView) {
			return ((TextView) view).getText() + "|";
		}
		StringBuilder sb = new StringBuilder();
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			sb.append(texts(((ViewGroup) view).getChildAt(i)));
		}
		return sb.toString();
	}

	private TableView waitForList(final DRActivity wall) {
		assertTrue(Idle.until(new Callable<Boolean>() {
			public Boolean call() {
				TableView list = find(wall.getWindow().getDecorView(), TableView.class);
				return list != null && list.getChildCount() > 0;
			}
		}, 10000));
		return find(wall.getWindow().getDecorView(), TableView.class);
	}

	/** The score the stand-in reports for the current user (query or spend), as the SDK hands it back. */
	private Object score(final int spend) {
		final Object[] result = { null };
		final DRScoreInterface callback = new DRScoreInterface() {
			public void scoreResultCallback(int points) {
				result[0] = points;
			}

			public void spendScoreCallback(boolean success) {
				result[0] = success;
			}
		};
		StringCallback urlCallback = new StringCallback() {
			public void callback(String url) {
				if (spend > 0) {
					HttpRequest.spendScore(url, callback);
				} else {
					HttpRequest.requestScore(url, callback);
				}
			}
		};
		if (spend > 0) {
			ApiRequests.fetchScoreSpend(spend, mApp, urlCallback);
		} else {
			ApiRequests.fetchScore(mApp, urlCallback);
		}
		assertTrue(Idle.until(new Callable<Boolean>() {
			public Boolean call() {
				return result[0] != null;
			}
		}, 5000));
		return result[0];
	}

	@Test
	public void wallLoadsItsConfigAndShowsTheOffers() {
		DRActivity wall = openWall("2001", 1);
		TableView list = waitForList(wall);
		assertEquals(2, list.getChildCount());
		String shown = texts(wall.getWindow().getDecorView());
		assertTrue(shown, shown.contains("安装试玩，赚取积分|水果消消乐|下载安装并试玩3分钟|+30积分|每日读报|"));
	}

	@Test
	public void clickOnAnOfferRecordsItAndDownloadsItsApp() {
		View offer = waitForList(openWall("2002", 1)).getChildAt(0);
		assertTrue(offer.performClick());
		DownloadManager.Request request = shadowOf((DownloadManager) mApp.getSystemService(Context.DOWNLOAD_SERVICE)).getRequest(0);
		assertEquals("http://sdk.offerwall.example/apk/101.apk", shadowOf(request).getUri().toString());
		SQLiteDatabase db = new AdStateOpenHelper(mApp).getReadableDatabase();
		Cursor rows = db.rawQuery("SELECT cid FROM ad_state WHERE ad_info = 'com.demo.fruitgame#101'", null);
		assertTrue(rows.moveToFirst());
		assertEquals(2, rows.getInt(0));
		rows.close();
		db.close();
	}

	@Test
	public void scoreQueryAndSpendUseTheUsersBalance() {
		ApiRequests.setAppIds(ApiRequests.getAppKey(mApp), "2003");
		assertEquals(100, score(0));
		assertEquals(true, score(40));
		assertEquals(60, score(0));
		assertEquals(false, score(61));
		assertEquals(60, score(0));
	}

	@Test
	public void processServiceCreditsTheAdAppSeenInFront() {
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.topActivity = task.baseActivity = new ComponentName(mApp, DRActivity.class);
		ActivityManager.RunningAppProcessInfo front = new ActivityManager.RunningAppProcessInfo("com.demo.fruitgame", 1, null);
		front.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
		ActivityManager am = (ActivityManager) mApp.getSystemService(Context.ACTIVITY_SERVICE);
		shadowOf(am).setTasks(Arrays.asList(task));
		shadowOf(am).setProcesses(Arrays.asList(front));
		Backend.Account account = Idle.login();
		waitForList(openWall(String.valueOf(account.userid), 1));
		Intent started = shadowOf(mApp).getNextStartedService();
		assertEquals(ProcessService.class.getName(), started.getComponent().getClassName());
		ServiceController<ProcessService> service = Robolectric.buildService(ProcessService.class, started).create();
		try {
			assertTrue(Idle.until(new Callable<Boolean>() {
				public Boolean call() {
					return Integer.valueOf(130).equals(score(0));
				}
			}, 15000));
			assertEquals(3000, account.xiandan);
		} finally {
			service.destroy();
		}
	}

	@Test
	public void wallClosesWithAMessageWhenItsSpaceHasNoConfig() {
		final DRActivity wall = openWall("2005", 9);
		assertTrue(Idle.until(new Callable<Boolean>() {
			public Boolean call() {
				return wall.isFinishing();
			}
		}, 10000));
		assertEquals("数据加载失败，请稍后再试", ShadowToast.getTextOfLatestToast());
		assertFalse(find(wall.getWindow().getDecorView(), TableView.class) != null);
	}
}
