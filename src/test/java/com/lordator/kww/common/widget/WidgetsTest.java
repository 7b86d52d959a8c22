package com.lordator.kww.common.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.lordator.kww.R;
import com.lordator.kww.common.widget.pullrefresh.PullToRefreshBaseView;
import com.lordator.kww.common.widget.pullrefresh.PullToRefreshListView;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

	private Activity mActivity = Robolectric.buildActivity(Activity.class).setup().get();

	private static void drag(View v, float dy) {
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 200, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, 200 + dy / 2, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, 200 + dy, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 200 + dy, 0));
	}

	/** 拉够距离才刷新/加载更多；刷新中不再响应，onRefreshComplete后恢复 */
	@Test
	public void pullingTheListAsksForRefreshOrMore() {
		mActivity.setContentView(R.layout.fragment_normal_list);
		final PullToRefreshListView list = (PullToRefreshListView) mActivity.findViewById(R.id.lv_data);
		final List<String> calls = new ArrayList<String>();
		list.setOnRefreshListener(new PullToRefreshBaseView.OnRefreshListener() {
			@Override
			public void onPullDownRefresh() {
				calls.add("down");
				list.setToPullDownMode();
				list.setRefreshingInternal(true);
			}

			@Override
			public void onPullUpMore() {
				calls.add("up");
			}
		});
		shadowOf(Looper.getMainLooper()).idle();
		drag(list, 20);
		drag(list, 300);
		drag(list, -300);
		list.onRefreshComplete();
		drag(list, -300);
		assertEquals(Arrays.asList("down", "up"), calls);
	}

	@Test
	public void firstLoadRetriesOnClickAfterError() {
		mActivity.setContentView(R.layout.fragment_normal_list);
		FirstLoadLayout load = (FirstLoadLayout) mActivity.findViewById(R.id.ll_first_load);
		final int[] retries = { 0 };
		load.init(new FirstLoadLayout.FirstLoadListner() {
			@Override
			public void onClickReTry() {
				retries[0]++;
			}
		});
		load.performClick();
		load.onErr();
		TextView text = (TextView) load.findViewById(R.id.tv_first_load_text);
		assertEquals("加载失败，点击重试", text.getText().toString());
		load.performClick();
		load.performClick();
		assertEquals(1, retries[0]);
		load.onOk();
		assertEquals(View.GONE, load.getVisibility());
	}
}
