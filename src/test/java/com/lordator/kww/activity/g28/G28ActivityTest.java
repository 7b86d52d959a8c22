package com.lordator.kww.activity.g28;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.HttpURLConnection;
import java.net.URL;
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
import com.lordator.kww.activity.GameActivity;
import com.lordator.kww.common.widget.pullrefresh.PullToRefreshListView;
import com.lordator.kww.entity.G28ResultEntity;
import com.lordator.kww.manager.G28Manager;

import stubs.server.BackendG28;

@RunWith(RobolectricTestRunner.class)
public class G28ActivityTest {

	@Test
	public void opensTheTabOfKeyIndexWithItsPeriods() {
		Idle.startServer();
		BackendG28.nextPeriod("mkorea28");
		Intent intent = new Intent().putExtra("com.lordator.kww.key_index", 2);
		ActivityController<G28Activity> controller = Robolectric.buildActivity(G28Activity.class, intent).setup();
		G28Activity activity = controller.get();
		ViewPager pager = (ViewPager) activity.findViewById(R.id.vp_data);
		LinearLayout bar = (LinearLayout) activity.findViewById(R.id.ll_g28_topbar);
		assertEquals(2, pager.getCurrentItem());
		assertTrue(bar.getChildAt(2).isSelected());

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

	/** 游戏大厅点疯狂28：打开疯狂28标签和它的开奖期，开过奖的一期有它的开奖图 */
	@Test
	public void crazy28TileOpensCrazy28WithItsPictures() throws Exception {
		Idle.login();
		final int qi = BackendG28.nextPeriod("mcrazy28");
		GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
		game.findViewById(R.id.rl_crazy28).performClick();
		ActivityController<G28Activity> controller = Robolectric.buildActivity(G28Activity.class, G28BetTest.started(game))
				.setup();
		G28Activity activity = controller.get();
		TextView tab = (TextView) ((LinearLayout) activity.findViewById(R.id.ll_g28_topbar)).getChildAt(1);
		assertTrue(tab.isSelected());
		assertEquals("疯狂28", tab.getText().toString());
		final ListView list = ((PullToRefreshListView) Crazy28Fragment.getInstance(activity, null).getView()
				.findViewById(R.id.lv_data)).getRefreshableView();
		G28BetTest.await(qi, new Callable<Object>() {
			public Object call() {
				return list.getCount() < 15 ? 0 : ((G28ResultEntity) list.getItemAtPosition(2)).qi;
			}
		});
		String sumn = ((G28ResultEntity) list.getItemAtPosition(3)).sumn;
		HttpURLConnection picture = (HttpURLConnection) new URL(G28Manager.getImgUrlByType(2, Integer.parseInt(sumn)))
				.openConnection();
		assertEquals(200, picture.getResponseCode());
		assertEquals("image/png", picture.getContentType());
		controller.pause().stop().destroy();
	}
}
