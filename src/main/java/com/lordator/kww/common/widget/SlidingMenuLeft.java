package com.lordator.kww.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import com.lordator.kww.R;

/**
 * 向左滑出右侧菜单：唯一的子view里先放内容，再放菜单；菜单宽度为屏幕宽度减去leftPadding
 */
public class SlidingMenuLeft extends HorizontalScrollView {

	private int mScreenWidth;
	private int mLeftPadding;
	private int mMenuWidth;
	private boolean mOnce;
	private boolean mIsOpen;

	public SlidingMenuLeft(Context context, AttributeSet attrs) {
		super(context, attrs);
		mScreenWidth = getResources().getDisplayMetrics().widthPixels;
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SlidingMenuLeft);
		mLeftPadding = a.getDimensionPixelSize(R.styleable.SlidingMenuLeft_leftPadding,
				(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics()));
		a.recycle();
		setHorizontalScrollBarEnabled(false);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (!mOnce && getChildCount() > 0 && ((ViewGroup) getChildAt(0)).getChildCount() > 1) {
			ViewGroup wrapper = (ViewGroup) getChildAt(0);
			mMenuWidth = mScreenWidth - mLeftPadding;
			wrapper.getChildAt(0).getLayoutParams().width = mScreenWidth;
			wrapper.getChildAt(1).getLayoutParams().width = mMenuWidth;
			mOnce = true;
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// 松手时拉出一半以上就打开，否则关上
		if (ev.getAction() == MotionEvent.ACTION_UP) {
			if (getScrollX() > mMenuWidth / 2) {
				openMenu();
			} else {
				closeMenu();
			}
			return true;
		}
		return super.onTouchEvent(ev);
	}

	private void openMenu() {
		smoothScrollTo(mMenuWidth, 0);
		mIsOpen = true;
	}

	public void closeMenu() {
		smoothScrollTo(0, 0);
		mIsOpen = false;
	}

	public void toggle() {
		if (mIsOpen) {
			closeMenu();
		} else {
			openMenu();
		}
	}
}
