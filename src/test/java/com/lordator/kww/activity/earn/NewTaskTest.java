package com.lordator.kww.activity.earn;

import static com.lordator.kww.activity.earn.Screen.*;
import static org.junit.Assert.assertEquals;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.lordator.kww.R;
import com.lordator.kww.activity.NewActivity;

import stubs.server.Backend;

/** Newcomer tasks (NewActivity). */
@RunWith(RobolectricTestRunner.class)
public class NewTaskTest {

	@Test
	public void newcomerTasksInTheirOrder() {
		Backend.Account account = login();
		NewActivity tasks = start(NewActivity.class, new Intent()).get();
		ListView list = rows((ListView) tasks.findViewById(R.id.lv_data), 4);
		click(list, 1);
		assertEquals("请按照顺序完成任务", alert(tasks).getStringExtra(KEY + "msg"));
		click(list, 0);
		Intent task = alert(tasks);
		assertEquals("认识快玩我", task.getStringExtra(KEY + "title"));
		press(tasks, task, R.id.tv_left);
		balance(account, 1000);
		until(new Callable<Boolean>() {
			public Boolean call() {
				return ((TextView) list.getChildAt(0).findViewById(R.id.tv_status)).getText().toString().equals("已完成");
			}
		});
	}
}
