package com.lordator.kww.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.Callable;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.lordator.kww.Idle;
import com.lordator.kww.R;
import com.lordator.kww.common.widget.pullrefresh.PullToRefreshListView;
import com.lordator.kww.entity.WandanListEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.Backend;
import stubs.server.BackendMy;

@RunWith(RobolectricTestRunner.class)
public class IncomeListTest {

	/** 闲蛋记录：按类别分页，翻到底再取下一页；徒弟一栏显示是哪个徒弟 */
	@Test
	public void xiandanList() throws Exception {
		Backend.Account account = Idle.login();
		Backend.Account student = Backend.newAccount();
		for (int i = 1; i <= 17; i++) {
			BackendMy.income(account, "xd", 1, i, "任务" + i, "", null);
		}
		BackendMy.income(account, "xd", 2, 30, "徒弟贡献", "", student);
		BackendMy.income(account, "xd", 3, 5, "签到", "", null);
		Intent intent = new Intent().putExtra("com.lordator.kww.key_data", account.userid).putExtra("com.lordator.kww.key_value", account.nickname);
		XiandanListActivity activity = Robolectric.buildActivity(XiandanListActivity.class, intent).setup().get();
		assertEquals("我的闲蛋记录", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
		ListView tasks = list(activity, 0);
		assertTrue(Idle.until(count(tasks, 15), 5000));
		assertEquals("任务17", ((WandanListEntity) tasks.getAdapter().getItem(0)).title);
		tasks.setSelection(14);
		assertTrue(Idle.until(count(tasks, 17), 5000));
		assertEquals("任务1", ((WandanListEntity) tasks.getAdapter().getItem(16)).title);
		ListView students = list(activity, 1);
		assertTrue(Idle.until(count(students, 1), 5000));
		assertEquals(student.nickname, ((WandanListEntity) students.getAdapter().getItem(0)).nickname);
	}

	/** 旋转或恢复后重建的页面：两栏仍按原来的类别和徒弟取记录 */
	@Test
	public void recreatedListsKeepTheirType() throws Exception {
		Backend.Account account = Idle.login();
		Backend.Account student = Backend.newAccount();
		BackendMy.income(account, "xd", 1, 1, "任务", "", null);
		BackendMy.income(account, "xd", 2, 30, "徒弟贡献", "", student);
		BackendMy.income(account, "wd", 6, 500, "PC28", "", null);
		BackendMy.income(account, "wd", 7, 700, "疯狂28", "", null);
		Intent intent = new Intent().putExtra("com.lordator.kww.key_data", account.userid).putExtra("com.lordator.kww.key_value", account.nickname);
		XiandanListActivity activity = Robolectric.buildActivity(XiandanListActivity.class, intent).setup().recreate().get();
		ListView students = list(activity, 1);
		assertTrue(Idle.until(count(students, 1), 5000));
		assertEquals(student.nickname, ((WandanListEntity) students.getAdapter().getItem(0)).nickname);
		WandanListActivity wandan = Robolectric.buildActivity(WandanListActivity.class).setup().recreate().get();
		ListView pc28 = list(wandan, 0);
		assertTrue(Idle.until(count(pc28, 1), 5000));
		assertEquals(500, ((WandanListEntity) pc28.getAdapter().getItem(0)).num);
	}

	/** 玩蛋记录：PC28一栏只有PC28的记录 */
	@Test
	public void wandanList() throws Exception {
		Backend.Account account = Idle.login();
		BackendMy.income(account, "wd", 6, 500, "PC28", "", null);
		BackendMy.income(account, "wd", 7, 700, "疯狂28", "", null);
		assertEquals(500, wandan(0, 1).num);
	}

	/** 我的玩蛋记录的一栏（0 PC28、1 疯狂28、2 其他）有count条时，它的第一条 */
	public static WandanListEntity wandan(int tab, int count) {
		WandanListActivity activity = Robolectric.buildActivity(WandanListActivity.class).setup().get();
		ViewPager pager = (ViewPager) activity.findViewById(R.id.vp_data);
		pager.setCurrentItem(tab);
		ListView rows = ((PullToRefreshListView) ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(tab).getView()
				.findViewById(R.id.lv_data)).getRefreshableView();
		assertTrue(Idle.until(count(rows, count), 5000));
		return (WandanListEntity) rows.getAdapter().getItem(0);
	}

	private static ListView list(Activity activity, int page) {
		return ((PullToRefreshListView) ((ViewGroup) activity.findViewById(R.id.vp_data)).getChildAt(page).findViewById(R.id.lv_data)).getRefreshableView();
	}

	private static Callable<Boolean> count(final ListView list, final int count) {
		return new Callable<Boolean>() {
			public Boolean call() {
				return list.getAdapter().getCount() == count;
			}
		};
	}
}
