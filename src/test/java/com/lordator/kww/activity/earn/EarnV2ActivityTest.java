package com.lordator.kww.activity.earn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.content.Intent;
import android.widget.ListView;

import com.lordator.kww.Idle;
import com.lordator.kww.R;
import com.lordator.kww.common.widget.pullrefresh.PullToRefreshListView;
import com.lordator.kww.entity.EarnV2Entity;

@RunWith(RobolectricTestRunner.class)
public class EarnV2ActivityTest {

	@Test
	public void listsTheWaysToEarnAndOpensTheOnePicked() {
		Idle.login();
		EarnV2Activity activity = Robolectric.buildActivity(EarnV2Activity.class).setup().get();
		final ListView list = ((PullToRefreshListView) activity.findViewById(R.id.lv_data)).getRefreshableView();
		assertTrue(Idle.until(new Callable<Boolean>() {
			public Boolean call() {
				return list.getAdapter().getCount() > 0;
			}
		}, 5000));
		EarnV2Entity exp = (EarnV2Entity) list.getAdapter().getItem(0);
		assertEquals("体验赚钱", exp.title);

		list.performItemClick(null, 0, 0);
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(DanbaoListActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(exp.adid, next.getIntExtra("com.lordator.kww.key_data", -1));
	}
}
