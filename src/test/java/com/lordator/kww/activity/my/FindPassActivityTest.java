package com.lordator.kww.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import com.lordator.kww.Idle;
import com.lordator.kww.R;
import com.lordator.kww.activity.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.Backend;
import stubs.server.BackendMy;

@RunWith(RobolectricTestRunner.class)
public class FindPassActivityTest {

	/** 找回密码：验证码发到绑定的手机，填对验证码设新密码；错的验证码、没绑定的手机都被拒 */
	@Test
	public void resetPasswordBySms() throws Exception {
		Idle.startServer();
		Backend.Account account = Backend.newAccount();
		account.phone = "13800000002";
		FindPassActivity activity = Robolectric.buildActivity(FindPassActivity.class).setup().get();
		assertTrue(Idle.until(Screens.shown(activity.findViewById(R.id.rl_msg_code)), 5000));

		Screens.set(activity, R.id.et_mobile, "13800000009");
		activity.findViewById(R.id.tv_resend).performClick();
		assertTrue(Idle.until(Screens.toast("该手机号未绑定帐号"), 5000));
		assertNull(BackendMy.CODES.get("13800000009"));

		Screens.set(activity, R.id.et_mobile, account.phone);
		activity.findViewById(R.id.tv_resend).performClick();
		assertTrue(Idle.until(Screens.started(activity), 5000));
		Screens.answer(activity, R.id.tv_left, null);
		String code = BackendMy.CODES.get(account.phone);
		Screens.set(activity, R.id.et_msg_code, code.equals("1234") ? "4321" : "1234");
		Screens.set(activity, R.id.et_pass, "newpass");
		Screens.set(activity, R.id.et_pass_confirm, "newpass");
		activity.findViewById(R.id.tv_bind).performClick();
		assertTrue(Idle.until(Screens.toast("验证码错误"), 5000));
		assertNull(account.password);

		Screens.set(activity, R.id.et_msg_code, code);
		activity.findViewById(R.id.tv_bind).performClick();
		assertTrue(Idle.until(Screens.started(activity), 5000));
		assertEquals("newpass", account.password);
		Screens.answer(activity, R.id.tv_left, null);
		assertTrue(activity.isFinishing());
	}
}
