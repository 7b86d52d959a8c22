package com.lordator.kww.activity.svip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.lordator.kww.Idle;
import com.lordator.kww.R;
import com.lordator.kww.entity.SVIPTypeEntity;

@RunWith(RobolectricTestRunner.class)
public class ChargeActivityTest {

	@Test
	public void anOrderCountsAsPaidOnlyWhenThePaymentServiceSaysSo() {
		SVIPTypeEntity entity = new SVIPTypeEntity();
		entity.svip = "SVIP1";
		entity.money = 30;
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChargeActivity.class)
				.putExtra("com.lordator.kww.key_data", entity).putExtra("com.lordator.kww.key_value", "PO0001");
		final ChargeActivity activity = Robolectric.buildActivity(ChargeActivity.class, intent).setup().get();
		assertEquals("30元", ((TextView) activity.findViewById(R.id.tv_yuan)).getText().toString());

		activity.findViewById(R.id.ll_alipay).performClick();
		assertTrue(Idle.until(new Callable<Boolean>() {
			public Boolean call() {
				return "支付已取消".equals(ShadowToast.getTextOfLatestToast());
			}
		}, 5000));
		assertNotEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

		PayTask.paid("PO0001");
		activity.findViewById(R.id.ll_alipay).performClick();
		assertTrue(Idle.until(new Callable<Boolean>() {
			public Boolean call() {
				return activity.findViewById(R.id.tv_msg) != null;
			}
		}, 5000));
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertEquals("支付成功，SVIP1已开通", ((TextView) activity.findViewById(R.id.tv_msg)).getText().toString());
	}
}
