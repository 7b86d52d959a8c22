package com.lordator.kww.common.widget.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

import com.lordator.kww.common.util.AbsListViewUtil;

/**
 * 可下拉刷新、上拉加载更多的GridView
 */
public class PullToRefreshGridView extends PullToRefreshBaseView<GridView> {

	public PullToRefreshGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected GridView createRefreshableView(Context context) {
		return new GridView(context);
	}

	@Override
	protected boolean isReadyForPullDown() {
		return AbsListViewUtil.isFirstItemVisible(mRefreshableView);
	}

	@Override
	protected boolean isReadyForPullUp() {
		return AbsListViewUtil.isLastItemVisible(mRefreshableView);
	}
}
