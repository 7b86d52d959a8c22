/*
 * Shows a list of message conversations, built from messages stored locally and messages fetched
 * from the server, and refreshed on resume, on pull-down, on retry and when a new-message
 * broadcast arrives. Every refresh goes through getData, which reads the local list, adds server
 * records parsed from JSON, sorts the result and hands it to the adapter and the first-load
 * layout. The mLoadOver and mDataOver flags are cleared when a load starts and set when it
 * finishes, and the scroll listener checks them before asking for more.
 */
package com.lordator.kww.activity.my;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lordator.kww.R;
import com.lordator.kww.activity.YdBaseActivity;
import com.lordator.kww.adapter.MessageListAdapter;
import com.lordator.kww.common.Constant;
import com.lordator.kww.common.data.dao.MessageListDao;
import com.lordator.kww.common.http.YdAsyncHttpResponseHandler;
import com.lordator.kww.common.http.request.RGetMsgRecordRequest;
import com.lordator.kww.common.util.AbsListViewUtil;
import com.lordator.kww.common.util.HttpUtil;
import com.lordator.kww.common.util.JsonUtil;
import com.lordator.kww.common.widget.FirstLoadLayout;
import com.lordator.kww.common.widget.pullrefresh.PullToRefreshBaseView;
import com.lordator.kww.common.widget.pullrefresh.PullToRefreshListView;
import com.lordator.kww.entity.ChatMsgEntity;
import com.lordator.kww.entity.MessageEntity;
import com.lordator.kww.entity.MessageListEntity;
import com.lordator.kww.result.BaseResult;
import com.lordator.kww.result.ChatMsgResult;

import java.util.Collections;
import java.util.List;

/**
 * 消息列表
 *
 */
public class MessageListActivity extends YdBaseActivity implements Constant, PullToRefreshBaseView.OnRefreshListener, AbsListView.OnScrollListener, AdapterView.OnItemClickListener {

	private PullToRefreshListView mPullToRefreshListView;
	private ListView mListView;
	private MessageListAdapter mAdapter;
	
	private FirstLoadLayout mLlFirstLoad;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message_list);
		// Registered before any load so a new-message broadcast can trigger getData; the matching
		// unregister in onDestroy must stay paired with this call.
		registerReceiver(mRefreshBroadcastReceiver, new IntentFilter("com.lordator.kww.action_message_come"));
		initUI();
		((NotificationManager)getSystemService(NOTIFICATION_SERVICE)).cancel(0);
	}
	
	@SuppressLint("InflateParams")
	private void initUI() {
		findViewById(R.id.rl_left).setOnClickListener(this);
		mPullToRefreshListView = (PullToRefreshListView) findViewById(R.id.lv_data);
		mPullToRefreshListView.setOnRefreshListener(this);

		mListView = mPullToRefreshListView.getRefreshableView();

		mAdapter = new MessageListAdapter(mContext);
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(this);
		mListView.setOnScrollListener(this);

		mLlFirstLoad = (FirstLoadLayout) findViewById(R.id.ll_first_load);
		// The retry listener passed here runs getData again from the empty or error state.
		mLlFirstLoad.init(mFirstLoadListner);
	}
	
	@Override
	protected void onDestroy() {
		unregisterReceiver(mRefreshBroadcastReceiver);
		super.onDestroy();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_left:
			onBackPressed();
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onResume() {
		// A resume always starts over from the first page, so returning from a chat screen reloads
		// the whole list.
		FLAG = 1;
		mCurrentPageIndex = 0;
		getData();
		super.onResume();
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (AbsListViewUtil.isLastItemVisible(view)) {
			// Paging is asked for only when the list is non-empty, no load is running and
			// mDataOver is false.
			if (totalItemCount != 0 && mLoadOver && !mDataOver) {
				onPullUpMore();
			}
		}
	}
	
	@Override
	public void onPullUpMore() {
		FLAG = 2;
		mPullToRefreshListView.setToPullUpMode();
		mPullToRefreshListView.setRefreshingInternal(true);
		getData();
	}

	@Override
	public void onPullDownRefresh() {
		FLAG = 1;
		mCurrentPageIndex = 0;
		if (mPullToRefreshListView != null) {
			mPullToRefreshListView.setToPullDownMode();
			mPullToRefreshListView.setRefreshingInternal(true);
			getData();
		}
	}

	private void getData() {
		mLoadOver = false;
		mDataOver = false;
		
		// The list starts with the stored messages, so they are shown even when the request adds
		// nothing.
		final List<MessageListEntity> list = MessageListDao.getInstance().getMessages(mDb);
		HttpUtil.post(new RGetMsgRecordRequest(), new YdAsyncHttpResponseHandler(mContext, ChatMsgResult.class) {
					@Override
					public void onASuccess(BaseResult bresult) {
						ChatMsgResult result = (ChatMsgResult) bresult;
						// Records are used only when Message equals "ok" ignoring case, for
						// example "OK", and at least one record exists.
						if (result != null && result.Message != null && result.Message.toLowerCase().equals("ok") && result.Records != null && result.Records.size() > 0) {
							for (ChatMsgEntity entity : result.Records) {
								// Each record's text is parsed as a MessageEntity, and records
								// that fail to parse are skipped.
								MessageEntity msgEntity = JsonUtil.getInstance().parse(entity.text, MessageEntity.class);
								if (msgEntity != null) {
									list.add(new MessageListEntity(msgEntity));
								}
							}

							if (list.size() > 0) {
								// The sort orders local and server entries together by
								// MessageListEntity's own ordering.
								Collections.sort(list);
							}
						}
					}

					@Override
					public void onAFinish() {
						// An empty list after the request clears the adapter and shows the
						// no-messages state rather than keeping old rows.
						if (list.size() > 0) {
							mAdapter.setData(list);
							mLlFirstLoad.onOk();
						} else {
							mAdapter.clearData();
							mLlFirstLoad.onNoRec("你还没有收到消息", R.drawable.icon_chucuo404);
						}
						mPullToRefreshListView.onRefreshComplete();
						mLoadOver = true;
						// Both flags end up true, so onScroll's !mDataOver check stays false until
						// the next getData clears it.
						mDataOver = true;
					}
				});
	}
	
	private FirstLoadLayout.FirstLoadListner mFirstLoadListner = new FirstLoadLayout.FirstLoadListner() {
		@Override
		public void onClickReTry() {
			getData();
		}
	};
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		MessageListEntity listEntity = mAdapter.getItem(position);
		Intent intent = new Intent();
		// The chat screen is used only when both ids are above 100000, for example 100001 and
		// 100002; with 100001 and 5 the message screen opens instead.
		if (listEntity.userid > 100000 && listEntity.chaterid > 100000) {
			intent.setClass(mContext, ChatActivity.class);
		} else {
			intent.setClass(mContext, MessageActivity.class);
		}
		intent.putExtra("com.lordator.kww.key_data", listEntity.getUserEntity());
		startActivity(intent);
	}

	private BroadcastReceiver mRefreshBroadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// The action is compared again because onReceive gets only the broadcasts that match
			// the filter registered in onCreate.
			if (intent.getAction().equals("com.lordator.kww.action_message_come")) {
				getData();
			}
		}
	};
}
