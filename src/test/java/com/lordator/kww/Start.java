package com.lordator.kww;

import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.LinkedList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lordator.kww.activity.DialogLoginActivity;

/**
 * The start (README, "Start"), not a test: with the stand-in server running, launches the manifest's launcher activity
 * through the real Application, follows the activities the app starts and prints each screen reached with the texts
 * it shows. Where the app waits for the user, it takes the user's step: swipes the guide, taps device login.
 * mvn -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	private final LinkedList<ActivityController<? extends Activity>> mScreens = new LinkedList<ActivityController<? extends Activity>>();

	@Test
	public void start() throws Exception {
		Idle.startServer();
		Application app = RuntimeEnvironment.getApplication();
		open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
		while (!mScreens.isEmpty()) {
			Activity screen = mScreens.peek().get();
			Intent next = settle(screen);
			if (next != null || !screen.isFinishing()) {
				print(screen);
			}
			if (next != null) {
				mScreens.peek().pause();
				if (screen.isFinishing()) {
					mScreens.pop().stop().destroy();
				}
				open(next);
			} else if (screen.isFinishing()) {
				mScreens.pop().pause().stop().destroy();
				if (!mScreens.isEmpty()) {
					mScreens.peek().resume();
				}
			} else if (!userStep(screen)) {
				break;
			}
		}
	}

	private void open(Intent intent) throws Exception {
		Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		mScreens.push(Robolectric.buildActivity(cls, intent).setup());
		shadowOf(mScreens.peek().get()).setIsTaskRoot(mScreens.size() == 1);
	}

	/** Lets the screen run (its clock keeping pace) until it starts an activity or finishes, or 4 s pass; the activity it starts. */
	private Intent settle(Activity screen) throws Exception {
		Intent next = null;
		long now = System.currentTimeMillis();
		for (long end = now + 4000, last = now; now < end; last = now, now = System.currentTimeMillis()) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last));
			Thread.sleep(10);
			if (next == null && ((next = shadowOf(screen).getNextStartedActivity()) != null || screen.isFinishing())) {
				end = Math.min(end, now + 1000);
			}
		}
		return next;
	}

	private void print(Activity screen) {
		System.out.println("[" + screen.getClass().getSimpleName() + "]");
		StringBuilder texts = new StringBuilder();
		texts(screen.getWindow().getDecorView(), texts);
		System.out.print(texts);
	}

	/** the texts of the TextViews shown on the screen */
	private void texts(View view, StringBuilder texts) {
		if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
			return;
		}
		if (view instanceof TextView && !TextUtils.isEmpty(((TextView) view).getText())) {
			texts.append("  ").append(((TextView) view).getText().toString().replace("\n", " / ")).append('\n');
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			texts(((ViewGroup) view).getChildAt(i), texts);
		}
	}

	/** The user's step where the app waits for one; false when there is none. */
	private boolean userStep(Activity screen) {
		ViewPager guide = (ViewPager) screen.findViewById(R.id.vp_guide);
		if (guide != null && guide.getCurrentItem() < guide.getAdapter().getCount() - 1) {
			System.out.println("  (the user swipes to the next page)");
			guide.setCurrentItem(guide.getCurrentItem() + 1, false);
			return true;
		}
		if (screen instanceof DialogLoginActivity) {
			System.out.println("  (the user taps " + ((TextView) screen.findViewById(R.id.tv_login)).getText() + ")");
			screen.findViewById(R.id.tv_login).performClick();
			return true;
		}
		return false;
	}
}
