package com.lordator.kww.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lordator.kww.Idle;
import com.lordator.kww.R;
import com.lordator.kww.YdApplication;
import com.lordator.kww.activity.guagua.GuaActivity;
import com.lordator.kww.entity.GuaListEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import java.util.concurrent.Callable;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import stubs.server.Backend;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

	/** 游戏大厅：昵称、闲蛋玩蛋、背景和只显示一次的浮动图；点足球盛宴进入它的刮刮卡 */
	@Test
	public void hubShowsAccountAndOpensScratchCard() {
		Backend.Account account = Idle.login();
		account.xiandan = 12345;
		account.wandan = 678;
		final GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
		assertEquals(account.nickname + "  ID:" + account.userid, text(game, R.id.tv_name));
		assertTrue(Idle.until(new Callable<Boolean>() {
			public Boolean call() {
				return text(game, R.id.tv_xiandan).equals("12,345") && game.findViewById(R.id.rl_star).getVisibility() == View.VISIBLE;
			}
		}, 5000));
		assertEquals("678", text(game, R.id.tv_wandan));
		assertTrue(YdApplication.getInstance().getAccountData("account_float_star", false));
		game.findViewById(R.id.iv_star_close).performClick();
		assertEquals(View.GONE, game.findViewById(R.id.rl_star).getVisibility());

		game.findViewById(R.id.rl_zuqiushengyan).performClick();
		assertTrue(Idle.until(new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(game).peekNextStartedActivity() != null;
			}
		}, 5000));
		Intent intent = shadowOf(game).getNextStartedActivity();
		assertEquals(GuaActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("足球盛宴", ((GuaListEntity) intent.getSerializableExtra("com.lordator.kww.key_data")).title);
	}

	/** 背景图列表为空时大厅照常打开；关掉的大厅不再收登录和财务的广播 */
	@Test
	public void emptyBackgroundListAndClosedHub() {
		Idle.login();
		JsonElement backgrounds = Backend.data().remove("indexbg");
		Backend.data().add("indexbg", new JsonArray());
		try {
			ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
			Idle.until(new Callable<Boolean>() {
				public Boolean call() {
					return false;
				}
			}, 1500);
			assertEquals(View.GONE, controller.get().findViewById(R.id.rl_star).getVisibility());
			controller.destroy();
		} finally {
			Backend.data().add("indexbg", backgrounds);
		}
		for (ShadowApplication.Wrapper wrapper : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
			assertFalse(wrapper.getBroadcastReceiver().getClass().getEnclosingClass() == GameActivity.class);
		}
	}

	static String text(GameActivity game, int id) {
		return ((TextView) game.findViewById(id)).getText().toString();
	}
}
