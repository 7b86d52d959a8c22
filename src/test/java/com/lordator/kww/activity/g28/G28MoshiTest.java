package com.lordator.kww.activity.g28;

import static com.lordator.kww.activity.g28.G28BetTest.TOAST;
import static com.lordator.kww.activity.g28.G28BetTest.answer;
import static com.lordator.kww.activity.g28.G28BetTest.await;
import static com.lordator.kww.activity.g28.G28BetTest.click;
import static com.lordator.kww.activity.g28.G28BetTest.count;
import static com.lordator.kww.activity.g28.G28BetTest.list;
import static com.lordator.kww.activity.g28.G28BetTest.next;
import static com.lordator.kww.activity.g28.G28BetTest.open;
import static com.lordator.kww.activity.g28.G28BetTest.text;
import static org.junit.Assert.assertEquals;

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
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.lordator.kww.Idle;
import com.lordator.kww.R;

import stubs.server.Backend;
import stubs.server.BackendG28;

/** 投注模式：添加、修改、重名、在投注页选用、删除；旧的模式页按序号保存 */
@RunWith(RobolectricTestRunner.class)
public class G28MoshiTest {

	@SuppressWarnings("unchecked")
	private static List<Map<String, Object>> models(Backend.Account account, String page) {
		return (List<Map<String, Object>>) account.data.get(page + ":models");
	}

	private static Callable<Object> n1(final Backend.Account account) {
		return new Callable<Object>() {
			public Object call() {
				return models(account, "mpc28").get(0).get("n1");
			}
		};
	}

	@Test
	public void modelIsAddedEditedUsedForABetAndDeleted() throws Exception {
		Backend.Account account = Idle.login();
		account.wandan = 5000;
		ActivityController<G28Activity> controller = Robolectric.buildActivity(G28Activity.class).setup();
		G28Activity home = controller.get();
		Pc28Fragment.getInstance(home, null).getView().findViewById(R.id.ll_model).performClick();
		final G28MoshiListActivity moshiList = (G28MoshiListActivity) next(home);
		await("还没有投注模式，请先添加", text(moshiList, R.id.tv_first_load_text));

		// 新模式：快速选"单"（共500），再点号码0加1；取名保存
		moshiList.findViewById(R.id.tv_add).performClick();
		G28MoshiEditActivity edit = (G28MoshiEditActivity) next(moshiList);
		await(28, count(list(edit, R.id.lv_bet)));
		click((AdapterView<?>) edit.findViewById(R.id.gv_way_first), 1);
		click(list(edit, R.id.lv_bet), 0);
		assertEquals("501", text(edit, R.id.tv_sum_dou).call());
		((TextView) edit.findViewById(R.id.et_name)).setText("单");
		edit.findViewById(R.id.tv_save).performClick();
		await("保存成功", TOAST);
		assertEquals("单", models(account, "mpc28").get(0).get("modelName"));

		// 列表里点它：载入后加倍再保存
		moshiList.onPullDownRefresh();
		final ListView rows = list(moshiList, R.id.lv_data);
		await(1, count(rows));
		click(rows, 0);
		edit = (G28MoshiEditActivity) next(moshiList);
		await("单", text(edit, R.id.et_name));
		assertEquals("501", text(edit, R.id.tv_sum_dou).call());
		click((AdapterView<?>) edit.findViewById(R.id.gv_rate_first), 2);
		assertEquals("1,002", text(edit, R.id.tv_sum_dou).call());
		edit.findViewById(R.id.tv_save).performClick();
		await(6L, n1(account));
		assertEquals("保存成功", TOAST.call());

		// 另一个模式用同一个名字：不保存
		moshiList.findViewById(R.id.tv_add).performClick();
		G28MoshiEditActivity other = (G28MoshiEditActivity) next(moshiList);
		click((AdapterView<?>) other.findViewById(R.id.gv_way_first), 2);
		((TextView) other.findViewById(R.id.et_name)).setText("单");
		other.findViewById(R.id.tv_save).performClick();
		await("模式名称已存在", TOAST);
		assertEquals(1, models(account, "mpc28").size());

		// 投注页的"选择模式"里点它：填上模式的玩蛋
		int qi = BackendG28.nextPeriod("mpc28");
		G28BetActivity bet = G28BetTest.bet((G28BetActivity) open(new Intent(RuntimeEnvironment.getApplication(),
				G28BetActivity.class).putExtra(G28BetTest.KEY, qi)), "5,000");
		final ViewGroup modes = (ViewGroup) bet.findViewById(R.id.fl_mode);
		await(1, new Callable<Object>() {
			public Object call() {
				return modes.getChildCount();
			}
		});
		modes.getChildAt(0).performClick();
		assertEquals("1,002", text(bet, R.id.tv_sum_dou).call());

		// 列表里删除
		moshiList.onPullDownRefresh();
		await("1,002", new Callable<Object>() {
			public Object call() throws Exception {
				return text(rows.getAdapter().getView(0, null, rows), R.id.tv_sum_dou).call();
			}
		});
		assertEquals("1,002", text(rows.getAdapter().getView(0, null, rows), R.id.tv_sum_dou).call());
		rows.getAdapter().getView(0, null, rows).findViewById(R.id.tv_del).performClick();
		answer(moshiList, R.id.tv_right, -1);
		await(View.VISIBLE, new Callable<Object>() {
			public Object call() {
				return moshiList.findViewById(R.id.ll_first_load).getVisibility();
			}
		});
		assertEquals("还没有投注模式，请先添加", text(moshiList, R.id.tv_first_load_text).call());
		assertEquals(0, models(account, "mpc28").size());
		controller.pause().stop().destroy();
	}

