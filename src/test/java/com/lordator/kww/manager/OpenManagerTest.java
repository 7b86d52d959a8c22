package com.lordator.kww.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import android.content.Intent;
import android.webkit.WebView;

import com.lordator.kww.Idle;
import com.lordator.kww.R;
import com.lordator.kww.activity.earn.ShareDetailActivity;
import com.lordator.kww.entity.EarnShareEntity;
import com.lordator.kww.entity.TokenEntity;

/** Sharing an article to WeChat moments: authorises WeChat first, then shares and tells the page the WeChat openid. */
@RunWith(RobolectricTestRunner.class)
public class OpenManagerTest {

	@Test
	public void weixinShareAuthorisesFirstAndReportsTheOpenid() {
		Idle.startServer();
		EarnShareEntity entity = new EarnShareEntity();
		entity.id = 7;
		entity.shareurl = "http://m.appsite.example/share.aspx";
		entity.showurl = "http://m.appsite.example/show.aspx";
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareDetailActivity.class).putExtra("com.lordator.kww.key_data", entity);
		ActivityController<ShareDetailActivity> controller = Robolectric.buildActivity(ShareDetailActivity.class, intent).setup();
		ShareDetailActivity activity = controller.get();
		activity.findViewById(R.id.ll_share).performClick();
		assertTrue(Idle.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return "分享成功".equals(ShadowToast.getTextOfLatestToast());
			}
		}, 5000));
		TokenEntity token = TokenKeeper.readWeixin(activity);
		assertTrue(token.getNick().startsWith("微信用户"));
		controller.pause().resume();
		activity.findViewById(R.id.rl_right).performClick();
		String url = shadowOf((WebView) activity.findViewById(R.id.wv_advertise)).getLastLoadedUrl();
		assertTrue(url, url.contains("&wxopenid=" + token.getOpenid()));
		assertEquals(token.getOpenid(), LoginManager.getTokenByType(activity, 2).getOpenid());
	}
}
