package com.lordator.kww.activity.g28;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lordator.kww.Idle;
import com.lordator.kww.R;
import com.lordator.kww.common.widget.pullrefresh.PullToRefreshListView;
import com.lordator.kww.entity.G28ResultEntity;

import stubs.server.Backend;

@RunWith(RobolectricTestRunner.class)
public class G28ActivityTest {

	@Test
	public void opensTheTabOfKeyIndexWithItsPeriods() {
		Idle.startServer();
		Intent intent = new Intent().putExtra("com.lordator.kww.key_index", 1);
		ActivityController<G28Activity> controller = Robolectric.buildActivity(G28Activity.class, intent).setup();
		G28Activity activity = controller.get();
		ViewPager pager = (ViewPager) activity.findViewById(R.id.vp_data);
		LinearLayout bar = (LinearLayout) activity.findViewById(R.id.ll_g28_topbar);
		assertEquals(1, pager.getCurrentItem());
		assertTrue(bar.getChildAt(1).isSelected());

		// 韩国28: 开奖列表，最近一期未截止的在倒计时
		View korea = Korea28Fragment.getInstance(activity, null).getView();
		final ListView list = ((PullToRefreshListView) korea.findViewById(R.id.lv_data)).getRefreshableView();
		assertTrue(Idle.until(new Callable<Boolean>() {
			public Boolean call() {
				return list.getCount() >= 15;
			}
		}, 5000));
		G28ResultEntity open = (G28ResultEntity) list.getItemAtPosition(2);
		assertEquals("", open.sumn);
		assertTrue(((G28ResultEntity) list.getItemAtPosition(3)).sumn.length() > 0);
		String reduce = ((TextView) korea.findViewById(R.id.tv_reduce)).getText().toString();
		assertTrue(reduce, reduce.startsWith("第" + open.qi + "期"));

		bar.getChildAt(0).performClick();
		assertEquals(0, pager.getCurrentItem());
		assertTrue(bar.getChildAt(0).isSelected());
		controller.pause().stop().destroy();
	}

	@Test
	public void autoBetChangesRefreshTheAutoBetState() {
		final Backend.Account account = Idle.login();
		account.data.put("mpc28:auto", Backend.rec("status", 1));
		ActivityController<G28Activity> controller = Robolectric.buildActivity(G28Activity.class).setup();
		G28Activity activity = controller.get();
		final View autoing = Pc28Fragment.getInstance(activity, null).getView().findViewById(R.id.ll_autoing);
		assertTrue(Idle.until(new Callable<Boolean>() {
			public Boolean call() {
				return autoing.getVisibility() == View.VISIBLE;
			}
		}, 5000));

		// 自动投注停止后 G28Auto2Activity 发出的广播
		account.data.remove("mpc28:auto");
		activity.sendBroadcast(new Intent("com.lordator.kww.action_pc28_autoing_changed"));
		assertTrue(Idle.until(new Callable<Boolean>() {
			public Boolean call() {
				return autoing.getVisibility() == View.GONE;
			}
		}, 5000));
		controller.pause().stop().destroy();
	}
}
