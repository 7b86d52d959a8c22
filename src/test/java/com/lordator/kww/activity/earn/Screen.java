package com.lordator.kww.activity.earn;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.lordator.kww.Idle;
import com.lordator.kww.YdApplication;
import com.lordator.kww.activity.Dialog1BtnActivity;
import com.lordator.kww.activity.Dialog2BtnActivity;
import com.lordator.kww.common.widget.pullrefresh.PullToRefreshListView;
import com.lordator.kww.entity.UserEntity;
import com.ta.utdid2.device.UTDevice;

import stubs.server.Backend;

/** Test support for the earn screens: start one as the app does, drive it, wait for what it shows. */
class Screen {

	static final String KEY = "com.lordator.kww.key_";

	/** a device of the test's own (a new UTDID, stored as SplashActivity stores it) with a new account logged in */
	static Backend.Account login() {
		YdApplication app = YdApplication.getInstance();
		app.getSharedPreferences("utdid", Context.MODE_PRIVATE).edit().clear().commit();
		app.setAccountData("account_utdid", UTDevice.getUtdid(app));
		return Idle.login();
	}

	/** the account logs in again on this device */
	static void login(Backend.Account account) {
		UserEntity user = new UserEntity(account.userid, account.nickname, account.photo);
		user.sign = account.sign;
		YdApplication.getInstance().setUserEntity(user);
	}

	static <T extends Activity> ActivityController<T> start(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent.setClassName("com.lordator.kww", type.getName())).setup();
	}

	static void until(Callable<Boolean> condition) {
		assertTrue(Idle.until(condition, 8000));
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static void shows(final Activity activity, final int id, final String text) {
		until(new Callable<Boolean>() {
			public Boolean call() {
				return text(activity, id).equals(text);
			}
		});
	}

	static void toast(final String text) {
		until(new Callable<Boolean>() {
			public Boolean call() {
				return text.equals(ShadowToast.getTextOfLatestToast());
			}
		});
	}

	static void balance(final Backend.Account account, final long xiandan) {
		until(new Callable<Boolean>() {
			public Boolean call() {
				return account.xiandan == xiandan;
			}
		});
	}

	/** the list of a pull-to-refresh view, once it holds this many rows */
	static ListView rows(Activity activity, int id, int count) {
		return rows(((PullToRefreshListView) activity.findViewById(id)).getRefreshableView(), count);
	}

	static <T extends AbsListView> T rows(final T list, final int count) {
		until(new Callable<Boolean>() {
			public Boolean call() {
				return list.getAdapter() != null && list.getAdapter().getCount() == count;
			}
		});
		return list;
	}

	static void click(ListView list, int position) {
		shadowOf(list).performItemClick(position);
	}

	/** the next screen the activity starts */
	static Intent next(final Activity activity) {
		until(new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(activity).peekNextStartedActivity() != null;
			}
		});
		return shadowOf(activity).getNextStartedActivity();
	}

	/** the next alert the activity opens (GoToManager.toAlert1Btns / toAlert2Btns) */
	static Intent alert(Activity activity) {
		Intent alert = next(activity);
		assertTrue(alert.getComponent().getClassName().matches(".*Dialog[12]BtnActivity"));
		return alert;
	}

	/** the alert opens and the user presses its button (tv_left / tv_right): its answer goes back to the screen */
	static void press(Activity activity, Intent alert, int button) {
		Class<? extends Activity> type = Dialog2BtnActivity.class;
		if (alert.getComponent().getClassName().endsWith("Dialog1BtnActivity")) {
			type = Dialog1BtnActivity.class;
		}
		Activity dialog = Robolectric.buildActivity(type, alert).setup().get();
		dialog.findViewById(button).performClick();
		shadowOf(activity).receiveResult(alert, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
	}

	/** the share board (OpenManager through the Umeng stand-in): the user shares to its first platform */
	static void shareOnBoard() {
		until(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing();
			}
		});
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		toast("分享成功");
	}

	static String clipboard(Context context) {
		return ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
	}
}
