package com.lordator.kww.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.concurrent.Callable;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.lordator.kww.Idle;
import com.lordator.kww.R;
import com.lordator.kww.YdApplication;
import com.lordator.kww.common.data.dao.MessageListDao;
import com.lordator.kww.common.widget.pullrefresh.PullToRefreshListView;
import com.lordator.kww.entity.MessageEntity;
import com.lordator.kww.entity.MessageListEntity;
import com.lordator.kww.entity.UserEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.Backend;
import stubs.server.BackendMy;

@RunWith(RobolectricTestRunner.class)
public class MessageTest {

	/** 推送来的系统消息：进消息列表（未读1），点开看到内容（表情显示成图）并清掉未读；开着时再来一条也显示出来 */
	@Test
	public void pushedMessages() throws Exception {
		Backend.Account account = Idle.login();
		push("{\"fromid\":1,\"fromName\":\"系统消息\",\"toid\":" + account.userid + ",\"content\":\"欢迎[微笑]\",\"messageTime\":\"2024-05-01 10:00:00\"}");
		MessageListActivity list = Robolectric.buildActivity(MessageListActivity.class).setup().get();
		ListView rows = ((PullToRefreshListView) list.findViewById(R.id.lv_data)).getRefreshableView();
		assertTrue(Idle.until(count(rows, 1), 5000));
		MessageListEntity row = (MessageListEntity) rows.getAdapter().getItem(0);
		assertEquals("系统消息", row.tip);
		assertEquals(1, MessageListDao.getInstance().getNoreadCount(YdApplication.getInstance().getSQLiteDatabase()));

		MessageActivity activity = (MessageActivity) open(list, rows, MessageActivity.class);
		ListView messages = (ListView) activity.findViewById(R.id.lv_messages);
		later();
		assertTrue(Idle.until(count(messages, 1), 5000));
		TextView text = (TextView) messages.getAdapter().getView(0, null, messages).findViewById(R.id.tv_text);
		assertEquals("欢迎[微笑]", text.getText().toString());
		assertEquals(1, ((Spanned) text.getText()).getSpans(0, text.length(), ImageSpan.class).length);
		assertEquals(0, MessageListDao.getInstance().getNoreadCount(YdApplication.getInstance().getSQLiteDatabase()));

		push("{\"fromid\":1,\"fromName\":\"系统消息\",\"toid\":" + account.userid + ",\"content\":\"签到有奖\",\"messageTime\":\"2024-05-01 10:05:00\"}");
		assertTrue(Idle.until(count(messages, 2), 5000));
	}

	/** 和别的用户聊天：会话来自服务端，点开取历史；选个表情加上文字发出去，新消息接在后面 */
	@Test
	public void chat() throws Exception {
		Backend.Account account = Idle.login();
		Backend.Account friend = Backend.newAccount();
		BackendMy.message(friend, account, "你好");
		MessageListActivity list = Robolectric.buildActivity(MessageListActivity.class).setup().get();
		ListView rows = ((PullToRefreshListView) list.findViewById(R.id.lv_data)).getRefreshableView();
		assertTrue(Idle.until(count(rows, 1), 5000));
		assertEquals(friend.nickname, ((MessageListEntity) rows.getAdapter().getItem(0)).tip);

		ChatActivity activity = (ChatActivity) open(list, rows, ChatActivity.class);
		ListView messages = (ListView) activity.findViewById(R.id.lv_messages);
		assertTrue(Idle.until(count(messages, 1), 5000));
		assertEquals("你好", ((MessageEntity) messages.getAdapter().getItem(0)).content);

		activity.findViewById(R.id.ib_input_to_more).performClick();
		GridView more = (GridView) activity.findViewById(R.id.gv_input_more);
		more.performItemClick(more.getAdapter().getView(0, null, more), 0, 0);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_input_emotion).getVisibility());
		later();
		GridView emotions = (GridView) ((ViewGroup) activity.findViewById(R.id.vp_emotion)).getChildAt(0);
		emotions.performItemClick(null, 0, 0);
		EditText input = (EditText) activity.findViewById(R.id.et_input_text);
		input.append("早");
		assertEquals("[微笑]早", input.getText().toString());
		activity.findViewById(R.id.ib_input_send).performClick();
		assertTrue(Idle.until(count(messages, 2), 5000));
		assertEquals("[微笑]早", ((MessageEntity) messages.getAdapter().getItem(1)).content);
		assertEquals("", input.getText().toString());
		assertEquals(friend.userid, BackendMy.CHATS.get(BackendMy.CHATS.size() - 1).get("touserid"));
	}

	/** 和没聊过的用户聊天：对方发来的消息在下一次刷新时显示出来 */
	@Test
	public void chatWithoutHistory() throws Exception {
		Backend.Account account = Idle.login();
		Backend.Account friend = Backend.newAccount();
		Intent intent = new Intent().putExtra("com.lordator.kww.key_data", new UserEntity(friend.userid, friend.nickname, friend.photo));
		ChatActivity activity = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
		ListView messages = (ListView) activity.findViewById(R.id.lv_messages);
		Idle.until(count(messages, 1), 1000);
		BackendMy.message(friend, account, "在吗");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertTrue(Idle.until(count(messages, 1), 5000));
		assertEquals("在吗", ((MessageEntity) messages.getAdapter().getItem(0)).content);
	}

	/** Getui's service hands a payload to the app's receiver */
	private static void push(String payload) {
		Intent intent = new Intent("com.igexin.sdk.action.kww").setPackage(RuntimeEnvironment.getApplication().getPackageName());
		intent.putExtra("action", 10001).putExtra("payload", payload.getBytes()).putExtra("taskid", "t1").putExtra("messageid", "m1");
		RuntimeEnvironment.getApplication().sendBroadcast(intent);
		later();
	}

	/** lets the screens' delayed work run */
	private static void later() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	private static Activity open(Activity list, ListView rows, Class<? extends Activity> screen) {
		rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
		Intent intent = shadowOf(list).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	private static Callable<Boolean> count(final AbsListView list, final int count) {
		return new Callable<Boolean>() {
			public Boolean call() {
				return list.getAdapter() != null && list.getAdapter().getCount() == count;
			}
		};
	}
}
