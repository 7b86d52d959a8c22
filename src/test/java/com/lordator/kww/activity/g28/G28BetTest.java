package com.lordator.kww.activity.g28;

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
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.lordator.kww.Idle;
import com.lordator.kww.R;
import com.lordator.kww.common.widget.pullrefresh.PullToRefreshListView;
import com.lordator.kww.entity.G28ResultEntity;

import stubs.server.Backend;
import stubs.server.BackendG28;

/** 28竞猜：从开奖列表进投注页下注，开奖后在我的竞猜、本期投注和中奖名单里看到结果 */
@RunWith(RobolectricTestRunner.class)
public class G28BetTest {

	static final String KEY = "com.lordator.kww.key_data";

	/** 等到 actual 给出 expected（最多5秒），再断言 */
	static void await(final Object expected, final Callable<Object> actual) throws Exception {
		Idle.until(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return expected.equals(actual.call());
			}
		}, 5000);
		assertEquals(expected, actual.call());
	}

	static Callable<Object> text(final View root, final int id) {
		return new Callable<Object>() {
			public Object call() {
				return ((TextView) root.findViewById(id)).getText().toString();
			}
		};
	}

	static Callable<Object> text(Activity activity, int id) {
		return text(activity.getWindow().getDecorView(), id);
	}

	static Callable<Object> count(final AdapterView<?> list) {
		return new Callable<Object>() {
			public Object call() {
				return list.getAdapter().getCount();
			}
		};
	}

	static final Callable<Object> TOAST = new Callable<Object>() {
		public Object call() {
			return ShadowToast.getTextOfLatestToast();
		}
	};

	/** 等页面打开下一个页面，返回它的 Intent */
	static Intent started(final Activity from) {
		final Intent[] next = new Intent[1];
		assertTrue(Idle.until(new Callable<Boolean>() {
			public Boolean call() {
				return (next[0] = shadowOf(from).getNextStartedActivity()) != null;
			}
		}, 5000));
		return next[0];
	}

	static Activity open(Intent intent) throws Exception {
		return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
				.setup().get();
	}

	static Activity next(Activity from) throws Exception {
		return open(started(from));
	}

	/** 页面打开的提示框或选择框：点它的按钮（item<0）或列表的一项，把结果交回给页面 */
	static Activity answer(Activity from, int id, int item) throws Exception {
		Intent intent = started(from);
		Activity dialog = open(intent);
		if (item < 0) {
			dialog.findViewById(id).performClick();
		} else {
			AdapterView<?> list = (AdapterView<?>) dialog.findViewById(id);
			assertTrue(Idle.until(new Callable<Boolean>() {
				public Boolean call() {
					return list.getAdapter().getCount() > item;
				}
			}, 5000));
			click(list, item);
		}
		shadowOf(from).receiveResult(intent, Activity.RESULT_OK, shadowOf(dialog).getResultIntent());
		return dialog;
	}

	static void click(AdapterView<?> list, int position) {
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	static ListView list(Activity activity, int id) {
		return ((PullToRefreshListView) activity.findViewById(id)).getRefreshableView();
	}

	/** 投注页：等它载入余额和28个号码 */
	static G28BetActivity bet(G28BetActivity bet, String wandan) throws Exception {
		await(wandan, text(bet, R.id.tv_wandan));
		await(28, count(list(bet, R.id.lv_bet)));
		return bet;
	}

	@Test
	public void betFromTheResultListIsPaidAtTheDraw() throws Exception {
		Backend.Account account = Idle.login();
		account.wandan = 5000;
		final int qi = BackendG28.nextPeriod("mkorea28");
		ActivityController<G28Activity> controller = Robolectric.buildActivity(G28Activity.class,
				new Intent().putExtra("com.lordator.kww.key_index", 2)).setup();
		G28Activity home = controller.get();
		final Korea28Fragment korea = Korea28Fragment.getInstance(home, null);
		final ListView periods = ((PullToRefreshListView) korea.getView().findViewById(R.id.lv_data)).getRefreshableView();
		await(qi, new Callable<Object>() {
			public Object call() {
				return periods.getCount() < 15 ? 0 : ((G28ResultEntity) periods.getItemAtPosition(2)).qi;
			}
		});
		click(periods, 2);

		// 全包：28个号码按初始玩蛋共1000，开出哪个都赔1000
		G28BetActivity bet = bet((G28BetActivity) next(home), "5,000");
		assertTrue(text(bet, R.id.tv_qi).call().toString().startsWith("第" + qi + "期"));
		click((AdapterView<?>) bet.findViewById(R.id.gv_way_first), 0);
		assertEquals("1,000", text(bet, R.id.tv_sum_dou).call());
		bet.findViewById(R.id.tv_save).performClick();
		answer(bet, R.id.tv_right, -1);
		await("竞猜成功", TOAST);
		await("4,000", text(bet, R.id.tv_wandan));
		assertEquals(4000, account.wandan);
		assertEquals(1000L, account.data.get("g28_bet:" + Backend.day()));

		BackendG28.nextPeriod("mkorea28");
		assertEquals(5000, account.wandan);
		assertEquals(0L, account.data.get("g28_gain:" + Backend.day()));

		// 我的竞猜：这一期投入1000、赢1000，今天盈亏0；点进去是本期每个号码的投注
		korea.getView().findViewById(R.id.ll_my).performClick();
		Activity mine = next(home);
		ListView mineList = list(mine, R.id.lv_data);
		await(1, count(mineList));
		View row = mineList.getAdapter().getView(0, null, mineList);
		assertEquals(qi + "", text(row, R.id.tv_qi).call());
		assertEquals("1,000", text(row, R.id.tv_out).call());
		await("0", text(mine, R.id.tv_wandan_day));
		click(mineList, 0);
		await(28, count(list(next(mine), R.id.lv_data)));

		// 开奖后刷新列表，点这一期：中奖名单里有我
		korea.onPullDownRefresh();
		await(qi, new Callable<Object>() {
			public Object call() {
				return ((G28ResultEntity) periods.getItemAtPosition(3)).qi;
			}
		});
		click(periods, 3);
		Activity winners = next(home);
		ListView winnersList = list(winners, R.id.lv_data);
		await(2, count(winnersList));// 我和"没有更多"
		assertEquals(account.nickname, text(winnersList.getAdapter().getView(0, null, winnersList), R.id.tv_name).call());
		await("1人", text(winners, R.id.tv_qi_count));
		assertTrue(text(winners, R.id.tv_qi_result).call().toString().matches("\\d\\+\\d\\+\\d="));
		controller.pause().stop().destroy();
	}

	@Test
	public void betIsRefusedWhenTheBalanceIsShortOrThePeriodHasClosed() throws Exception {
		Backend.Account account = Idle.login();
		account.wandan = 999;
		int qi = BackendG28.nextPeriod("mpc28");
		G28BetActivity bet = bet((G28BetActivity) open(new Intent(RuntimeEnvironment.getApplication(), G28BetActivity.class)
				.putExtra(KEY, qi)), "999");
		// 号码13：在数字键盘上输入1000
		ListView nums = list(bet, R.id.lv_bet);
		nums.getAdapter().getView(13, null, nums).findViewById(R.id.et_value).performClick();
		Intent input = started(bet);
		Activity keys = open(input);
		for (int key : new int[] { 0, 9, 9, 9 }) {
			click((AdapterView<?>) keys.findViewById(R.id.gv_num), key);
		}
		keys.findViewById(R.id.tv_save).performClick();
		shadowOf(bet).receiveResult(input, Activity.RESULT_OK, shadowOf(keys).getResultIntent());
		assertEquals("1,000", text(bet, R.id.tv_sum_dou).call());
		bet.findViewById(R.id.tv_save).performClick();
		answer(bet, R.id.tv_right, -1);
		assertEquals("你的玩蛋不足", started(bet).getStringExtra("com.lordator.kww.key_msg"));
		assertEquals(999, account.wandan);

		// 停在投注页直到本期截止
		account.wandan = 5000;
		BackendG28.nextPeriod("mpc28");
		bet.findViewById(R.id.tv_save).performClick();
		answer(bet, R.id.tv_right, -1);
		assertEquals("第" + qi + "期已截止投注", started(bet).getStringExtra("com.lordator.kww.key_msg"));
		assertEquals(5000, account.wandan);
	}
}
