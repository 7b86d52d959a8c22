package com.lordator.kww.common.widget.pullrefresh;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lordator.kww.R;

/**
 * 下拉刷新、上拉加载更多的基类：头部提示、可刷新的view、底部提示，上下两个提示平时藏在边外
 */
public abstract class PullToRefreshBaseView<T extends View> extends LinearLayout {

	public interface OnRefreshListener {
		void onPullDownRefresh();

		void onPullUpMore();
	}

	/** 下拉刷新 */
	public static final int MODE_PULL_DOWN = 0x1;
	/** 上拉加载更多 */
	public static final int MODE_PULL_UP = 0x2;
	/** 拉动距离与手指移动距离之比的倒数 */
	private static final float FRICTION = 2.0f;

	protected T mRefreshableView;
	private TextView mTvHeader;
	private TextView mTvFooter;
	private ProgressBar mPbHeader;
	private ProgressBar mPbFooter;
	private int mHeaderHeight;
	/** 允许的模式 */
	private int mMode;
	/** 当前（正在刷新的）模式 */
	private int mCurrentMode = MODE_PULL_DOWN;
	private boolean mRefreshing;
	private boolean mBeingDragged;
	private float mInitialY;
	private int mTouchSlop;
	private OnRefreshListener mOnRefreshListener;

	public PullToRefreshBaseView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PullToRefresh);
		mMode = a.getInt(R.styleable.PullToRefresh_mode, MODE_PULL_DOWN | MODE_PULL_UP);
		boolean forChat = a.getBoolean(R.styleable.PullToRefresh_for_chat, false);
		a.recycle();

		View header = LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_loading_view, this, false);
		mTvHeader = (TextView) header.findViewById(R.id.pull_to_refresh_text);
		mPbHeader = (ProgressBar) header.findViewById(R.id.pull_to_refresh_progress);
		addView(header);
		mRefreshableView = createRefreshableView(context);
		// 布局里的 android:tag 也给可刷新的 view（点击回调按 parent.getTag() 区分列表）
		mRefreshableView.setTag(getTag());
		addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
		View footer = LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_loading_view, this, false);
		mTvFooter = (TextView) footer.findViewById(R.id.pull_to_refresh_text);
		mPbFooter = (ProgressBar) footer.findViewById(R.id.pull_to_refresh_progress);
		addView(footer);
		// 聊天里只显示转圈
		if (forChat) {
			mTvHeader.setVisibility(View.GONE);
			mTvFooter.setVisibility(View.GONE);
		}

		header.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		mHeaderHeight = header.getMeasuredHeight();
		setPadding(0, -mHeaderHeight, 0, -mHeaderHeight);
		resetLabels();
	}

	protected abstract T createRefreshableView(Context context);

	protected abstract boolean isReadyForPullDown();

	protected abstract boolean isReadyForPullUp();

	public T getRefreshableView() {
		return mRefreshableView;
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		mOnRefreshListener = listener;
	}

	public void setToPullDownMode() {
		mCurrentMode = MODE_PULL_DOWN;
	}

	public void setToPullUpMode() {
		mCurrentMode = MODE_PULL_UP;
	}

	/**
	 * 显示当前模式的刷新提示
	 * @param doScroll 是否把提示拉出来
	 */
	public void setRefreshingInternal(boolean doScroll) {
		mRefreshing = true;
		boolean down = mCurrentMode == MODE_PULL_DOWN;
		(down ? mTvHeader : mTvFooter).setText(R.string.pull_to_refresh_refreshing_label);
		(down ? mPbHeader : mPbFooter).setVisibility(View.VISIBLE);
		if (doScroll) {
			scrollTo(0, down ? -mHeaderHeight : mHeaderHeight);
		}
	}

	public void onRefreshComplete() {
		mRefreshing = false;
		resetLabels();
		scrollTo(0, 0);
	}

	private void resetLabels() {
		mTvHeader.setText(R.string.pull_to_refresh_pull_label);
		mTvFooter.setText(R.string.pull_up_to_refresh_pull_label);
		mPbHeader.setVisibility(View.GONE);
		mPbFooter.setVisibility(View.GONE);
	}

	/** 手指移动dy后是否开始拉动 */
	private boolean startDrag(float dy) {
		if (dy > mTouchSlop && (mMode & MODE_PULL_DOWN) != 0 && isReadyForPullDown()) {
			mCurrentMode = MODE_PULL_DOWN;
			mBeingDragged = true;
		} else if (-dy > mTouchSlop && (mMode & MODE_PULL_UP) != 0 && isReadyForPullUp()) {
			mCurrentMode = MODE_PULL_UP;
			mBeingDragged = true;
		}
		return mBeingDragged;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (mRefreshing) {
			return false;
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mInitialY = ev.getY();
			mBeingDragged = false;
			break;
		case MotionEvent.ACTION_MOVE:
			return mBeingDragged || startDrag(ev.getY() - mInitialY);
		}
		return mBeingDragged;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (mRefreshing) {
			return false;
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mInitialY = ev.getY();
			mBeingDragged = false;
			return isReadyForPullDown() || isReadyForPullUp();
		case MotionEvent.ACTION_MOVE:
			if (mBeingDragged || startDrag(ev.getY() - mInitialY)) {
				float dy = ev.getY() - mInitialY;
				int scroll = Math.round((mCurrentMode == MODE_PULL_DOWN ? Math.min(-dy, 0) : Math.max(-dy, 0)) / FRICTION);
				scrollTo(0, scroll);
				boolean release = Math.abs(scroll) >= mHeaderHeight;
				if (mCurrentMode == MODE_PULL_DOWN) {
					mTvHeader.setText(release ? R.string.pull_to_refresh_release_label : R.string.pull_to_refresh_pull_label);
				} else {
					mTvFooter.setText(release ? R.string.pull_up_to_refresh_release_label : R.string.pull_up_to_refresh_pull_label);
				}
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (mBeingDragged) {
				mBeingDragged = false;
				boolean release = Math.abs(getScrollY()) >= mHeaderHeight;
				scrollTo(0, 0);
				// 拉够了距离，交给监听者刷新或加载更多
				if (release && mOnRefreshListener != null) {
					if (mCurrentMode == MODE_PULL_DOWN) {
						mOnRefreshListener.onPullDownRefresh();
					} else {
						mOnRefreshListener.onPullUpMore();
					}
				}
			}
			return true;
		}
		return false;
	}
}
