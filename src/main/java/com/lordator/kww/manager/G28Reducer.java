/*
 * Drives a once-per-second countdown in a given TextView through a Handler that re-posts itself.
 * begin draws the current state and schedules the next tick; each tick redraws from mReduceQi and
 * mReduceLeftSec, which the previous draw stored one second lower. Ticks continue until the open
 * state is drawn or stop removes the pending message.
 */
package com.lordator.kww.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.lordator.kww.R;
import com.lordator.kww.common.util.StringUtil;

public class G28Reducer{
	private Context mContext;
	private TextView mTvReduce;

	public G28Reducer(Context context,TextView tvReduce) {
		mContext=context;
		mTvReduce=tvReduce;
	}

	public void begin(int qi ,int leftSec) {
		upodateReduce(qi,leftSec);
	}

	public void stop() {
		mReduceHandler.removeMessages(0);
	}

	private int mReduceQi = 0;
	private int mReduceLeftSec = 0;
	/**
	 * The no-argument Handler binds to the looper of the thread that builds this object, so that
	 * thread must have one; each tick ignores the message and reads the saved qi and seconds.
	 */
	private Handler mReduceHandler = new Handler() {
		@Override
		public void dispatchMessage(Message msg) {
			upodateReduce(mReduceQi, mReduceLeftSec);
		}
	};

	// Shows the countdown (leftSec - 20) while above 20, then the "opening" state
	// down to -10, then the "open" state; ticks once per second until then.
	private void upodateReduce(int qi, int leftSec) {
		
		if (leftSec > 20) {
			String sReduce = new StringBuilder(String.valueOf(leftSec -20)).toString();
			String sReduceDes = String.format(mContext.getResources().getString(R.string.qi_left), qi,
					sReduce);
			// indexOf searches from index 12 of the formatted text, so the highlight covers the
			// first copy of the number at or after that offset.
			mTvReduce.setText(StringUtil.changeColor(sReduceDes, sReduceDes.indexOf(sReduce, 12),
					sReduceDes.indexOf(sReduce, 12) + sReduce.length(), "#f54706"));
			mTvReduce.setTag("valid");
			mReduceQi = qi;
			mReduceLeftSec = leftSec - 1;
			mReduceHandler.removeMessages(0);
			mReduceHandler.sendEmptyMessageDelayed(0, 1000);
		} else if (-10 < leftSec&&leftSec <= 20) {
			String sReduceDes = String.format(mContext.getResources().getString(R.string.qi_opening), qi);
			mTvReduce.setText(sReduceDes);
			mTvReduce.setTag("opening");
			mReduceQi = qi;
			mReduceLeftSec = leftSec - 1;
			mReduceHandler.removeMessages(0);
			mReduceHandler.sendEmptyMessageDelayed(0, 1000);
		} else {
			String sReduceDes = String.format(mContext.getResources().getString(R.string.qi_open), qi);
			mTvReduce.setTag("open");
			String sReduce = mContext.getResources().getString(R.string.click_refresh);
			mTvReduce.setText(StringUtil.changeColor(sReduceDes, sReduceDes.indexOf(sReduce),
					sReduceDes.indexOf(sReduce) + sReduce.length(), "#f54706"));
		}
	}
}
