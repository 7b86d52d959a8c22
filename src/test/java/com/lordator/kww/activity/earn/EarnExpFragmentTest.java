package com.lordator.kww.activity.earn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import android.content.Intent;

import com.lordator.kww.Idle;
import com.lordator.kww.entity.ExpEntity;

@RunWith(RobolectricTestRunner.class)
public class EarnExpFragmentTest {

	@Test
	public void opensTheTaskTheHostNamesOnceTheServerClearsIt() {
		Idle.login();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DanbaoListActivity.class).putExtra(
				"com.lordator.kww.key_data", 1001);
		ActivityController<DanbaoListActivity> controller = Robolectric.buildActivity(DanbaoListActivity.class, intent).setup();
		final DanbaoListActivity activity = controller.get();
		assertTrue(Idle.until(new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(activity).peekNextStartedActivity() != null;
			}
		}, 5000));
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(ExpAdverActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(1001, ((ExpEntity) next.getSerializableExtra("com.lordator.kww.key_data")).adid);
		// 旋转后重建的列表不再打开这个任务
		DanbaoListActivity recreated = controller.recreate().get();
		Idle.until(new Callable<Boolean>() {
			public Boolean call() {
				return false;
			}
		}, 1000);
		assertEquals(null, shadowOf(recreated).getNextStartedActivity());
	}
}
