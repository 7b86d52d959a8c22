package com.lordator.kww.activity;

import static org.robolectric.Shadows.shadowOf;

import java.util.concurrent.Callable;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Test support for the account screens: the screens they start for a result, answered as the user answers them. */
public class Screens {

	/** Opens the screen `from` started last for a result, clicks `viewId` there (after `act` has run on it) and hands its result back. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T answer(Activity from, int viewId, Act<T> act) throws Exception {
		ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
		Class<T> cls = (Class<T>) Class.forName(started.intent.getComponent().getClassName());
		T to = Robolectric.buildActivity(cls, started.intent).setup().get();
		if (act != null) {
			act.on(to);
		}
		to.findViewById(viewId).performClick();
		shadowOf(from).receiveResult(started.intent, shadowOf(to).getResultCode(), shadowOf(to).getResultIntent());
		return to;
	}

	/** types text into the field `id` */
	public static void set(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	public interface Act<T> {
		void on(T activity) throws Exception;
	}

	public static Callable<Boolean> toast(final String text) {
		return new Callable<Boolean>() {
			public Boolean call() {
				return text.equals(ShadowToast.getTextOfLatestToast());
			}
		};
	}

	/** the screen has started another for a result */
	public static Callable<Boolean> started(final Activity activity) {
		return new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(activity).peekNextStartedActivityForResult() != null;
			}
		};
	}

	public static Callable<Boolean> shown(final View view) {
		return new Callable<Boolean>() {
			public Boolean call() {
				return view.getVisibility() == View.VISIBLE;
			}
		};
	}
}
