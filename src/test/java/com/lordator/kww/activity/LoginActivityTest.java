package com.lordator.kww.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.lordator.kww.Idle;
import com.lordator.kww.R;
import com.lordator.kww.YdApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.Backend;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

	private static final Callable<Boolean> LOGGED_IN = new Callable<Boolean>() {
		public Boolean call() {
			return YdApplication.getInstance().isLoginState();
		}
	};

	/** 帐号密码登录：空密码由页面拦下，密码错时提示服务端的原因，对了就保存用户、广播登录变化并关闭 */
	@Test
	public void loginWithPassword() throws Exception {
		Idle.startServer();
		Backend.Account account = Backend.newAccount();
		account.phone = "13800000001";
		account.password = "secret";
		LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) activity.findViewById(R.id.et_username)).setText(account.phone);
		activity.findViewById(R.id.tv_login).performClick();
		assertTrue(Screens.toast("请输入登录帐号和密码").call());

		((EditText) activity.findViewById(R.id.et_password)).setText("wrong");
		activity.findViewById(R.id.tv_login).performClick();
		assertTrue(Idle.until(Screens.toast("用户名或密码错误"), 5000));
		assertFalse(YdApplication.getInstance().isLoginState());

		((EditText) activity.findViewById(R.id.et_password)).setText("secret");
		activity.findViewById(R.id.tv_login).performClick();
		assertTrue(Idle.until(LOGGED_IN, 5000));
		assertEquals(account.userid, YdApplication.getInstance().getUserEntity().userid);
		assertEquals(account.sign, YdApplication.getInstance().getUserEntity().sign);
		assertTrue(activity.isFinishing());
		assertEquals("com.lordator.kww.action_login_changed", lastBroadcast());
	}

	/** QQ、微信、微博：友盟授权后以loginbyother登录，各得一个帐号；同一授权再登录还是那个帐号 */
	@Test
	public void loginByQQWeixinWeibo() throws Exception {
		Idle.startServer();
		List<Integer> userids = new ArrayList<Integer>();
		for (int id : new int[] { R.id.iv_login_qq, R.id.iv_login_wx, R.id.iv_login_wb, R.id.iv_login_qq }) {
			YdApplication.getInstance().setUserEntity(null);
			LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
			activity.findViewById(id).performClick();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
			assertTrue(Idle.until(LOGGED_IN, 5000));
			assertTrue(activity.isFinishing());
			int userid = YdApplication.getInstance().getUserEntity().userid;
			assertTrue(Backend.ACCOUNTS.get(userid).nickname.contains("用户"));
			userids.add(userid);
		}
		assertNotEquals(userids.get(0), userids.get(1));
		assertNotEquals(userids.get(1), userids.get(2));
		assertEquals(userids.get(0), userids.get(3));
	}

	private static String lastBroadcast() {
		List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		return sent.get(sent.size() - 1).getAction();
	}
}
