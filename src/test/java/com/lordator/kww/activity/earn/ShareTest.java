package com.lordator.kww.activity.earn;

import static com.lordator.kww.activity.earn.Screen.*;
import static org.junit.Assert.assertEquals;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.lordator.kww.R;

import stubs.server.Backend;

/** Share to earn: the hub's article list, ShareDetailActivity (WeChat moments through OpenManager), MyShareActivity. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

	@Test
	public void sharingAnArticlePaysOnce() {
		final Backend.Account account = login();
		EarnV2Activity hub = start(EarnV2Activity.class, new Intent()).get();
		((ViewGroup) hub.findViewById(R.id.ll_topbar)).getChildAt(1).performClick();
		click(rows(hub, R.id.lv_data, 1), 0);
		ActivityController<ShareDetailActivity> controller = start(ShareDetailActivity.class, next(hub));
		ShareDetailActivity detail = controller.get();
		assertEquals("立即分享", text(detail, R.id.tv_share));
		for (int i = 0; i < 2; i++) {
			detail.findViewById(R.id.ll_share).performClick();
			toast("分享成功");
			controller.pause().resume();
		}
		until(new Callable<Boolean>() {
			public Boolean call() {
				return Long.valueOf(2).equals(account.data.get("read:1"));
			}
		});
		assertEquals(1000, account.xiandan);

		MyShareActivity mine = start(MyShareActivity.class, new Intent()).get();
		ListView list = rows(mine, R.id.lv_data, 1);
		assertEquals("已打开 2次", ((TextView) list.getChildAt(0).findViewById(R.id.tv_times)).getText());
		assertEquals("已获得 0.1元", ((TextView) list.getChildAt(0).findViewById(R.id.tv_money)).getText());
	}
}
