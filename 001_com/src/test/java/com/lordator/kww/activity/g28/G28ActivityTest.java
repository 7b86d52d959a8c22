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

import stubs.server.BackendG28;

@RunWith(RobolectricTestRunner.class)
public class G28ActivityTest {

	@Test
	public void opensTheTabOfKeyIndexWithItsPeriods() {
		Idle.startServer();
		BackendG28.nextPeriod("mkorea28");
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

		// 翻到底加载下一页，期号接着排
		Korea28Fragment.getInstance(activity, null).onPullUpMore();
		assertTrue(Idle.until(new Callable<Boolean>() {
			public Boolean call() {
				return list.getCount() >= 30;
			}
		}, 5000));
		assertEquals(((G28ResultEntity) list.getItemAtPosition(14)).qi - 1, ((G28ResultEntity) list.getItemAtPosition(15)).qi);

		bar.getChildAt(0).performClick();
		assertEquals(0, pager.getCurrentItem());
		assertTrue(bar.getChildAt(0).isSelected());
		controller.pause().stop().destroy();
	}
}
