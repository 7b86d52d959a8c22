package com.lordator.kww.activity.earn;

import static com.lordator.kww.activity.earn.Screen.*;
import static org.junit.Assert.assertEquals;

import java.util.Calendar;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.GridView;

import com.lordator.kww.R;
import com.lordator.kww.entity.SignEntity;

import stubs.server.Backend;

/** Daily sign-in: SignActivity with DialogSignOkActivity, and the sign tab of EarnActivity (EarnSignFragment). */
@RunWith(RobolectricTestRunner.class)
public class SignTest {

	@Test
	public void signInOncePerDay() {
		Backend.Account account = login();
		account.xiandan = 20000;
		final SignActivity sign = start(SignActivity.class, new Intent()).get();
		shows(sign, R.id.tv_xiandanguding, "1000闲蛋");
		until(new Callable<Boolean>() {
			public Boolean call() {
				return ((ViewPager) sign.findViewById(R.id.vp_adv)).getAdapter().getCount() == 2;
			}
		});
		sign.findViewById(R.id.iv_btn).performClick();
		DialogSignOkActivity ok = start(DialogSignOkActivity.class, next(sign)).get();
		assertEquals("1000闲蛋", text(ok, R.id.tv_xiandan));
		assertEquals("2闲蛋", text(ok, R.id.tv_xiandan2));
		balance(account, 21002);
		ok.findViewById(R.id.tv_continue).performClick();
		assertEquals(EarnV2Activity.class.getName(), next(ok).getComponent().getClassName());

		sign.findViewById(R.id.iv_btn).performClick();
		toast("今天已经签到过了");
		assertEquals(21002, account.xiandan);
	}

	@Test
	public void signTabSignsInOnTheCalendar() {
		Backend.Account account = login();
		ActivityController<EarnActivity> controller = start(EarnActivity.class, new Intent().putExtra(KEY + "index", 3));
		EarnActivity earn = controller.get();
		Calendar first = Calendar.getInstance();
		first.set(Calendar.DAY_OF_MONTH, 1);
		final int blanks = first.get(Calendar.DAY_OF_WEEK) - 1, today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
		final GridView month = rows((GridView) earn.findViewById(R.id.gv_sign), blanks + first.getActualMaximum(Calendar.DAY_OF_MONTH));
		shows(earn, R.id.tv_sign_go, "签到");
		earn.findViewById(R.id.tv_sign_go).performClick();
		assertEquals("签到成功，获得1000闲蛋", alert(earn).getStringExtra(KEY + "msg"));
		shows(earn, R.id.tv_sign_go, "今日已签");
		until(new Callable<Boolean>() {
			public Boolean call() {
				return ((SignEntity) month.getAdapter().getItem(blanks + today - 1)).addday == 1;
			}
		});
		balance(account, 1000);
		controller.destroy();
	}

	/** A sign-in whose session is gone (the account logged in elsewhere) is refused with 8003 and pays nothing. */
	@Test
	public void lostSessionSignsNothing() {
		Backend.Account account = login();
		account.sign = "elsewhere";
		SignActivity sign = start(SignActivity.class, new Intent()).get();
		sign.findViewById(R.id.iv_btn).performClick();
		until(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowToast.showedToast("连接已断开，请重新登录");
			}
		});
		assertEquals(0, account.xiandan);
	}
}
