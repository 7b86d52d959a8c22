package com.lordator.kww.activity.earn;

import static com.lordator.kww.activity.earn.Screen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.lordator.kww.R;
import com.lordator.kww.activity.my.ErweiActivity;

import stubs.server.Backend;

/** Inviting friends: InviteActivity, ShareImgActivity, DialogCopyContentActivity, ErweiActivity. */
@RunWith(RobolectricTestRunner.class)
public class InviteTest {

	@Test
	public void shareTheInvitation() {
		final Backend.Account account = login();
		InviteActivity invite = start(InviteActivity.class, new Intent()).get();
		invite.findViewById(R.id.ll_share).performClick();
		shareOnBoard();

		invite.findViewById(R.id.ll_erwei).performClick();
		final ShareImgActivity poster = start(ShareImgActivity.class, next(invite)).get();
		until(new Callable<Boolean>() {
			public Boolean call() {
				return ((ImageView) poster.findViewById(R.id.iv_data)).getDrawable() instanceof BitmapDrawable;
			}
		});
		poster.findViewById(R.id.tv_share).performClick();
		shareOnBoard();
		until(new Callable<Boolean>() {
			public Boolean call() {
				return Long.valueOf(2).equals(account.data.get("share_finish"));
			}
		});
	}

	@Test
	public void copyTheInvitation() {
		Backend.Account account = login();
		InviteActivity invite = start(InviteActivity.class, new Intent()).get();
		invite.findViewById(R.id.ll_link).performClick();
		DialogCopyContentActivity copy = start(DialogCopyContentActivity.class, next(invite)).get();
		until(new Callable<Boolean>() {
			public Boolean call() {
				return text(copy, R.id.et_data).startsWith("我在快玩我赚零花钱");
			}
		});
		copy.findViewById(R.id.tv_change).performClick();
		copy.findViewById(R.id.tv_copy).performClick();
		toast("已复制到剪贴板");
		assertEquals("闲着也是闲着，用快玩我赚点话费吧：http://m.appsite.example/invite/" + account.userid, clipboard(copy));

		ErweiActivity card = start(ErweiActivity.class, new Intent()).get();
		assertEquals("我的ID: " + account.userid, text(card, R.id.tv_id));
		until(new Callable<Boolean>() {
			public Boolean call() {
				return ((ImageView) card.findViewById(R.id.iv_erwei)).getDrawable() instanceof BitmapDrawable;
			}
		});
		card.findViewById(R.id.tv_left).performClick();
		assertEquals("http://img.appimages.example/erweima/" + account.userid + ".png", clipboard(card));
		assertTrue(card.isFinishing());
	}
}
