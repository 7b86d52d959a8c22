package com.lordator.kww.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.concurrent.Callable;

import com.lordator.kww.Idle;
import com.lordator.kww.YdApplication;
import com.lordator.kww.common.data.dao.TraceDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.Backend;

@RunWith(RobolectricTestRunner.class)
public class TraceManagerTest {

	/** 登录后满十条提交一批；等回复时再来的轨迹不重复提交，回复后接着攒下一批 */
	@Test
	public void postsEachTraceInOneBatch() {
		final Backend.Account account = Idle.login();
		for (int i = 1; i <= 12; i++) {
			TraceManager.add("展示(" + i + ")");
		}
		assertTrue(Idle.until(new Callable<Boolean>() {
			public Boolean call() {
				return TraceDao.getInstance().getData(YdApplication.getInstance().getSQLiteDatabase()).size() == 2;
			}
		}, 5000));
		for (int i = 13; i <= 20; i++) {
			TraceManager.add("展示(" + i + ")");
		}
		assertTrue(Idle.until(batches(account, 2), 5000));
		List<?> traces = (List<?>) account.data.get("traces");
		assertEquals(2, traces.size());
		assertTrue(traces.get(0).toString().contains("展示(10)"));
		assertTrue(traces.get(1).toString().contains("展示(11)"));
		assertTrue(!traces.get(1).toString().contains("展示(10)"));
	}

	private static Callable<Boolean> batches(final Backend.Account account, final int count) {
		return new Callable<Boolean>() {
			public Boolean call() {
				return account.data.containsKey("traces") && ((List<?>) account.data.get("traces")).size() >= count;
			}
		};
	}
}
