package com.lordator.kww.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.lordator.kww.Idle;
import com.lordator.kww.R;
import com.lordator.kww.YdApplication;
import com.lordator.kww.activity.earn.DanbaoListActivity;
import com.lordator.kww.activity.earn.InviteActivity;
import com.lordator.kww.activity.sort.SortActivity;
import com.lordator.kww.activity.svip.SVIPActivity;

import stubs.server.Backend;
import stubs.server.BackendStart;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/** 老首页：帐号的闲蛋和今日收入、最新兑换、新手红包、banner，进入排行和SVIP */
	@Test
	public void theOlderHomeShowsTheAccountTheLatestExchangesAndBannersAndOpensItsScreens() {
		Backend.Account account = Idle.login();
		Backend.earn(account, 1234567);
		YdApplication.getInstance().setAccountData("ACCOUNT_new_red_read", false);
		Backend.Account other = Backend.newAccount();
		other.data.put("cashes", Arrays.asList(Backend.rec("createtime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()), "money", 50)));

		final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		waitFor(main, R.id.tv_xiandan, "=1,234,567");
		assertEquals("今日收入：123.46", text(main, R.id.tv_today_income));
		final ListView fresh = (ListView) main.findViewById(R.id.lv_fresh_0);
		assertTrue(Idle.until(new Callable<Boolean>() {
			public Boolean call() {
				return fresh.getCount() > 0 && main.findViewById(R.id.rl_newcome_red).getVisibility() == View.VISIBLE;
			}
		}, 5000));
		View row = fresh.getAdapter().getView(0, null, fresh);
		assertEquals(other.nickname, ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
		assertEquals("支付宝提现50元", ((TextView) row.findViewById(R.id.tv_tip)).getText().toString());
		assertTrue(BackendStart.CLICKS.contains("展示(首页)"));

		assertTrue(Idle.until(new Callable<Boolean>() {
			public Boolean call() {
				return main.findViewById(R.id.rl_adv).getVisibility() == View.VISIBLE && main.findViewById(R.id.iv_bg) != null;
			}
		}, 5000));
		ViewGroup pages = (ViewGroup) main.findViewById(R.id.vp_adv);
		for (int i = 0; i < pages.getChildCount(); i++) {
			pages.getChildAt(i).findViewById(R.id.iv_bg).performClick();
		}
		started(main, DanbaoListActivity.class);
		assertTrue(Idle.until(new Callable<Boolean>() {
			public Boolean call() {
				return BackendStart.CLICKS.contains("点击(首页banner)(adid1)");
			}
		}, 5000));

		main.findViewById(R.id.ll_paihang).performClick();
		started(main, SortActivity.class);
		((GridView) main.findViewById(R.id.gv_data)).performItemClick(null, 5, 0);
		started(main, SVIPActivity.class);
	}

	/** 热门活动：banner列表，点击打开它链接的页面 */
	@Test
	public void theEventsPageListsTheBannersAndOpensTheirLinks() {
		Idle.login();
		ActActivity act = Robolectric.buildActivity(ActActivity.class).setup().get();
		final ListView list = (ListView) act.findViewById(R.id.lv_svip);
		assertTrue(Idle.until(new Callable<Boolean>() {
			public Boolean call() {
				return list.getCount() == 2;
			}
		}, 5000));
		list.performItemClick(null, 1, 0);
		started(act, InviteActivity.class);
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static void waitFor(final Activity activity, final int id, final String text) {
		assertTrue(text, Idle.until(new Callable<Boolean>() {
			public Boolean call() {
				return text.equals(text(activity, id));
			}
		}, 5000));
	}

	private static void started(final Activity screen, final Class<?> cls) {
		assertTrue(cls.getSimpleName(), Idle.until(new Callable<Boolean>() {
			public Boolean call() {
				Intent intent = shadowOf(screen).getNextStartedActivity();
				return intent != null && intent.getComponent() != null && intent.getComponent().getClassName().equals(cls.getName());
			}
		}, 5000));
	}
}
