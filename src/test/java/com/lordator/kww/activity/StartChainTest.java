package com.lordator.kww.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.lordator.kww.Idle;
import com.lordator.kww.R;
import com.lordator.kww.YdApplication;
import com.lordator.kww.entity.UpdateEntity;
import com.lordator.kww.entity.UserEntity;
import com.lordator.kww.manager.CommManager;
import com.ta.utdid2.device.UTDevice;

import stubs.server.Backend;
import stubs.server.BackendStart;

@RunWith(RobolectricTestRunner.class)
public class StartChainTest {

	/** 引导页滑到第二页，2秒后取配置和版本进入首页；没登录时首页弹出登录提示；再次启动直接到第二页 */
	@Test
	public void guideLeadsHomeWhichAsksForLogin() {
		Idle.startServer();
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		ViewPager guide = (ViewPager) splash.findViewById(R.id.vp_guide);
		assertEquals(0, guide.getCurrentItem());
		guide.setCurrentItem(1, false);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		Intent home = started(splash, MainV3Activity.class);
		assertTrue(splash.isFinishing());
		assertEquals(1, ((UpdateEntity) home.getSerializableExtra("com.lordator.kww.key_data")).code);
		assertEquals("恭喜你完成了新手任务，继续赚钱吧！", CommManager.getConfigItem("newtask_finish_alert"));

		MainV3Activity main = Robolectric.buildActivity(MainV3Activity.class, home).setup().get();
		started(main, DialogLoginActivity.class);
		assertEquals("=0", text(main, R.id.tv_xiandan));
		assertEquals("0.00元", text(main, R.id.tv_exchange));

		guide = (ViewPager) Robolectric.buildActivity(SplashActivity.class).setup().get().findViewById(R.id.vp_guide);
		assertEquals(1, guide.getCurrentItem());
	}

	/** 登录提示里本机一键登录，回到首页显示帐号的闲蛋、今日收入和ID */
	@Test
	public void deviceLoginShowsTheAccountOnHome() {
		Idle.startServer();
		ActivityController<MainV3Activity> home = Robolectric.buildActivity(MainV3Activity.class).setup();
		Intent prompt = started(home.get(), DialogLoginActivity.class);
		home.pause();
		final DialogLoginActivity login = Robolectric.buildActivity(DialogLoginActivity.class, prompt).setup().get();
		login.findViewById(R.id.tv_login).performClick();
		assertTrue(Idle.until(new Callable<Boolean>() {
			public Boolean call() {
				return login.isFinishing();
			}
		}, 5000));
		UserEntity user = YdApplication.getInstance().getUserEntity();
		Backend.Account account = Backend.ACCOUNTS.get(user.userid);
		assertEquals(UTDevice.getUtdid(login), account.utdid);
		Backend.earn(account, 123456);

		home.resume();
		assertTrue(shows(home.get(), R.id.tv_xiandan, "=123,456"));
		assertEquals("12.35", text(home.get(), R.id.tv_exchange));
		assertEquals("今日收入：12.35", text(home.get(), R.id.tv_today_income));
		assertEquals("ID:" + user.userid, text(home.get(), R.id.tv_id));
	}

	/** 首页查到新手红包就显示，拆开后显示金额并记入闲蛋 */
	@Test
	public void newcomerRedPacketOpens() {
		Backend.Account account = Idle.login();
		final MainV3Activity main = Robolectric.buildActivity(MainV3Activity.class).setup().get();
		assertTrue(Idle.until(new Callable<Boolean>() {
			public Boolean call() {
				return main.findViewById(R.id.rl_newcome_red_have).isShown();
			}
		}, 15000));
		assertEquals("看玩玩", text(main, R.id.tv_newcome_red_have_nick));
		main.findViewById(R.id.tv_newcome_red_open).performClick();
		assertTrue(shows(main, R.id.tv_newcome_red_opened_money, "1.00元"));
		assertEquals(View.GONE, main.findViewById(R.id.rl_newcome_red_have).getVisibility());
		assertEquals(10000, account.xiandan);
	}

