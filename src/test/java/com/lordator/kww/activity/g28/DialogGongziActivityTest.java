package com.lordator.kww.activity.g28;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import android.widget.TextView;

import com.lordator.kww.Idle;
import com.lordator.kww.R;

import stubs.server.Backend;

@RunWith(RobolectricTestRunner.class)
public class DialogGongziActivityTest {

	@Test
	public void showsYesterdaysSalaryAndPaysItOnce() {
		Backend.Account account = Idle.login();
		String yesterday = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - 86400000L));
		account.data.put("g28_gain:" + yesterday, 3000L);
		account.data.put("g28_bet:" + yesterday, 150000L);

		final DialogGongziActivity activity = Robolectric.buildActivity(DialogGongziActivity.class).setup().get();
		final TextView tvAll = (TextView) activity.findViewById(R.id.tv_all);
		assertTrue(Idle.until(new Callable<Boolean>() {
			public Boolean call() {
				return tvAll.getText().length() > 0;
			}
		}, 5000));
		assertEquals("1,800", tvAll.getText().toString());
		assertEquals("1,500", ((TextView) activity.findViewById(R.id.tv_touzhu_all)).getText().toString());

		activity.findViewById(R.id.tv_lingqu).performClick();
		assertTrue(Idle.until(new Callable<Boolean>() {
			public Boolean call() {
				return activity.isFinishing();
			}
		}, 5000));
		assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
		assertEquals(1800, account.wandan);

		final DialogGongziActivity again = Robolectric.buildActivity(DialogGongziActivity.class).setup().get();
		again.findViewById(R.id.tv_lingqu).performClick();
		assertTrue(Idle.until(new Callable<Boolean>() {
			public Boolean call() {
				return "今天已经领过工资了".equals(ShadowToast.getTextOfLatestToast());
			}
		}, 5000));
		assertEquals(1800, account.wandan);
	}
}
