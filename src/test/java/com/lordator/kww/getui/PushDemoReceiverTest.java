package com.lordator.kww.getui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.igexin.sdk.PushManager;
import com.lordator.kww.Idle;
import com.lordator.kww.YdApplication;
import com.lordator.kww.common.data.dao.MessageDao;
import com.lordator.kww.entity.MessageEntity;

import stubs.server.Backend;

@RunWith(RobolectricTestRunner.class)
public class PushDemoReceiverTest {

	/** 个推透传消息：存入本地消息库并广播有新消息 */
	@Test
	public void aPushedMessageIsStoredAndAnnounced() {
		Backend.Account account = Idle.login();
		Application app = RuntimeEnvironment.getApplication();
		String payload = "{\"id\":7,\"content\":\"你的徒弟给你发了红包\",\"fromid\":100,\"fromName\":\"客服\",\"toid\":" + account.userid
				+ ",\"messageTime\":\"2026-01-01 10:00:00\"}";
		app.sendBroadcast(new Intent(PushManager.ACTION).setPackage(app.getPackageName()).putExtra("action", 10001)
				.putExtra("payload", payload.getBytes()).putExtra("taskid", "t1").putExtra("messageid", "m1"));
		shadowOf(Looper.getMainLooper()).idle();

		List<MessageEntity> messages = MessageDao.getInstance().getMessages(YdApplication.getInstance().getSQLiteDatabase(), 100, 0);
		assertEquals("你的徒弟给你发了红包", messages.get(messages.size() - 1).content);
		Intent come = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
		assertEquals("com.lordator.kww.action_message_come", come.getAction());
		assertEquals(100, ((MessageEntity) come.getSerializableExtra("com.lordator.kww.key_data")).chaterid);
	}

	/** 个推给的cid：保存并绑定到帐号 */
	@Test
	public void theClientIdIsKeptAndBoundToTheAccount() {
		final Backend.Account account = Idle.login();
		PushManager.getInstance().initialize(RuntimeEnvironment.getApplication());
		assertTrue(Idle.until(new Callable<Boolean>() {
			public Boolean call() {
				return account.data.containsKey("clientid");
			}
		}, 5000));
		assertEquals(YdApplication.getInstance().getAccountData("account_clientid"), account.data.get("clientid"));
	}
}
