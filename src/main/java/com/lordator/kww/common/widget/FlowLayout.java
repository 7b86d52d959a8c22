package com.lordator.kww.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.lordator.kww.R;

/**
 * 流式布局：子view从左到右排，排不下换行，每行按align对齐
 */
public class FlowLayout extends ViewGroup {

	public static final int ALIGN_LEFT = 0;
	public static final int ALIGN_CENTER = 1;
	public static final int ALIGN_RIGHT = 2;

	private int mAlign;
	/** 子view之间的横向间距 */
	private int mHpadding;
	/** 行间距 */
	private int mVpadding;

	public FlowLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout);
		mAlign = a.getInt(R.styleable.FlowLayout_align, ALIGN_LEFT);
		a.recycle();
	}

	public void setHpadding(int hpadding) {
		mHpadding = hpadding;
		requestLayout();
	}

	public void setVpadding(int vpadding) {
		mVpadding = vpadding;
		requestLayout();
	}

	/** 从start起排一行，返回下一行的起点；rowSize[0]为行宽，rowSize[1]为行高 */
	private int layoutRow(int start, int width, int[] rowSize) {
		int end = start;
		rowSize[0] = 0;
		rowSize[1] = 0;
		for (; end < getChildCount(); end++) {
			View child = getChildAt(end);
			if (child.getVisibility() == GONE) {
				continue;
			}
			int x = rowSize[0] == 0 ? 0 : rowSize[0] + mHpadding;
			if (x > 0 && x + child.getMeasuredWidth() > width) {
				break;
			}
			rowSize[0] = x + child.getMeasuredWidth();
			rowSize[1] = Math.max(rowSize[1], child.getMeasuredHeight());
		}
		return end;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		measureChildren(widthMeasureSpec, heightMeasureSpec);
		int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
				: MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
		int[] rowSize = new int[2];
		int maxWidth = 0, height = 0;
		for (int start = 0; start < getChildCount();) {
			start = layoutRow(start, width, rowSize);
			maxWidth = Math.max(maxWidth, rowSize[0]);
			height += (height == 0 ? 0 : mVpadding) + rowSize[1];
		}
		setMeasuredDimension(resolveSize(maxWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
				resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l - getPaddingLeft() - getPaddingRight();
		int[] rowSize = new int[2];
		int y = getPaddingTop();
		for (int start = 0; start < getChildCount();) {
			int end = layoutRow(start, width, rowSize);
			int x = getPaddingLeft() + (mAlign == ALIGN_CENTER ? (width - rowSize[0]) / 2 : mAlign == ALIGN_RIGHT ? width - rowSize[0] : 0);
			for (; start < end; start++) {
				View child = getChildAt(start);
				if (child.getVisibility() != GONE) {
					child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
					x += child.getMeasuredWidth() + mHpadding;
				}
			}
			y += rowSize[1] + mVpadding;
		}
	}
}
