package com.lordator.kww.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import android.content.Intent;
import android.widget.EditText;

import com.igexin.sdk.PushManager;
import com.lordator.kww.Idle;
import com.lordator.kww.R;
import com.lordator.kww.activity.DialogDownloadActivity;
import com.lordator.kww.activity.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.Backend;
import stubs.server.BackendStart;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

	/** 设置：推送开关；检查版本，已是最新就提示，有新版就可去下载 */
	@Test
	public void pushAndVersion() throws Exception {
		Idle.startServer();
		SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
		activity.findViewById(R.id.iv_push).performClick();
		assertFalse(activity.findViewById(R.id.iv_push).isSelected());
		assertFalse(PushManager.getInstance().isPushTurnedOn(activity));
		activity.findViewById(R.id.iv_push).performClick();
		assertTrue(PushManager.getInstance().isPushTurnedOn(activity));

		activity.findViewById(R.id.ll_version).performClick();
		assertTrue(Idle.until(Screens.started(activity), 5000));
		assertEquals("你已经是最新版本", shadowOf(activity).getNextStartedActivityForResult().intent.getStringExtra("com.lordator.kww.key_msg"));

		Map<String, Object> version = BackendStart.version;
		BackendStart.version = new HashMap<String, Object>(version);
		BackendStart.version.put("code", 2);
		try {
			activity.findViewById(R.id.ll_version).performClick();
			assertTrue(Idle.until(Screens.started(activity), 5000));
			Screens.answer(activity, R.id.tv_right, null);
			Intent down = shadowOf(activity).getNextStartedActivityForResult().intent;
			assertEquals(DialogDownloadActivity.class.getName(), down.getComponent().getClassName());
			assertEquals(version.get("url"), down.getStringExtra("com.lordator.kww.key_data"));
		} finally {
			BackendStart.version = version;
		}
	}

	/** 意见建议：空的由页面拦下，提交后服务端收到 */
	@Test
	public void suggest() throws Exception {
		Backend.Account account = Idle.login();
		SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
		setting.findViewById(R.id.ll_suggest).performClick();
		SuggestActivity activity = Robolectric.buildActivity(SuggestActivity.class, shadowOf(setting).getNextStartedActivity()).setup().get();
		activity.findViewById(R.id.tv_go).performClick();
		assertTrue(Screens.toast("请输入你的建议").call());
		Screens.set(activity, R.id.et_content, "多加几个游戏");
		activity.findViewById(R.id.tv_go).performClick();
		final SuggestActivity suggest = activity;
		assertTrue(Idle.until(new Callable<Boolean>() {
			public Boolean call() {
				Intent started = shadowOf(suggest).getNextStartedActivity();
				return started != null && "你的建议提交成功，谢谢".equals(started.getStringExtra("com.lordator.kww.key_msg"));
			}
		}, 5000));
		assertTrue(account.data.get("questions").toString().contains("多加几个游戏"));
		assertEquals("", ((EditText) activity.findViewById(R.id.et_content)).getText().toString());
	}
}
