package com.lordator.kww.activity.g28;

import static com.lordator.kww.activity.g28.G28BetTest.TOAST;
import static com.lordator.kww.activity.g28.G28BetTest.answer;
import static com.lordator.kww.activity.g28.G28BetTest.await;
import static com.lordator.kww.activity.g28.G28BetTest.count;
import static com.lordator.kww.activity.g28.G28BetTest.next;
import static com.lordator.kww.activity.g28.G28BetTest.open;
import static com.lordator.kww.activity.g28.G28BetTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lordator.kww.Idle;
import com.lordator.kww.R;
import com.lordator.kww.activity.my.IncomeListTest;

import stubs.server.Backend;
import stubs.server.BackendG28;

/** 自动投注：按模式每期自动下注，开奖后按输赢换模式；开始、停止时首页的托管状态跟着变 */
@RunWith(RobolectricTestRunner.class)
public class G28AutoTest {

	/** 账户的投注模式：全包的初始玩蛋（共1000）乘 times */
	private static Backend.Account login(String page) {
		Backend.Account account = Idle.login();
		account.wandan = 100000;
		List<Object> models = new ArrayList<Object>();
		for (int id = 1; id <= 2; id++) {
			Map<String, Object> model = Backend.rec("id", id, "modelName", "全包" + id, "modelIndex", id);
			for (int n = 0; n < 28; n++) {
				model.put("n" + n, G28BetActivity.G28BET_INIT[n] * id);
			}
			models.add(model);
		}
		account.data.put(page + ":models", models);
		return account;
	}

	private static Callable<Object> visibility(final View view) {
		return new Callable<Object>() {
			public Object call() {
				return view.getVisibility();
			}
		};
	}

	@Test
	public void autoBetBetsEachPeriodAndFollowsTheModelForALoss() throws Exception {
		Backend.Account account = login("mpc28");
		BackendG28.nextPeriod("mpc28");
		ActivityController<G28Activity> controller = Robolectric.buildActivity(G28Activity.class).setup();
		G28Activity home = controller.get();
		View pc = Pc28Fragment.getInstance(home, null).getView();
		pc.findViewById(R.id.ll_auto).performClick();
		G28Auto2Activity auto = (G28Auto2Activity) next(home);
		ListView models = (ListView) auto.findViewById(R.id.lv_mode);
		await("全包1", text(auto, R.id.tv_auto_name));
		assertEquals(2, count(models).call());

		// 全包赔回的正好是投入，不算赢：输了换成全包2
		models.getAdapter().getView(0, null, models).findViewById(R.id.tv_lossto).performClick();
		answer(auto, R.id.lv_models, 1);
		assertEquals("全包2", text(models.getAdapter().getView(0, null, models), R.id.tv_lossto).call());
		((TextView) auto.findViewById(R.id.et_qi_begin)).setText("3");
		auto.findViewById(R.id.tv_begin).performClick();
		await("已开始自动投注", TOAST);
		await("停止自动投注", text(auto, R.id.tv_begin));
		await(View.VISIBLE, visibility(pc.findViewById(R.id.ll_autoing)));
		assertEquals(99000, account.wandan);

		BackendG28.nextPeriod("mpc28");
		assertEquals(98000, account.wandan);
		auto.onPullDownRefresh();
		await("全包2", text(auto, R.id.tv_auto_name));
		assertEquals("当前模式", text(auto, R.id.tv_begin_tips).call());

		auto.findViewById(R.id.tv_begin).performClick();
		await("已停止自动投注", TOAST);
		await(View.GONE, visibility(pc.findViewById(R.id.ll_autoing)));
		BackendG28.nextPeriod("mpc28");
		assertEquals(100000, account.wandan);
		assertFalse(account.data.containsKey("mpc28:auto"));
		assertEquals(3000L, account.data.get("g28_bet:" + Backend.day()));
		controller.pause().stop().destroy();
	}

	@Test
	public void legacyAutoScreenBetsUntilItsLastPeriod() throws Exception {
		Backend.Account account = login("mcrazy28");
		int qi = BackendG28.nextPeriod("mcrazy28");
		G28AutoActivity auto = (G28AutoActivity) open(new Intent(RuntimeEnvironment.getApplication(), G28AutoActivity.class)
				.putExtra("com.lordator.kww.key_type", 2));
		await(qi + "", text(auto, R.id.et_qi_begin));
		assertEquals("全包1", text(auto, R.id.et_auto_name).call());
		auto.findViewById(R.id.et_win).performClick();
		answer(auto, R.id.lv_models, 1);
		assertEquals("全包2", text(auto, R.id.et_win).call());
		((TextView) auto.findViewById(R.id.et_qi_end)).setText(qi + 1 + "");
		((TextView) auto.findViewById(R.id.et_max)).setText("3000000000");// 十位数的玩蛋上限
		auto.findViewById(R.id.tv_begin).performClick();
		await("自动竞猜已开始", TOAST);
		await("停止自动竞猜", text(auto, R.id.tv_begin));
		assertEquals("全包2", text(auto, R.id.et_win).call());
		assertEquals("全包1", text(auto, R.id.et_loss).call());
		assertEquals(99000, account.wandan);

		// 只投一期：开奖后托管结束
		BackendG28.nextPeriod("mcrazy28");
		assertEquals(100000, account.wandan);
		assertEquals(1000, IncomeListTest.wandan(1, 1).num);
		auto.onPullDownRefresh();
		await("开始启自动竞猜", text(auto, R.id.tv_begin));
	}
}
