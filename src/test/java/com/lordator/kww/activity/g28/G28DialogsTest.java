package com.lordator.kww.activity.g28;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.lordator.kww.Idle;
import com.lordator.kww.R;
import com.lordator.kww.entity.G28ModelEntity;
import com.lordator.kww.entity.G28RateEntity;
import com.lordator.kww.entity.G28WayEntity;

import stubs.server.Backend;

@RunWith(RobolectricTestRunner.class)
public class G28DialogsTest {

	private static Object data(Activity activity) {
		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		return shadowOf(activity).getResultIntent().getExtras().get("com.lordator.kww.key_data");
	}

	@Test
	public void myModelsListsTheGamesModelsAndReturnsThePickedOne() {
		Backend.Account account = Idle.login();
		List<Object> models = new ArrayList<Object>();
		models.add(Backend.rec("id", 7, "modelName", "小单", "n1", 100));
		models.add(Backend.rec("id", 9, "modelName", "全包", "n0", 1, "n27", 1));
		account.data.put("mkorea28:models", models);
		Intent intent = new Intent().putExtra("com.lordator.kww.key_type", 4);
		final DialogG28MyModelsActivity activity = Robolectric.buildActivity(DialogG28MyModelsActivity.class, intent).setup().get();
		final ListView list = (ListView) activity.findViewById(R.id.lv_models);
		assertTrue(Idle.until(new Callable<Boolean>() {
			public Boolean call() {
				return list.getAdapter().getCount() == 2;
			}
		}, 5000));
		list.performItemClick(null, 1, 1);
		G28ModelEntity model = (G28ModelEntity) data(activity);
		assertEquals(9, model.id);
		assertEquals("全包", model.modelName);
		assertEquals(2, model.getSum());
	}

	@Test
	public void rateAndNumEditsTheNumberByKeysAndRates() {
		Intent intent = new Intent().putExtra("com.lordator.kww.key_data", 30L);
		DialogG28RateAndNumActivity activity = Robolectric.buildActivity(DialogG28RateAndNumActivity.class, intent).setup().get();
		EditText number = (EditText) activity.findViewById(R.id.et_number);
		assertEquals("30", number.getText().toString());
		GridView nums = (GridView) activity.findViewById(R.id.gv_num);
		nums.performItemClick(null, 4, 4);// 5
		nums.performItemClick(null, 9, 9);// 0
		assertEquals("3050", number.getText().toString());
		((GridView) activity.findViewById(R.id.gv_rate)).performItemClick(null, 0, 0);// 0.5倍
		activity.findViewById(R.id.tv_delete).performClick();
		assertEquals("152", number.getText().toString());
		activity.findViewById(R.id.tv_save).performClick();
		assertEquals(152L, data(activity));
	}

	@Test
	public void rateAndWayReturnThePickedItem() {
		DialogG28RateActivity rate = Robolectric.buildActivity(DialogG28RateActivity.class).setup().get();
		((GridView) rate.findViewById(R.id.gv_rate)).performItemClick(null, 3, 3);
		assertEquals(5.0f, ((G28RateEntity) data(rate)).rate, 0);

		DialogG28WayActivity way = Robolectric.buildActivity(DialogG28WayActivity.class).setup().get();
		GridView ways = (GridView) way.findViewById(R.id.gv_way);
		assertEquals(G28BetActivity.G28BET_WAYS.length, ways.getAdapter().getCount());
		ways.performItemClick(null, 1, 1);
		G28WayEntity entity = (G28WayEntity) data(way);
		assertEquals(way.getString(R.string.way_1), entity.text);
		assertEquals(G28BetActivity.G28BET_WAYS[1], entity.checkNums);
	}
}
