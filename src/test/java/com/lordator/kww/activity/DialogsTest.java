package com.lordator.kww.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.lordator.kww.Idle;
import com.lordator.kww.R;
import com.lordator.kww.activity.earn.DanbaoListActivity;
import com.lordator.kww.entity.ExpEntity;
import com.lordator.kww.result.ExpResult;

/** The app's small dialogs, started with the extras their callers pass. */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

	private Application mApp = RuntimeEnvironment.getApplication();

	private static Callable<Boolean> finishing(final Activity activity) {
		return new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return activity.isFinishing();
			}
		};
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** 老用户登录：登录提示打开帐号登录（本机一键登录见StartChainTest） */
	@Test
	public void loginPromptOpensTheAccountLogin() {
		DialogLoginActivity activity = Robolectric.buildActivity(DialogLoginActivity.class).setup().get();
		activity.findViewById(R.id.tv_old).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void downloadShowsProgressThenInstalls() {
		Idle.startServer();
		Intent intent = new Intent(mApp, DialogDownloadActivity.class).putExtra("com.lordator.kww.key_msg", "正在下载版本 V1.0")
				.putExtra("com.lordator.kww.key_data", "http://api.appserver.example/download/kww.apk").putExtra("com.lordator.kww.key_cancelable", false);
		DialogDownloadActivity activity = Robolectric.buildActivity(DialogDownloadActivity.class, intent).setup().get();
		assertEquals("正在下载版本 V1.0", text(activity, R.id.tv_msg));
		assertEquals(View.GONE, activity.findViewById(R.id.iv_close).getVisibility());
		assertTrue(Idle.until(finishing(activity), 10000));
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		Intent install = shadowOf(mApp).getNextStartedActivity();
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertTrue(new File(install.getData().getPath()).length() > 0);
	}

	@Test
	public void inputReturnsTheTypedText() {
		Intent intent = new Intent(mApp, DialogInputActivity.class).putExtra("com.lordator.kww.key_title", "请输入你的邀请人ID：")
				.putExtra("com.lordator.kww.key_data", "1").putExtra("com.lordator.kww.key_numberic", true);
		DialogInputActivity activity = Robolectric.buildActivity(DialogInputActivity.class, intent).setup().get();
		EditText etData = (EditText) activity.findViewById(R.id.et_data);
		assertEquals("请输入你的邀请人ID：", text(activity, R.id.tv_title));
		assertEquals("1", etData.getText().toString());
		assertEquals(InputType.TYPE_CLASS_NUMBER, etData.getInputType());
		etData.setText(" 100001 ");
		activity.findViewById(R.id.tv_right).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertEquals("100001", shadowOf(activity).getResultIntent().getStringExtra("com.lordator.kww.key_data"));
	}

	@Test
	public void supportDialogsOpenQQ() {
		DialogKefuActivity kefu = Robolectric.buildActivity(DialogKefuActivity.class).setup().get();
		kefu.findViewById(R.id.tv_kfqq).performClick();
		assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=123456789", shadowOf(kefu).getNextStartedActivity().getDataString());
		kefu.findViewById(R.id.tv_kww).performClick();
		assertTrue(shadowOf(kefu).getNextStartedActivity().getDataString().endsWith("k%3DYOUR_QQ_GROUP_KEY"));
		DialogKefuGameActivity game = Robolectric.buildActivity(DialogKefuGameActivity.class).setup().get();
		game.findViewById(R.id.tv_g28).performClick();
		assertTrue(shadowOf(game).getNextStartedActivity().getDataString().endsWith("k%3DYOUR_G28_QQ_GROUP_KEY"));
	}

	@Test
	public void topAlertShowsItsPage() {
		Intent intent = new Intent(mApp, DialogTopAlertActivity.class).putExtra("com.lordator.kww.key_title", "系统公告")
				.putExtra("com.lordator.kww.key_url", "http://m.appsite.example/notice.aspx");
		DialogTopAlertActivity activity = Robolectric.buildActivity(DialogTopAlertActivity.class, intent).setup().get();
		assertEquals("系统公告", text(activity, R.id.tv_title));
		assertTrue(shadowOf((WebView) activity.findViewById(R.id.wv_data)).getLastLoadedUrl().startsWith("http://m.appsite.example/notice.aspx?userid="));
	}

	@Test
	public void earnDirectionOpensTheRecommendedTask() {
		ExpEntity entity = new ExpEntity();
		entity.adid = 1001;
		entity.title = "每日推荐";
		entity.rewardall = 5000;
		ExpResult result = new ExpResult();
		result.Records = new ArrayList<ExpEntity>();
		result.Records.add(entity);
		Intent intent = new Intent(mApp, DialogEarnDirectionV2Activity.class).putExtra("com.lordator.kww.key_data", result);
		DialogEarnDirectionV2Activity activity = Robolectric.buildActivity(DialogEarnDirectionV2Activity.class, intent).setup().get();
		assertEquals("每日推荐", text(activity, R.id.tv_name));
		assertEquals("+0.5元", text(activity, R.id.tv_wandan));
		activity.findViewById(R.id.tv_go).performClick();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(DanbaoListActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(1001, next.getIntExtra("com.lordator.kww.key_data", -1));
	}
}
