package com.lordator.kww.common.widget.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.lordator.kww.common.util.AbsListViewUtil;

/**
 * 可下拉刷新、上拉加载更多的ListView
 */
public class PullToRefreshListView extends PullToRefreshBaseView<ListView> {

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ListView createRefreshableView(Context context) {
		return new ListView(context);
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
