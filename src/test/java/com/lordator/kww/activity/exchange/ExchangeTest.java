package com.lordator.kww.activity.exchange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.lordator.kww.Idle;
import com.lordator.kww.R;
import com.lordator.kww.activity.my.BindAlipayActivity;
import com.lordator.kww.activity.my.IncomeListTest;
import com.lordator.kww.common.widget.pullrefresh.PullToRefreshListView;

import stubs.server.Backend;
import stubs.server.BackendExchange;

/** 兑换的各项业务：从用户打开的页面起，经真实请求到服务器替身再回到页面 */
@RunWith(RobolectricTestRunner.class)
public class ExchangeTest {

	private static final String KEY = "com.lordator.kww.key_data";

	/** 等到 actual 给出 expected（最多5秒），再断言 */
	private static void await(final Object expected, final Callable<Object> actual) throws Exception {
		Idle.until(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return expected.equals(actual.call());
			}
		}, 5000);
		assertEquals(expected, actual.call());
	}

	private static Callable<Object> text(final View root, final int id) {
		return new Callable<Object>() {
			public Object call() {
				return ((TextView) root.findViewById(id)).getText().toString();
			}
		};
	}

	private static Callable<Object> text(Activity activity, int id) {
		return text(activity.getWindow().getDecorView(), id);
	}

	private static Callable<Object> count(final ViewGroup group) {
		return new Callable<Object>() {
			public Object call() {
				return group instanceof AdapterView ? ((AdapterView<?>) group).getAdapter().getCount() : group.getChildCount();
			}
		};
	}

	private static final Callable<Object> TOAST = new Callable<Object>() {
		public Object call() {
			return ShadowToast.getTextOfLatestToast();
		}
	};

	/** 等页面打开下一个页面，返回它的 Intent */
	private static Intent next(final Activity activity) {
		final Intent[] next = new Intent[1];
		Idle.until(new Callable<Boolean>() {
			public Boolean call() {
				return (next[0] = shadowOf(activity).getNextStartedActivity()) != null;
			}
		}, 5000);
		return next[0];
	}

	private static <T extends Activity> T open(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** 页面打开的提示框：点它的按钮，把结果交回给页面 */
	private static Intent answer(Activity from, int button) throws Exception {
		Intent alert = next(from);
		Activity dialog = open(Class.forName(alert.getComponent().getClassName()).asSubclass(Activity.class), alert);
		dialog.findViewById(button).performClick();
		shadowOf(from).receiveResult(alert, Activity.RESULT_OK, shadowOf(dialog).getResultIntent());
		return alert;
	}

	private static void clickItem(AdapterView<?> list, int position) {
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	private static Backend.Account login(long xiandan, long wandan) {
		Backend.Account account = Idle.login();
		account.phone = "13800000000";
		account.xiandan = xiandan;
		account.wandan = wandan;
		return account;
	}

	/** 兑换中心：显示闲蛋和可兑换金额，点一项打开它的兑换页 */
	@Test
	public void hubShowsBalanceAndOpensItems() throws Exception {
		login(123456, 0);
		ExchangeActivity hub = open(ExchangeActivity.class, null);
		await("123,456", text(hub, R.id.tv_xiandan));
		assertEquals("可兑换12.00元", text(hub, R.id.tv_exchange).call());
		clickItem((AdapterView<?>) hub.findViewById(R.id.lv_exchange), 4);
		Intent qq = next(hub);
		assertEquals(CashPhoneActivity.class.getName(), qq.getComponent().getClassName());
		assertEquals(2, qq.getIntExtra(KEY, -1));
	}

	/** 提现到支付宝：确认后扣闲蛋、账号成为默认提现账号；点"返回"进提现记录，记录里有这笔 */
	@Test
	public void cashToAlipayThenSeeItInHistory() throws Exception {
		Backend.Account account = login(150000, 0);
		CashAlipayActivity cash = open(CashAlipayActivity.class, null);
		await("150,000", text(cash, R.id.tv_xiandan));
		((TextView) cash.findViewById(R.id.et_alipay)).setText("pay@example.com");
		((TextView) cash.findViewById(R.id.et_name)).setText("张三");
		((TextView) cash.findViewById(R.id.et_money)).setText("10");
		cash.findViewById(R.id.tv_go).performClick();
		answer(cash, R.id.tv_right);
		Intent done = answer(cash, R.id.tv_left);
		assertTrue(done.getStringExtra("com.lordator.kww.key_msg").contains("分享给小伙伴可获得1000闲蛋"));
		assertEquals(50000, account.xiandan);
		assertEquals("pay@example.com", account.data.get("payid"));
		assertTrue(cash.isFinishing());

		Intent list = next(cash);
		ActivityController<CashListActivity> history = Robolectric.buildActivity(CashListActivity.class, list).setup();
		ListView rows = ((PullToRefreshListView) CashListAlipayFragment.getInstance().getView().findViewById(R.id.lv_data)).getRefreshableView();
		await(1, count(rows));
		View row = rows.getAdapter().getView(0, null, rows);
		assertEquals("10.0元", text(row, R.id.tv_money).call());
		assertEquals("待审核", text(row, R.id.tv_status).call());
		history.pause().stop().destroy();
	}

	/** 提现方式为兑吧：没绑定支付宝先去绑定，绑定后打开兑吧商城，url 带用户和闲蛋 */
	@Test
	public void cashThroughDuiba() throws Exception {
		Backend.Account account = login(30000, 0);
		BackendExchange.cashType = 1;
		try {
			ExchangeActivity hub = open(ExchangeActivity.class, null);
			await("30,000", text(hub, R.id.tv_xiandan));
			clickItem((AdapterView<?>) hub.findViewById(R.id.lv_exchange), 0);
			Intent bind = next(hub);
			assertEquals(BindAlipayActivity.class.getName(), bind.getComponent().getClassName());
			assertTrue(bind.getBooleanExtra(KEY, false));

			account.data.put("payid", "pay@example.com");
			account.data.put("payname", "张三");
			hub = open(ExchangeActivity.class, null);
			await("30,000", text(hub, R.id.tv_xiandan));
			clickItem((AdapterView<?>) hub.findViewById(R.id.lv_exchange), 0);
			Intent mall = next(hub);
			assertEquals(CreditActivity.class.getName(), mall.getComponent().getClassName());
			assertTrue(mall.getStringExtra("url").contains("?uid=" + account.userid + "&credits=30000&"));
		} finally {
			BackendExchange.cashType = 0;
		}
	}

	/** 话费：输入手机号后出现面额；闲蛋不够时被拒绝、余额不变；够时兑换成功并扣闲蛋 */
	@Test
	public void phoneTopUpIsRefusedWhenShort() throws Exception {
		Backend.Account account = login(200000, 0);
		CashPhoneActivity phone = open(CashPhoneActivity.class, new Intent().putExtra(KEY, 0));
		((TextView) phone.findViewById(R.id.et_value)).setText("13912345678");
		ViewGroup choices = (ViewGroup) phone.findViewById(R.id.fl_choise);
		await(4, count(choices));
		choices.getChildAt(1).performClick();
		assertEquals("需要300,000闲蛋", text(phone, R.id.tv_xiandan).call());
		phone.findViewById(R.id.tv_go).performClick();
		answer(phone, R.id.tv_right);
		await("你的闲蛋不足", TOAST);
		assertEquals(200000, account.xiandan);

		choices.getChildAt(0).performClick();
		phone.findViewById(R.id.tv_go).performClick();
		answer(phone, R.id.tv_right);
		assertTrue(next(phone).getStringExtra("com.lordator.kww.key_msg").startsWith("兑换成功"));
		assertEquals(100000, account.xiandan);
	}

	/** 卡类用玩蛋兑换，卡当即发放：兑换记录里点这张卡，看到卡号和密码并可复制 */
	@Test
	public void cardThenItsNumberFromHistory() throws Exception {
		Backend.Account account = login(0, 2000000);
		CashCardActivity card = open(CashCardActivity.class, null);
		await(3, count((ViewGroup) card.findViewById(R.id.fl_choise)));
		card.findViewById(R.id.ll_wandan).performClick();
		assertEquals("需要2,000,000玩蛋", text(card, R.id.tv_wandan).call());
		card.findViewById(R.id.tv_go).performClick();
		answer(card, R.id.tv_right);
		assertTrue(next(card).getStringExtra("com.lordator.kww.key_msg").startsWith("兑换成功"));
		assertEquals(0, account.wandan);

		ActivityController<CashListActivity> controller = Robolectric.buildActivity(CashListActivity.class).setup();
		CashListActivity history = controller.get();
		((ViewGroup) history.findViewById(R.id.ll_topbar)).getChildAt(2).performClick();
		ListView rows = ((PullToRefreshListView) CashListPhoneQQFragment.getInstance().getView().findViewById(R.id.lv_data)).getRefreshableView();
		await(1, count(rows));
		View row = rows.getAdapter().getView(0, null, rows);
		assertEquals("移动充值卡20元", text(row, R.id.tv_money).call());
		assertEquals(View.VISIBLE, row.findViewById(R.id.tv_get).getVisibility());
		rows.performItemClick(row, 0, 0);
		DialogCardGetActivity got = open(DialogCardGetActivity.class, next(history));
		String number = text(got, R.id.et_num).call().toString();
		assertEquals(12, number.length());
		got.findViewById(R.id.tv_num_copy).performClick();
		ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals(number, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		controller.pause().stop().destroy();
	}

	/** 福利卡：默认选第一项，用玩蛋兑换，成功后出现领取提示 */
	@Test
	public void welfareCard() throws Exception {
		Backend.Account account = login(0, 150000);
		FuliActivity fuli = open(FuliActivity.class, null);
		await(2, count((ViewGroup) fuli.findViewById(R.id.gv_data)));
		assertEquals("需要100,000玩蛋", text(fuli, R.id.tv_wandan).call());
		fuli.findViewById(R.id.tv_go).performClick();
		answer(fuli, R.id.tv_right);
		assertEquals(DialogFuliOkActivity.class.getName(), next(fuli).getComponent().getClassName());
		assertEquals(50000, account.wandan);
	}

	/** 闲蛋换玩蛋：显示可得玩蛋；设了提现密码时密码错被拒绝；密码对就扣闲蛋、加十倍玩蛋 */
	@Test
	public void xiandanToWandan() throws Exception {
		Backend.Account account = login(1000, 0);
		account.data.put("cashpassword", "1234");
		MakeWandanActivity make = open(MakeWandanActivity.class, null);
		await("可用闲蛋：1,000", text(make, R.id.tv_xiandan));
		((TextView) make.findViewById(R.id.et_bank)).setText("100");
		assertEquals(View.VISIBLE, make.findViewById(R.id.ll_wandan).getVisibility());
		assertEquals("可兑换1,000玩蛋", text(make, R.id.tv_wandan).call());
		((TextView) make.findViewById(R.id.et_pwd)).setText("0000");
		make.findViewById(R.id.tv_bind).performClick();
		answer(make, R.id.tv_right);
		await("提现密码错误", TOAST);
		assertEquals(1000, account.xiandan);

		((TextView) make.findViewById(R.id.et_pwd)).setText("1234");
		make.findViewById(R.id.tv_bind).performClick();
		answer(make, R.id.tv_right);
		await("可用闲蛋：900", text(make, R.id.tv_xiandan));
		assertEquals(1000, account.wandan);
		assertEquals("闲蛋兑换", IncomeListTest.wandan(2, 1).title);
	}

	/** 记录按页取：一页15条，到底再取下一页接在后面 */
	@SuppressWarnings("unchecked")
	@Test
	public void historyIsPaged() throws Exception {
		Backend.Account account = login(0, 0);
		account.data.put("cashes", new java.util.ArrayList<Map<String, Object>>());
		for (int i = 0; i < 16; i++) {
			((List<Map<String, Object>>) account.data.get("cashes")).add(Backend.rec("createtime", "2024-01-01 10:00:00", "money", i + 1, "num", 10000 * (i + 1), "status", "提现成功"));
		}
		ActivityController<CashListActivity> history = Robolectric.buildActivity(CashListActivity.class).setup();
		ListView rows = ((PullToRefreshListView) CashListAlipayFragment.getInstance().getView().findViewById(R.id.lv_data)).getRefreshableView();
		await(15, count(rows));
		CashListAlipayFragment.getInstance().onPullUpMore();
		await(16, count(rows));
		assertEquals("16.0元", text(rows.getAdapter().getView(15, null, rows), R.id.tv_money).call());
		history.pause().stop().destroy();
	}
}
