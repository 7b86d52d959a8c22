package com.lordator.kww.activity.guagua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.TextView;

import com.lordator.kww.Idle;
import com.lordator.kww.R;
import com.lordator.kww.activity.my.RedListActivity;
import com.lordator.kww.common.widget.pullrefresh.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Random;
import java.util.concurrent.Callable;

import stubs.server.Backend;
import stubs.server.BackendGame;

@RunWith(RobolectricTestRunner.class)
public class RedTest {

	private Backend.Account mAccount;

	@Before
	public void setUp() {
		mAccount = Idle.login();
		// 每个红包都是最小的一档（1000闲蛋）
		BackendGame.random = new Random() {
			public int nextInt(int bound) {
				return 0;
			}
		};
	}

	@After
	public void tearDown() {
		BackendGame.random = new Random();
	}

	/** 每收一个徒弟得一个红包：我的红包 → 拆红包页一键拆开 → 闲蛋到账，列表刷新为已领取；再拆提示没有红包 */
	@Test
	public void openAllRedPackets() {
		students(2);
		RedListActivity list = Robolectric.buildActivity(RedListActivity.class).setup().get();
		ListView rows = ((PullToRefreshListView) list.findViewById(R.id.lv_data)).getRefreshableView();
		assertTrue(GuaTest.wait(rows, 2));
		assertTrue(Idle.until(status(rows, "未领取"), 5000));
		rows.performItemClick(null, 0, 0);
		ActivityController<RedActivity> red = Robolectric.buildActivity(RedActivity.class, shadowOf(list).getNextStartedActivity()).setup();
		assertTrue(Idle.until(GuaTest.shows(red.get(), R.id.tv_count, "2个"), 5000));

		red.get().findViewById(R.id.iv_yuan).performClick();
		assertTrue(Idle.until(GuaTest.started(red.get()), 5000));
		DialogGetRedActivity got = Robolectric.buildActivity(DialogGetRedActivity.class, shadowOf(red.get()).getNextStartedActivity()).setup().get();
		assertEquals("2000闲蛋。", ((TextView) got.findViewById(R.id.tv_xiandan)).getText().toString());
		assertEquals(2000, mAccount.xiandan);
		assertTrue(Idle.until(status(rows, "已领取"), 5000));

		red.get().findViewById(R.id.iv_yuan).performClick();
		assertTrue(Idle.until(GuaTest.started(red.get()), 5000));
		assertEquals(DialogNoRedActivity.class.getName(), shadowOf(red.get()).getNextStartedActivity().getComponent().getClassName());
		red.pause().stop().destroy();
	}

	/** 红包列表每页15个，滑到底加载下一页；全部领取后提示所得闲蛋，再领取提示没有红包 */
	@Test
	public void redListPagesAndOpensAll() {
		students(16);
		RedListActivity list = Robolectric.buildActivity(RedListActivity.class).setup().get();
		ListView rows = ((PullToRefreshListView) list.findViewById(R.id.lv_data)).getRefreshableView();
		assertTrue(GuaTest.wait(rows, 15));
		rows.setSelection(14);
		assertTrue(GuaTest.wait(rows, 16));

		list.findViewById(R.id.rl_right).performClick();
		assertTrue(Idle.until(GuaTest.started(list), 5000));
		assertEquals("恭喜你获得16000闲蛋", shadowOf(list).getNextStartedActivity().getStringExtra("com.lordator.kww.key_msg"));
		assertEquals(16000, mAccount.xiandan);
		list.findViewById(R.id.rl_right).performClick();
		assertTrue(Idle.until(GuaTest.toast("你还没有可以拆的红包"), 5000));
	}

	private void students(int count) {
		for (int i = 0; i < count; i++) {
			Backend.newAccount().inviterid = mAccount.userid;
		}
	}

	private static Callable<Boolean> status(final ListView rows, final String text) {
		return new Callable<Boolean>() {
			public Boolean call() {
				TextView status = (TextView) rows.getAdapter().getView(0, null, rows).findViewById(R.id.tv_status);
				return text.equals(status.getText().toString());
			}
		};
	}
}
