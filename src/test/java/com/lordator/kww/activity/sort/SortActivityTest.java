package com.lordator.kww.activity.sort;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.lordator.kww.Idle;
import com.lordator.kww.R;
import com.lordator.kww.YdApplication;
import com.lordator.kww.common.widget.pullrefresh.PullToRefreshListView;

import stubs.server.Backend;
import stubs.server.BackendEarn;

@RunWith(RobolectricTestRunner.class)
public class SortActivityTest {

	@Test
	public void ranksTheAccountsForAllAndShowsMyPlaceOnceLoggedIn() {
		Idle.startServer();
		YdApplication.getInstance().setUserEntity(null);
		Backend.Account top = Backend.newAccount();
		Backend.earn(top, 900000000L);
		SortActivity activity = Robolectric.buildActivity(SortActivity.class).setup().get();
		View income = SortShouruFragment.getInstance().getView();
		final ListView list = ((PullToRefreshListView) income.findViewById(R.id.lv_data)).getRefreshableView();
		assertTrue(Idle.until(new Callable<Boolean>() {
			public Boolean call() {
				return list.getCount() > 0;
			}
		}, 5000));
		assertEquals(top.nickname, text(list.getAdapter().getView(0, null, list), R.id.tv_name));
		assertEquals("90000.0元", text(list.getAdapter().getView(0, null, list), R.id.tv_num));
		assertEquals("", text(income, R.id.tv_my_sort));

		Backend.Account me = Idle.login();
		Backend.earn(me, 800000000L);
		Backend.spend(me, 300000000L);
		Backend.Account student = Backend.newAccount();
		student.inviterid = me.userid;
		Backend.newAccount().inviterid = me.userid;
		SortShouruFragment.getInstance().onPullDownRefresh();
		waitFor(income, R.id.tv_my_sort, "2");
		assertEquals("80000.0元", text(income, R.id.tv_my_earn));
		final String nickname = me.nickname;
		assertTrue(Idle.until(new Callable<Boolean>() {
			public Boolean call() {
				return nickname.equals(text(list.getAdapter().getView(1, null, list), R.id.tv_name));
			}
		}, 5000));

		ViewGroup topbar = (ViewGroup) activity.findViewById(R.id.ll_topbar);
		topbar.getChildAt(1).performClick();
		assertTrue(topbar.getChildAt(1).isSelected());
		View students = SortShoutuFragment.getInstance().getView();
		SortShoutuFragment.getInstance().onPullDownRefresh();
		waitFor(students, R.id.tv_my_earn, "2人");
		assertEquals("累计有效好友数：", text(students, R.id.tv_my_earn_tip));

		// 提成榜：徒弟赚50元，师父提成20%
		BackendEarn.earn(student, 500000L, 1, "试玩");
		topbar.getChildAt(2).performClick();
		SortWandanFragment.getInstance().onPullDownRefresh();
		waitFor(SortWandanFragment.getInstance().getView(), R.id.tv_my_earn, "10.0元");
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	private static void waitFor(final View view, final int id, final String text) {
		assertTrue(text, Idle.until(new Callable<Boolean>() {
			public Boolean call() {
				return text.equals(text(view, id));
			}
		}, 5000));
	}
}
