package com.lordator.kww.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.lordator.kww.R;

@RunWith(RobolectricTestRunner.class)
public class DialogKefuActivityTest {

	/** 客服：客服QQ打开QQ聊天，QQ群打开加群页，关闭 */
	@Test
	public void supportOpensQqChatAndGroups() {
		DialogKefuActivity kefu = Robolectric.buildActivity(DialogKefuActivity.class).setup().get();
		kefu.findViewById(R.id.tv_kfqq).performClick();
		assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=123456789", shadowOf(kefu).getNextStartedActivity().getDataString());
		kefu.findViewById(R.id.tv_kww).performClick();
		assertTrue(shadowOf(kefu).getNextStartedActivity().getDataString().endsWith("%26k%3DYOUR_QQ_GROUP_KEY"));
		kefu.findViewById(R.id.iv_close).performClick();
		assertTrue(kefu.isFinishing());

		DialogKefuGameActivity game = Robolectric.buildActivity(DialogKefuGameActivity.class).setup().get();
		game.findViewById(R.id.tv_g28).performClick();
		assertTrue(shadowOf(game).getNextStartedActivity().getDataString().endsWith("%26k%3DYOUR_G28_QQ_GROUP_KEY"));
	}
}