	/** 先取名再选号：名字留着，按这个名字保存 */
	@Test
	public void theNameTypedFirstStaysWhenNumbersArePicked() throws Exception {
		Backend.Account account = Idle.login();
		G28MoshiEditActivity edit = (G28MoshiEditActivity) open(new Intent(RuntimeEnvironment.getApplication(),
				G28MoshiEditActivity.class).putExtra("com.lordator.kww.key_type", 1));
		await(28, count(list(edit, R.id.lv_bet)));
		((TextView) edit.findViewById(R.id.et_name)).setText("双");
		click((AdapterView<?>) edit.findViewById(R.id.gv_way_first), 2);
		edit.findViewById(R.id.tv_save).performClick();
		await("保存成功", TOAST);
		assertEquals("双", models(account, "mpc28").get(0).get("modelName"));
	}

	/** 三个模式删掉一个：列表从第一页重载，列出另外两个 */
	@Test
	public void deleteLeavesTheOtherModelsListed() throws Exception {
		Backend.Account account = Idle.login();
		List<Object> models = new ArrayList<Object>();
		for (int id = 1; id <= 3; id++) {
			models.add(Backend.rec("id", id, "modelName", "模式" + id, "modelIndex", id));
		}
		account.data.put("mpc28:models", models);
		G28MoshiListActivity moshiList = (G28MoshiListActivity) open(new Intent(RuntimeEnvironment.getApplication(),
				G28MoshiListActivity.class).putExtra("com.lordator.kww.key_type", 1));
		final ListView rows = list(moshiList, R.id.lv_data);
		await(3, count(rows));
		rows.getAdapter().getView(1, null, rows).findViewById(R.id.tv_del).performClick();
		answer(moshiList, R.id.tv_right, -1);
		await(2, count(rows));
		assertEquals("模式3", text(rows.getAdapter().getView(1, null, rows), R.id.tv_name).call());
		assertEquals(View.GONE, moshiList.findViewById(R.id.ll_first_load).getVisibility());
	}

	@Test
	public void legacyModelScreenSavesTheModelOfItsIndex() throws Exception {
		Backend.Account account = Idle.login();
		G28ModelActivity model = (G28ModelActivity) open(new Intent(RuntimeEnvironment.getApplication(),
				G28ModelActivity.class).putExtra("com.lordator.kww.key_type", 1));
		await("模式1", text(model, R.id.et_model_name));
		model.findViewById(R.id.ll_way).performClick();
		answer(model, R.id.gv_way, 1);// 单
		model.findViewById(R.id.ll_rate).performClick();
		answer(model, R.id.gv_rate, 3);// 5倍
		assertEquals("2,500", text(model, R.id.tv_sum_dou).call());
		model.findViewById(R.id.tv_save).performClick();
		await("保存成功", TOAST);
		Map<String, Object> saved = models(account, "mpc28").get(0);
		assertEquals("模式1", saved.get("modelName"));
		assertEquals(1, saved.get("modelIndex"));
		assertEquals(15L, saved.get("n1"));
	}
}
