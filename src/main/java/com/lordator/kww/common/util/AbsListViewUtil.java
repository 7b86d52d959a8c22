/*
 * Helpers for list views. Two edge checks tell whether the first or last item is fully on screen,
 * and the footer helpers set the list's bottom padding instead of adding a real footer view.
 */
package com.lordator.kww.common.util;

import android.util.TypedValue;
import android.view.View;
import android.widget.AbsListView;

/**
 * 列表控件工具类
 *
 */
public class AbsListViewUtil {
	/**
	 * 判断最后一个item是否在AbsListView页面上可见
	 * @param view
	 * @return
	 */
	public static boolean isLastItemVisible(AbsListView view) {
		// An empty list counts as showing its last item. Otherwise the last adapter position must
		// be the last visible one, and its child's bottom must not pass view.getBottom(); with
		// count 10, lastVisiblePosition must be 9.
		final int count = view.getCount();
		final int lastVisiblePosition = view.getLastVisiblePosition();

		if (count != 0) {
			if (lastVisiblePosition == count - 1) {
				// Child views are indexed from the first visible position, so adapter position p
				// is child p minus firstVisiblePosition.
				final int childIndex = lastVisiblePosition - view.getFirstVisiblePosition();
				final View lastVisibleChild = view.getChildAt(childIndex);
				if (lastVisibleChild != null) {
					return lastVisibleChild.getBottom() <= view.getBottom();
				}
			}
		} else { // 空的list,视为最后一项可见
			return true;
		}

		return false;
	}

	/**
	 * 判断第一个item是否为可见.
	 * @param view
	 * @return
	 */
	public static boolean isFirstItemVisible(AbsListView view) {
		final int count = view.getCount();
		final int firstVisiblePosition = view.getFirstVisiblePosition();
		
		if(count != 0){
			if(firstVisiblePosition == 0){
				// firstVisiblePosition is 0 on this branch, so the index is 0, the top-most child,
				// whose top is compared with view.getTop().
				final int childIndex = firstVisiblePosition - view.getFirstVisiblePosition();
				final View firstVisibleChild = view.getChildAt(childIndex);
				if(firstVisibleChild != null){
					return firstVisibleChild.getTop()>=view.getTop();
				}
			}
		}else{ // 空list,视为第一项可见
			return true;
		}
		
		return false;
	}
	
	/**
	 * 添加底部view
	 * @param view
	 */
	public static void addFooterView(AbsListView view) {

		// Converts 40dp to pixels for the current display density and rounds the result to an int.
		int height = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
				view.getContext().getResources().getDisplayMetrics()));

		view.setPadding(0, 0, 0, height);

	}

	/**
	 * 添加指定大小底部view
	 * @param view
	 * @param height
	 */
	public static void addFooterView(AbsListView view,int height) {

		view.setPadding(0, 0, 0, height);
		
	}


	/**
	 * 移除底部view
	 * @param view
	 */
	public static void removeFooterView(AbsListView view) {
		// Clears every side of the padding, not only the bottom, so padding set elsewhere on the
		// list is also lost.
		view.setPadding(0, 0, 0, 0);
	}
}
