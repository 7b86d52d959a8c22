package com.lordator.kww.activity.earn;

import static com.lordator.kww.activity.earn.Screen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.widget.ListView;

import com.lordator.kww.Idle;
import com.lordator.kww.R;
import com.sellevo.dr.sdk.DRActivity;

import stubs.server.Backend;

/** The earn hub (EarnV2Activity) and the offer walls (EarnActivity's wall tab, EarnWallFragment). */
@RunWith(RobolectricTestRunner.class)
public class WallTest {

	@Test
	public void hubOpensItsTasks() {
		Backend.Account account = login();
		ActivityController<EarnV2Activity> controller = start(EarnV2Activity.class, new Intent());
		EarnV2Activity hub = controller.get();
		ListView list = rows(hub, R.id.lv_data, 5);
		click(list, 1);
		Intent wall = next(hub);
		assertEquals(EarnActivity.class.getName(), wall.getComponent().getClassName());
		assertEquals(1, wall.getIntExtra(KEY + "index", 0));
		controller.pause().resume();
		until(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
			}
		});
		click(list, 2);
		toast("果盟任务墙 " + account.userid);
	}

	@Test
	public void wallsOpenThroughTheirSdks() {
		Backend.Account account = login();
		ActivityController<EarnActivity> controller = start(EarnActivity.class, new Intent().putExtra(KEY + "index", 1));
		EarnActivity earn = controller.get();
		ListView list = rows(earn, R.id.lv_earn_wall, 7);
		String[] walls = { "有米", "电乐", "多盟", "点入", "米迪", "万普" };
		for (int i = 1; i <= walls.length; i++) {
			click(list, i);
			Intent alert = alert(earn);
			assertTrue(alert.getStringExtra(KEY + "msg").startsWith("你即将进入" + walls[i - 1]));
			press(earn, alert, R.id.tv_left);
			if (i == 4) {
				Intent dianru = next(earn);
				assertEquals(DRActivity.class.getName(), dianru.getComponent().getClassName());
				assertEquals(1, dianru.getIntExtra("type", 0));
			} else {
				toast(walls[i - 1] + "积分墙 " + account.userid);
			}
		}
		controller.destroy();
	}

	/** A device that entered a wall with one account turns another away from it; a wall that needs a SIM card needs one. */
	@Test
	public void wallRules() {
		Backend.Account first = login();
		ActivityController<EarnActivity> controller = start(EarnActivity.class, new Intent().putExtra(KEY + "index", 1));
		click(rows(controller.get(), R.id.lv_earn_wall, 7), 1);
		press(controller.get(), alert(controller.get()), R.id.tv_left);
		controller.destroy();

		Idle.login();
		controller = start(EarnActivity.class, new Intent().putExtra(KEY + "index", 1));
		EarnActivity earn = controller.get();
		ListView list = rows(earn, R.id.lv_earn_wall, 7);
		click(list, 1);
		assertTrue(alert(earn).getStringExtra(KEY + "msg").startsWith("由于你已使用快玩我ID：" + first.userid));
		click(list, 2);
		assertTrue(alert(earn).getStringExtra(KEY + "msg").startsWith("你即将进入电乐"));

		TelephonyManager telephony = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_ABSENT);
		click(list, 3);
		assertEquals(earn.getString(R.string.lack_sim), alert(earn).getStringExtra(KEY + "msg"));
		controller.destroy();
	}
}
