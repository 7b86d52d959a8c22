package com.lordator.kww.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.lordator.kww.Idle;
import com.lordator.kww.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.net.URLDecoder;
import java.util.Random;
import java.util.concurrent.Callable;

import stubs.server.Backend;
import stubs.server.BackendGame;

@RunWith(RobolectricTestRunner.class)
public class OpenRedActivityTest {

	/** 发红包页：每收一个徒弟得一个红包（这里每个1000闲蛋），页面显示好友红包总计的元数；点发红包打开分享面板，分享的链接带着发红包的人 */
	@Test
	public void showsFriendsRedPacketTotal() {
		final Backend.Account account = Idle.login();
		Backend.newAccount().inviterid = account.userid;
		Backend.newAccount().inviterid = account.userid;
		BackendGame.random = new Random() {
			public int nextInt(int bound) {
				return 0;
			}
		};
		try {
			final OpenRedActivity open = Robolectric.buildActivity(OpenRedActivity.class).setup().get();
			assertTrue(Idle.until(new Callable<Boolean>() {
				public Boolean call() {
					return ((TextView) open.findViewById(R.id.tv_rand)).getText().toString().equals("0.20");
				}
			}, 5000));
			// 点发红包：打开分享面板
			open.findViewById(R.id.ll_send).performClick();
			assertTrue(Idle.until(new Callable<Boolean>() {
				public Boolean call() {
					return ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing();
				}
			}, 5000));
			shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
			assertTrue(Idle.until(new Callable<Boolean>() {
				public Boolean call() {
					return account.data.containsKey("share_url");
				}
			}, 5000));
			assertTrue(URLDecoder.decode((String) account.data.get("share_url")).contains("?userid=" + account.userid + "&nickname="));
		} finally {
			BackendGame.random = new Random();
		}
	}
}
