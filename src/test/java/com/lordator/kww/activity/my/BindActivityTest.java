package com.lordator.kww.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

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
public class BindActivityTest {

	/** 绑定手机：验证码发到填的手机（倒计时完可再发），填上验证码绑定；绑好后显示已绑定，接着去设登录密码 */
	@Test
	public void bindPhone() throws Exception {
		Backend.Account account = Idle.login();
		BindPhoneActivity activity = Robolectric.buildActivity(BindPhoneActivity.class).setup().get();
		assertTrue(Idle.until(Screens.shown(activity.findViewById(R.id.rl_msg_code)), 5000));
		assertEquals(View.GONE, activity.findViewById(R.id.ll_binded).getVisibility());
		Screens.set(activity, R.id.et_mobile, "13800000003");
		activity.findViewById(R.id.tv_resend).performClick();
		assertTrue(Idle.until(Screens.started(activity), 5000));
		Screens.answer(activity, R.id.tv_left, null);
		// 倒计时走完，可以再发一次
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
		activity.findViewById(R.id.tv_resend).performClick();
		assertTrue(Idle.until(Screens.started(activity), 5000));
		Screens.answer(activity, R.id.tv_left, null);
		Screens.set(activity, R.id.et_msg_code, BackendMy.CODES.get("13800000003"));
		activity.findViewById(R.id.tv_bind).performClick();
		assertTrue(Idle.until(Screens.started(activity), 5000));
		assertEquals("13800000003", account.phone);
		Screens.answer(activity, R.id.tv_left, null);
		assertTrue(activity.isFinishing());
		assertEquals(PwdActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(Idle.until(Screens.shown(activity.findViewById(R.id.ll_binded)), 5000));
		assertEquals("你已绑定手机*******0003", ((TextView) activity.findViewById(R.id.tv_phone)).getText().toString());
	}

	/** 登录密码：先设密码（验证码发到绑定的手机），再改时要填对原密码 */
	@Test
	public void loginPassword() throws Exception {
		Backend.Account account = Idle.login();
		account.phone = "13800000004";
		setPassword(Robolectric.buildActivity(PwdActivity.class).setup().get(), account.phone);
		assertEquals("pass1", account.password);
		PwdActivity activity = Robolectric.buildActivity(PwdActivity.class).setup().get();
		assertTrue(Idle.until(Screens.shown(activity.findViewById(R.id.rl_msg_code2)), 5000));
		assertEquals("修改登录密码", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
		Screens.set(activity, R.id.et_pwd_old, "wrong");
		Screens.set(activity, R.id.et_pwd_new, "pass2");
		Screens.set(activity, R.id.et_pwd_new_confirm, "pass2");
		Screens.set(activity, R.id.et_msg_code2, "1234");
		activity.findViewById(R.id.tv_rebind).performClick();
		assertTrue(Idle.until(Screens.toast("原始密码错误"), 5000));
		assertEquals("pass1", account.password);
	}

	/** 金融密码：和登录密码一样设置，另存一份 */
	@Test
	public void cashPassword() throws Exception {
		Backend.Account account = Idle.login();
		account.phone = "13800000005";
		setPassword(Robolectric.buildActivity(BindBankActivity.class).setup().get(), account.phone);
		assertEquals("pass1", account.data.get("cashpassword"));
		assertNull(account.password);
	}

	/** 绑定支付宝：确认后绑定，服务端记下帐号和收款人 */
	@Test
	public void bindAlipay() throws Exception {
		Backend.Account account = Idle.login();
		BindAlipayActivity activity = Robolectric.buildActivity(BindAlipayActivity.class).setup().get();
		activity.findViewById(R.id.tv_go).performClick();
		assertTrue(Screens.toast("请填写支付宝账号").call());
		Screens.set(activity, R.id.et_alipay, "pay@example.com");
		Screens.set(activity, R.id.et_name, "张三");
		activity.findViewById(R.id.tv_go).performClick();
		Screens.answer(activity, R.id.tv_right, null);
		assertTrue(Idle.until(Screens.toast("绑定成功"), 5000));
		assertEquals("pay@example.com", account.data.get("payid"));
		assertEquals("张三", account.data.get("payname"));
	}

	/** 未设过密码的一栏：发验证码到绑定的手机，填新密码两次和验证码后提交 */
	private static void setPassword(Activity activity, String phone) throws Exception {
		assertTrue(Idle.until(Screens.shown(activity.findViewById(R.id.rl_msg_code1)), 5000));
		assertEquals(View.GONE, activity.findViewById(R.id.ll_binded).getVisibility());
		activity.findViewById(R.id.tv_resend1).performClick();
		assertTrue(Idle.until(Screens.started(activity), 5000));
		Screens.answer(activity, R.id.tv_left, null);
		Screens.set(activity, R.id.et_pwd_init, "pass1");
		Screens.set(activity, R.id.et_pwd_init_confirm, "pass1");
		Screens.set(activity, R.id.et_msg_code1, BackendMy.CODES.get(phone));
		activity.findViewById(R.id.tv_init).performClick();
		assertTrue(Idle.until(Screens.started(activity), 5000));
		assertEquals("密码设置成功", shadowOf(activity).getNextStartedActivityForResult().intent.getStringExtra("com.lordator.kww.key_msg"));
	}
}
