/*
 * Chat screen for the single user passed as a UserEntity in the intent. It reads messages from the
 * local database in pages of up to 20 and shows them in a list stacked from the bottom. readDbMsg
 * schedules handleLoadDbMsg through LoadDbMsgHandler with a 100 ms delay. mDbReading prevents
 * overlapping loads, and mDbLastMaxId, reset to 0 for the first page, is the id passed to
 * MessageDao for the next page. Reaching the first row loads another page, a new-message broadcast
 * reloads the first page, and each load marks the chat read in both message DAOs.
 */
package com.lordator.kww.activity.my;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ListView;
import android.widget.TextView;

import com.lordator.kww.R;
import com.lordator.kww.activity.YdBaseActivity;
import com.lordator.kww.adapter.MessageAdapter;
import com.lordator.kww.common.Constant;
import com.lordator.kww.common.data.dao.MessageDao;
import com.lordator.kww.common.data.dao.MessageListDao;
import com.lordator.kww.common.util.AbsListViewUtil;
import com.lordator.kww.common.util.LogUtils;
import com.lordator.kww.entity.MessageEntity;
import com.lordator.kww.entity.UserEntity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 消息聊天
 */
public class MessageActivity extends YdBaseActivity implements Constant,OnScrollListener {
    /**
     * Static, so every instance shares it. It is true while the list auto-scrolls to new rows.
     */
    public static boolean mIsTranscriptMode = true;//标记当前listview的模式
    
    private ListView mListView;
    private MessageAdapter mAdapter;
    private UserEntity mChater;
    private TextView mTvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        
        // Registered here and unregistered in onDestroy, so broadcasts only arrive while the
        // activity exists.
        registerReceiver(mRefreshBroadcastReceiver, new IntentFilter("com.lordator.kww.action_message_come"));
        
        // Must be non-null: initUI reads its nickname and every load queries by its userid.
        mChater = (UserEntity) getIntent().getSerializableExtra("com.lordator.kww.key_data");
        
        initUI();
        
        readDbMsg(true);
        
        NotificationManager nm = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
        // Cancels the notification posted with id 0.
        nm.cancel(0);
    }
    @SuppressLint("InflateParams")
    private void initUI() {
        findViewById(R.id.rl_left).setOnClickListener(this);
        
        mListView = (ListView) findViewById(R.id.lv_messages);
        mAdapter = new MessageAdapter(mContext);
        
        // Pauses ImageLoader during scroll and fling and forwards scroll events to this activity's
        // onScroll.
        PauseOnScrollListener pauseOnScrollListener = new PauseOnScrollListener(ImageLoader.getInstance(), true,
                true, this);
        
        mListView.setOnScrollListener(pauseOnScrollListener);
        
        // Keeps short conversations pinned to the bottom of the list.
        mListView.setStackFromBottom(true);
        
        mListView.setAdapter(mAdapter);
        
        
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvTitle.setText(mChater.nickname);
    }
    
    @Override
    protected void onDestroy() {
        unregisterReceiver(mRefreshBroadcastReceiver);
        super.onDestroy();
    }


    @Override
    public void onClick(View v) {
        switch(v.getId()){
        case R.id.rl_left:
            onBackPressed();
            break;
        }
    }
    
    private BroadcastReceiver mRefreshBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent.getAction().equals("com.lordator.kww.action_message_come")){
                readDbMsg(true);
            }
        }
    };

    /**
     * Set once a page returns fewer than 20 rows; it stops further loads triggered by scrolling.
     */
    private boolean mDbReadAllOver = false;
    private boolean mDbReading = false;
    /**
     * 0 means the next load is the first page; otherwise it holds the id of the top entry from the
     * last batch.
     */
    private int mDbLastMaxId = 0;
    private LoadDbMsgHandler mLoadDbMsgHandler1 = new LoadDbMsgHandler(this);
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        
    }

    private void enableAutoScroll() {
        LogUtils.d("onScrollStateChanged", "set TRANSCRIPT_MODE_ALWAYS_SCROLL");
        // In this mode, new data scrolls the list to its last row.
        mListView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        mIsTranscriptMode = true;
    }
    
    private void disableAutoScroll() {
        LogUtils.d("onScrollStateChanged", "set TRANSCRIPT_MODE_DISABLED");
        // Turned off when the user is away from the bottom, so incoming rows do not pull the view
        // down.
        mListView.setTranscriptMode(ListView.TRANSCRIPT_MODE_DISABLED);
        mIsTranscriptMode = false;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        LogUtils.e("a",""+mDbReadAllOver+" "+mDbReading+" "+AbsListViewUtil.isFirstItemVisible(view));
        // Loads one page at a time, only when the first row is visible and pages remain.
        if (!mDbReadAllOver && !mDbReading && AbsListViewUtil.isFirstItemVisible(view)) {
            readDbMsg(false);
        }
        if (AbsListViewUtil.isLastItemVisible(view)) {
            enableAutoScroll();
        } else {
            disableAutoScroll();
        }
    }
    
    /**
     * Does nothing while a load is pending, so a first-page request during a load is dropped.
     */
    private void readDbMsg(boolean firstPage) {
        if (!mDbReading) {
            if (firstPage) {
                mDbLastMaxId = 0;
            }
            mDbReading = true;
            mLoadDbMsgHandler1.sendEmptyMessageDelayed(0, 100L);
        }
    }
    
    public void handleLoadDbMsg(Message msg) {
        // Drops any queued duplicate load message before reading.
        mLoadDbMsgHandler1.removeMessages(0);
        
        // Marks the chat read in both tables before querying, so the list and the message list
        // agree.
        MessageDao.getInstance().setRead(mDb, mChater.userid);
        
        //把消息列表中的未读数和消息状态修改一下
        MessageListDao.getInstance().setRead(mDb, mChater.userid);
        
        List<MessageEntity> batchDatas = MessageDao.getInstance().getMessages(mDb, mChater.userid, mDbLastMaxId);
        
        if (mDbLastMaxId == 0) {
            // A first-page load replaces the whole list.
            mAdapter.clearData();
        }
        
        // A short page means the database holds no older rows; for example, 12 rows end paging.
        if (batchDatas.size() < 20) {
            mDbReadAllOver = true;
        }
        
        mAdapter.echoTopDatas(batchDatas);
        // The first page jumps to the last row. Later pages select the index equal to the batch
        // size; for example, 20 new rows select row 20.
        mListView.setSelection(mDbLastMaxId == 0 ? mAdapter.getCount() - 1 : batchDatas.size());

        if (batchDatas != null && batchDatas.size() > 0) {
            // The first entry's id becomes the cursor for the next query; an empty batch leaves it
            // unchanged.
            mDbLastMaxId = batchDatas.get(0).id;
        }

        // Clearing the flag lets scrolling or a broadcast start the next load.
        mDbReading = false;
    }
    
    /**
     * Holds the activity weakly so a delayed message does not keep a destroyed activity in memory.
     */
    private static class LoadDbMsgHandler extends Handler {
        WeakReference<MessageActivity> mInstance;

        public LoadDbMsgHandler(MessageActivity manager) {
            mInstance = new WeakReference<MessageActivity>(manager);
        }
        
        @Override
        public void handleMessage(Message msg) {
            MessageActivity manager = mInstance.get();
            // The activity may already have been collected; in that case the message is ignored.
            if (manager != null) {
                mInstance.get().handleLoadDbMsg(msg);
            }
        }
    }
}
