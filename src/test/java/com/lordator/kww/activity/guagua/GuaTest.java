package com.lordator.kww.activity.guagua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.lordator.kww.Idle;
import com.lordator.kww.R;
import com.lordator.kww.adapter.GuaAdapter;
import com.lordator.kww.common.widget.pullrefresh.PullToRefreshGridView;
import com.lordator.kww.common.widget.pullrefresh.PullToRefreshListView;
import com.lordator.kww.entity.GuaListEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Random;
import java.util.concurrent.Callable;

import stubs.server.Backend;
import stubs.server.BackendGame;

@RunWith(RobolectricTestRunner.class)
public class GuaTest {

	private Backend.Account mAccount;

	@Before
	public void setUp() {
		mAccount = Idle.login();
		// 抽到的号码总是我的第一个号码，奖金都是最小的一档（500）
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

	/** 刮刮乐：选卡 → 没有卡时提示购买 → 买卡扣闲蛋 → 刮开全部格子 → 领奖进余额 → 中奖记录、最新中奖 */
	@Test
	public void buyScratchAndClaim() {
		mAccount.xiandan = 5000;
		GuaListActivity list = Robolectric.buildActivity(GuaListActivity.class).setup().get();
		final AdapterView<?> grid = ((PullToRefreshGridView) list.findViewById(R.id.gv_data)).getRefreshableView();
		assertTrue(wait(grid, 4));
		grid.performItemClick(null, 1, 1);
		GuaActivity gua = Robolectric.buildActivity(GuaActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
		final AdapterView<?> mine = (AdapterView<?>) gua.findViewById(R.id.gv_tip2);
		assertTrue(wait(mine, 6));
		assertTrue(Idle.until(shows(gua, R.id.tv_canget, "0闲蛋"), 5000));
		scratch(mine, 0);
		Intent alert = shadowOf(gua).getNextStartedActivity();
		assertEquals("你还没有聚宝盆刮刮卡，是否需要购买？", alert.getStringExtra("com.lordator.kww.key_msg"));
		shadowOf(gua).receiveResult(alert, Activity.RESULT_OK, new Intent().putExtra("com.lordator.kww.key_data", 20484));

		Intent buyIntent = shadowOf(gua).getNextStartedActivity();
		assertEquals(5000, ((GuaListEntity) buyIntent.getSerializableExtra("com.lordator.kww.key_data")).xiandan);
		final DialogGuaBuyActivity buy = Robolectric.buildActivity(DialogGuaBuyActivity.class, buyIntent).setup().get();
		buy.findViewById(R.id.tv_buy).performClick();
		assertTrue(Idle.until(finished(buy), 5000));
		assertEquals(Activity.RESULT_OK, shadowOf(buy).getResultCode());
		assertEquals(4000, mAccount.xiandan);
		shadowOf(gua).receiveResult(buyIntent, Activity.RESULT_OK, null);

		gua = Robolectric.buildActivity(GuaActivity.class, shadowOf(gua).getNextStartedActivity()).setup().get();
		final AdapterView<?> drawn = (AdapterView<?>) gua.findViewById(R.id.gv_tip1);
		final AdapterView<?> numbers = (AdapterView<?>) gua.findViewById(R.id.gv_tip2);
		assertTrue(Idle.until(shows(gua, R.id.tv_count, "1"), 5000));
		assertTrue(wait(numbers, 6));
		assertTrue(((GuaAdapter) numbers.getAdapter()).getItem(0).guess != null);
		scratch(drawn, 0);
		for (int i = 0; i < 6; i++) {
			scratch(numbers, i);
		}
		assertTrue(Idle.until(started(gua), 5000));
		Intent done = shadowOf(gua).getNextStartedActivity();
		assertEquals("本张卡共获得 500 闲蛋", done.getStringExtra("com.lordator.kww.key_msg"));
		shadowOf(gua).receiveResult(done, Activity.RESULT_OK, new Intent().putExtra("com.lordator.kww.key_data", 20483));

		gua = Robolectric.buildActivity(GuaActivity.class, shadowOf(gua).getNextStartedActivity()).setup().get();
		assertTrue(Idle.until(shows(gua, R.id.tv_canget, "500闲蛋"), 5000));
		assertEquals("0", ((TextView) gua.findViewById(R.id.tv_count)).getText().toString());
		gua.findViewById(R.id.tv_lingqu).performClick();
		assertTrue(Idle.until(started(gua), 5000));
		assertEquals("领取成功", shadowOf(gua).getNextStartedActivity().getStringExtra("com.lordator.kww.key_msg"));
		assertEquals(4500, mAccount.xiandan);
		gua.findViewById(R.id.tv_lingqu).performClick();
		assertTrue(Idle.until(toast("没有可领取的闲蛋"), 5000));

		gua.findViewById(R.id.tv_record).performClick();
		GuaRecordActivity record = Robolectric.buildActivity(GuaRecordActivity.class, shadowOf(gua).getNextStartedActivity()).setup().get();
		AdapterView<?> records = ((PullToRefreshListView) record.findViewById(R.id.lv_data)).getRefreshableView();
		assertTrue(wait(records, 1));
		View row = records.getAdapter().getView(0, null, records);
		assertEquals("聚宝盆", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
		assertEquals("500闲蛋", ((TextView) row.findViewById(R.id.tv_num)).getText().toString());

		list = Robolectric.buildActivity(GuaListActivity.class).setup().get();
		assertTrue(Idle.until(shows(list, R.id.tv_new_name, mAccount.nickname), 5000));
		assertEquals("500", ((TextView) list.findViewById(R.id.tv_new_xiandan)).getText().toString());
	}

	/** 闲蛋不足时不能买卡：页面上的余额不够就不提交；余额已被用掉时服务器拒绝，不扣闲蛋也不给卡 */
	@Test
	public void buyIsRefusedWhenShort() {
		GuaListActivity list = Robolectric.buildActivity(GuaListActivity.class).setup().get();
		AdapterView<?> grid = ((PullToRefreshGridView) list.findViewById(R.id.gv_data)).getRefreshableView();
		assertTrue(wait(grid, 4));
		GuaListEntity entity = (GuaListEntity) grid.getAdapter().getItem(2);
		entity.xiandan = 4999;
		Intent intent = new Intent().putExtra("com.lordator.kww.key_data", entity);
		DialogGuaBuyActivity buy = Robolectric.buildActivity(DialogGuaBuyActivity.class, intent).setup().get();
		buy.findViewById(R.id.tv_buy).performClick();
		assertEquals("你的闲蛋不足", ShadowToast.getTextOfLatestToast());
		assertTrue(!buy.isFinishing());

		ShadowToast.reset();
		entity.xiandan = 5000;
		mAccount.xiandan = 4999;
		buy = Robolectric.buildActivity(DialogGuaBuyActivity.class, intent).setup().get();
		buy.findViewById(R.id.tv_buy).performClick();
		assertTrue(Idle.until(toast("你的闲蛋不足"), 5000));
		assertTrue(!buy.isFinishing());
		assertEquals(4999, mAccount.xiandan);
		GuaActivity gua = Robolectric.buildActivity(GuaActivity.class, intent).setup().get();
		assertTrue(Idle.until(shows(gua, R.id.tv_count, "0"), 5000));
	}

	/** 刮开第 position 个格子（点它的盖子） */
	static void scratch(AdapterView<?> grid, int position) {
		shadowOf(Looper.getMainLooper()).idle();
		grid.getChildAt(position).findViewById(R.id.iv_cover).performClick();
	}

	static boolean wait(final AdapterView<?> list, final int count) {
		return Idle.until(new Callable<Boolean>() {
			public Boolean call() {
				return list.getAdapter() != null && list.getAdapter().getCount() == count;
			}
		}, 5000);
	}

	static Callable<Boolean> shows(final Activity activity, final int id, final String text) {
		return new Callable<Boolean>() {
			public Boolean call() {
				return text.equals(((TextView) activity.findViewById(id)).getText().toString());
			}
		};
	}

	static Callable<Boolean> started(final Activity activity) {
		return new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(activity).peekNextStartedActivity() != null;
			}
		};
	}

	static Callable<Boolean> finished(final Activity activity) {
		return new Callable<Boolean>() {
			public Boolean call() {
				return activity.isFinishing();
			}
		};
	}

	static Callable<Boolean> toast(final String text) {
		return new Callable<Boolean>() {
			public Boolean call() {
				return text.equals(ShadowToast.getTextOfLatestToast());
			}
		};
	}
}