	/** 后台有强制更新的新版本：首页弹更新提示，立即更新下载新版本并安装，下载完成后退出 */
	@Test
	public void newerVersionIsDownloadedAndInstalled() throws Exception {
		Idle.startServer();
		BackendStart.version = Backend.rec("code", 2, "name", "2.0", "url", "http://api.appserver.example/download/kww.apk",
				"tips", "新玩法", "hard", 1, "phone_type", 1);
		try {
			SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
			((ViewPager) splash.findViewById(R.id.vp_guide)).setCurrentItem(1, false);
			splash.findViewById(R.id.tv_enter).performClick();
			ActivityController<MainV3Activity> main = Robolectric.buildActivity(MainV3Activity.class,
					started(splash, MainV3Activity.class)).setup();

			Intent alert = started(main.get(), Dialog2BtnActivity.class);
			Dialog2BtnActivity dialog = Robolectric.buildActivity(Dialog2BtnActivity.class, alert).setup().get();
			assertEquals("新版本2.0已发布，你需要更新以后才可以继续使用。\n新版改进：\n新玩法", text(dialog, R.id.tv_msg));
			dialog.findViewById(R.id.tv_right).performClick();
			shadowOf(main.get()).receiveResult(alert, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());

			Intent down = started(main.get(), DialogDownloadActivity.class);
			final DialogDownloadActivity download = Robolectric.buildActivity(DialogDownloadActivity.class, down).setup().get();
			assertTrue(Idle.until(new Callable<Boolean>() {
				public Boolean call() {
					return download.isFinishing();
				}
			}, 5000));
			Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			assertEquals("application/vnd.android.package-archive", install.getType());
			assertEquals("kww 2.0", new String(Files.readAllBytes(new File(install.getData().getPath()).toPath()), "UTF-8"));

			shadowOf(main.get()).receiveResult(down, shadowOf(download).getResultCode(), null);
			shadowOf(Looper.getMainLooper()).idle();
			assertTrue(main.get().isFinishing());
		} finally {
			BackendStart.version = null;
		}
	}

	/** 会话失效（8003）：提示重新登录，清掉登录状态，关掉首页之上的界面，首页弹出登录提示 */
	@Test
	public void lostSessionEndsIt() {
		Backend.Account account = Idle.login();
		final MainV3Activity main = Robolectric.buildActivity(MainV3Activity.class).setup().get();
		assertTrue(shows(main, R.id.tv_xiandan, "=0"));
		main.onBackPressed();
		Activity exitPrompt = Robolectric.buildActivity(Dialog2BtnActivity.class, started(main, Dialog2BtnActivity.class)).setup().get();
		shadowOf(exitPrompt).setIsTaskRoot(false);

		account.sign = "signed-in-elsewhere";
		main.onPullDownRefresh();
		started(main, DialogLoginActivity.class);
		assertEquals("连接已断开，请重新登录", ShadowToast.getTextOfLatestToast());
		assertFalse(YdApplication.getInstance().isLoginState());
		assertEquals("", text(main, R.id.tv_id));
		assertTrue(exitPrompt.isFinishing());
		assertFalse(main.isFinishing());
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static boolean shows(final Activity activity, final int id, final String text) {
		return Idle.until(new Callable<Boolean>() {
			public Boolean call() {
				return text.equals(text(activity, id));
			}
		}, 5000);
	}

	/** waits until the screen starts an activity of the class (passing over the others it starts); its intent */
	private static Intent started(final Activity screen, final Class<?> cls) {
		final Intent[] started = new Intent[1];
		assertTrue(cls.getSimpleName(), Idle.until(new Callable<Boolean>() {
			public Boolean call() {
				Intent intent = shadowOf(screen).getNextStartedActivity();
				if (intent != null && intent.getComponent() != null && intent.getComponent().getClassName().equals(cls.getName())) {
					started[0] = intent;
				}
				return started[0] != null;
			}
		}, 5000));
		return started[0];
	}
}
