package com.lordator.kww.activity.svip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lordator.kww.Idle;
import com.lordator.kww.R;
import com.lordator.kww.entity.SVIPTypeEntity;

import stubs.server.Backend;
import stubs.server.BackendMore;

@RunWith(RobolectricTestRunner.class)
public class SVIPActivityTest {

	@Test
	public void anSvipOrderedAndPaidPaysItsWageDayByDay() {
		Backend.Account account = Idle.login();
		SVIPActivity activity = Robolectric.buildActivity(SVIPActivity.class).setup().get();
		final ListView list = (ListView) activity.findViewById(R.id.lv_svip);
		Intent charge = buy(activity, list, 0);
		assertTrue(Idle.until(new Callable<Boolean>() {
			public Boolean call() {
				return ((ImageView) list.getAdapter().getView(4, null, list).findViewById(R.id.iv_icon)).getDrawable() instanceof BitmapDrawable;
			}
		}, 5000));
		assertEquals("SVIP1", ((SVIPTypeEntity) charge.getSerializableExtra("com.lordator.kww.key_data")).svip);

		paid(activity, list, charge, 0).findViewById(R.id.tv_get2_oneday).performClick();
		Intent alert = press(activity, 1001);
		assertEquals("领取成功", alert.getStringExtra("com.lordator.kww.key_msg"));
		assertEquals(12000, account.xiandan);

		shadowOf(activity).receiveResult(alert, Activity.RESULT_OK, new Intent().putExtra("com.lordator.kww.key_data", 1002));
		status(list, 0, R.id.ll_status_3);
		list.getAdapter().getView(0, null, list).findViewById(R.id.tv_get3_oneday).performClick();
		assertEquals("今天的工资已经领过了", next(activity).getStringExtra("com.lordator.kww.key_msg"));
		assertEquals(12000, account.xiandan);
		assertEquals(1, account.svip);
	}

	@Test
	public void takingTheWholeWageAtOnceEndsTheSvip() {
		Backend.Account account = Idle.login();
		SVIPActivity activity = Robolectric.buildActivity(SVIPActivity.class).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.lv_svip);
		paid(activity, list, buy(activity, list, 1), 1).findViewById(R.id.tv_get2_all).performClick();
		assertEquals(2, account.svip);
		Intent alert = press(activity, 1001);
		assertEquals(1100000, account.xiandan);
		assertEquals(0, account.svip);
		shadowOf(activity).receiveResult(alert, Activity.RESULT_OK, new Intent().putExtra("com.lordator.kww.key_data", 1002));
		status(list, 1, 0);
	}

	@Test
	public void aWelfareCardIsChargedToWandanOnce() {
		Backend.Account owner = Idle.login();
		owner.data.put("presents", new java.util.ArrayList<Object>(java.util.Arrays.asList(Backend.rec("presentname", "10万玩蛋福利卡",
				"num", 100000L, "cardid", "123456789012", "cardpassword", "12345678", "sectype", 10))));
		final DialogFuli2WandanActivity dialog = Robolectric.buildActivity(DialogFuli2WandanActivity.class).setup().get();
		((EditText) dialog.findViewById(R.id.et_num)).setText("123456789012");
		((EditText) dialog.findViewById(R.id.et_pwd)).setText("1234567");
		tip(dialog, R.id.tv_check, "卡号或密码错误");
		((EditText) dialog.findViewById(R.id.et_pwd)).setText("12345678");
		tip(dialog, R.id.tv_check, "该福利卡可充值100000玩蛋");
		tip(dialog, R.id.tv_charge, "充值成功");
		assertEquals(100000, owner.wandan);
		tip(dialog, R.id.tv_charge, "该福利卡已使用");
		assertEquals(100000, owner.wandan);
	}

	/** taps an SVIP kind; returns the payment screen it opens */
	private static Intent buy(SVIPActivity activity, final ListView list, int position) {
		assertTrue(Idle.until(new Callable<Boolean>() {
			public Boolean call() {
				return list.getCount() == 5;
			}
		}, 5000));
		list.performItemClick(null, position, 0);
		Intent charge = next(activity);
		assertEquals(ChargeActivity.class.getName(), charge.getComponent().getClassName());
		return charge;
	}

	/** the payment service's notice, then the payment screen's result: the kind is held and offers its wage */
	private static View paid(SVIPActivity activity, ListView list, Intent charge, int position) {
		BackendMore.paid(charge.getStringExtra("com.lordator.kww.key_value"));
		shadowOf(activity).receiveResult(charge, Activity.RESULT_OK, null);
		status(list, position, R.id.ll_status_2);
		return list.getAdapter().getView(position, null, list);
	}

	/** the confirm dialog answered with a button; returns the alert shown next */
	private static Intent press(SVIPActivity activity, int button) {
		shadowOf(activity).receiveResult(next(activity), Activity.RESULT_OK, new Intent().putExtra("com.lordator.kww.key_data", button));
		return next(activity);
	}

	/** waits until the kind's row shows the pane (0: none, to buy) */
	private static void status(final ListView list, final int position, final int pane) {
		assertTrue(Idle.until(new Callable<Boolean>() {
			public Boolean call() {
				View row = list.getAdapter().getView(position, null, list);
				return pane == (row.findViewById(R.id.ll_status_2).getVisibility() == View.VISIBLE ? R.id.ll_status_2
						: row.findViewById(R.id.ll_status_3).getVisibility() == View.VISIBLE ? R.id.ll_status_3 : 0);
			}
		}, 5000));
	}

	private static Intent next(final Activity activity) {
		final Intent[] next = new Intent[1];
		assertTrue(Idle.until(new Callable<Boolean>() {
			public Boolean call() {
				next[0] = shadowOf(activity).getNextStartedActivity();
				return next[0] != null;
			}
		}, 5000));
		return next[0];
	}

	private static void tip(final DialogFuli2WandanActivity dialog, int button, final String text) {
		dialog.findViewById(button).performClick();
		assertTrue(text, Idle.until(new Callable<Boolean>() {
			public Boolean call() {
				return text.equals(((TextView) dialog.findViewById(R.id.tv_shuoming)).getText().toString());
			}
		}, 5000));
	}
}
