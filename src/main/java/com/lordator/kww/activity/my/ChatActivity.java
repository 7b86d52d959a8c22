/*
 * Shows a chat with the user passed in the intent, loading older messages page by page when the
 * list reaches its top and polling for newer ones every mRefreshTime milliseconds. Two id cursors
 * drive this: getData sends mMinId and moves it down, refreshNew sends mMaxId and moves it up, and
 * each has its own in-flight flag. Polling is a self-rescheduling chain: sendHandler posts message
 * 0, handleMessage calls refreshNew, and refreshNew's finish callback calls sendHandler again
 * until onDestroy stops it. Sending text cancels the pending poll and fetches new messages at
 * once.
 */
package com.lordator.kww.activity.my;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lordator.kww.R;
import com.lordator.kww.activity.YdBaseActivity;
import com.lordator.kww.adapter.MessageAdapter;
import com.lordator.kww.common.Constant;
import com.lordator.kww.common.http.YdAsyncHttpResponseHandler;
import com.lordator.kww.common.http.request.RGetMsgByMaxRequest;
import com.lordator.kww.common.http.request.RGetMsgByMinRequest;
import com.lordator.kww.common.http.request.RSendMsgRequest;
import com.lordator.kww.common.util.AbsListViewUtil;
import com.lordator.kww.common.util.HttpUtil;
import com.lordator.kww.common.util.JsonUtil;
import com.lordator.kww.common.util.LogUtils;
import com.lordator.kww.common.util.MiscUtil;
import com.lordator.kww.common.widget.ChatInputView;
import com.lordator.kww.entity.ChatMsgEntity;
import com.lordator.kww.entity.MessageEntity;
import com.lordator.kww.entity.UserEntity;
import com.lordator.kww.listner.ChatInputListener;
import com.lordator.kww.result.BaseResult;
import com.lordator.kww.result.ChatMsgResult;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChatActivity extends YdBaseActivity implements Constant, AbsListView.OnScrollListener
{
	/**
	 * Static, so every instance shares it; written only by enableAutoScroll and disableAutoScroll.
	 */
	public static boolean mIsTranscriptMode = true;	
	// 控件

	private TextView mTvTitle;
	private ListView mListView;
	private ChatInputView mCivInput;
	private LinearLayout mLlMain;

	// 变量

	private UserEntity mChater;
	private MessageAdapter mAdapter;
	
	/**
	 * Raw screen coordinates of the last down and up touches, recorded in dispatchTouchEvent.
	 */
	private float mX0;
	private float mX1;
	private float mY0;
	private float mY1;

	// 是否把数据库的数据读空了
	private boolean mDbReadAllOver = false;
	// 转圈与否
	private boolean mMinGetting = false;
	private boolean mMaxGetting = false;
	// 当前表中的最小id值
	private int mMinId = 0;
	// 当前表中的最大id值
	private int mMaxId = 0;
	// 刷新间隔(毫秒)
	private int mRefreshTime = 5000;
	// 界面是否已销毁
	private boolean mDestroyed = false;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chat);
		// Must not be null: initUI reads its nickname and every request sends its userid.
		mChater = (UserEntity) getIntent().getSerializableExtra("com.lordator.kww.key_data");
		initUI();

		mCivInput = (ChatInputView) findViewById(R.id.civ_chat_input);
		mCivInput.init(this, mChatInputListener);

		// Starts the polling chain; the first poll runs mRefreshTime (5000 ms) later.
		sendHandler();
	}
	
	@SuppressLint("InflateParams")
	private void initUI()
	{
		findViewById(R.id.rl_left).setOnClickListener(this);
		// 主体listview
		mListView = (ListView) findViewById(R.id.lv_messages);
		// 列表适配器
		mAdapter = new MessageAdapter(mContext);
		// Pauses image loading while scrolling or flinging and forwards each scroll event to this
		// activity, so onScroll still runs.
		PauseOnScrollListener pauseOnScrollListener = new PauseOnScrollListener(
				ImageLoader.getInstance(), true, true, this);
		mListView.setOnScrollListener(pauseOnScrollListener);
		// Keeps a short conversation pinned to the bottom, next to the input.
		mListView.setStackFromBottom(true);
		mListView.setAdapter(mAdapter);
		mTvTitle = (TextView) findViewById(R.id.tv_title);
		mTvTitle.setText(mChater.nickname);
		mLlMain = (LinearLayout) findViewById(R.id.ll_main);
	}
	
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.rl_left:
			onBackPressed();
			break;

		default:
			break;
		}
	}
	
	@Override
	public void onBackPressed()
	{
		// A first back press returns the input to text mode; only a press already in text mode
		// leaves the screen.
		if (!mCivInput.isTextMode())
		{
			mCivInput.toModeText();
		} else
		{
			super.onBackPressed();
		}
	}
	
	// 输入控件事件
	private ChatInputListener mChatInputListener = new ChatInputListener()
	{
		@Override
		public void onClickSendText(String text)
		{
			showLoadingDialog(mContext);
			// 发送消息
			HttpUtil.post(new RSendMsgRequest(mChater.userid, text),
					new YdAsyncHttpResponseHandler(mContext, ChatMsgResult.class)
					{
						@Override
						public void onAFinish()
						{
							dismissProgressDialog();
						}
						@Override
						public void onASuccess(BaseResult bresult)
						{
							ChatMsgResult result = (ChatMsgResult) bresult;

							if (result != null && result.Message != null)
							{
								// Success needs the reply message "ok" in any case and at least
								// one record; any other server message is shown as the toast.
								if (result.Message.toLowerCase().equals(
										"ok")
										&& result.Records != null
										&& result.Records.size() > 0)
								{
									// 清空输入框
									mCivInput.clearText();
									// 清除刷新handler
									mHandler.removeMessages(0);
									// The pending poll is removed first so the refresh is not
									// repeated moments later; refreshNew's finish callback
									// schedules the next poll.
									refreshNew();
								} else
								{
									MiscUtil.toastShortShow(mContext,
											result.Message);
								}
							} else
							{
								MiscUtil.toastShortShow(mContext, "发送失败(0)");
							}
						}

						@Override
						public void onAError()
						{
							MiscUtil.toastShortShow(mContext, "发送失败(1)");
						}
					});
		}

		@Override
		public View getParentView()
		{
			return mLlMain;
		}
	};

	private void enableAutoScroll()
	{
		mListView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
		mIsTranscriptMode = true;
	}

	private void disableAutoScroll()
	{
		mListView.setTranscriptMode(ListView.TRANSCRIPT_MODE_DISABLED);
		mIsTranscriptMode = false;
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount)
	{
		// Logs on every scroll callback.
		LogUtils.e("a", mDbReadAllOver + " " + mMinGetting + " "
				+ AbsListViewUtil.isFirstItemVisible(view));
		// 显示第一项时，数据库中还有数据没读，没有转圈
		if (!mDbReadAllOver && !mMinGetting
				&& AbsListViewUtil.isFirstItemVisible(view))
		{
			getData();
		}

		// Auto-scroll is on only while the last item shows, so new messages do not pull a reader
		// away from older history.
		if (AbsListViewUtil.isLastItemVisible(view))
		{
			enableAutoScroll();
		} else
		{
			disableAutoScroll();
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState)
	{		
	}

	/**
	 * Records arrive newest first: get(0) is the largest id and the last is the smallest. Example:
	 * first call with mMinId 0 returns ids 50 down to 41, so the adapter is cleared, mMaxId
	 * becomes 50, the last row is selected and mMinId becomes 41. A later call with 41 that
	 * returns 7 records sets mDbReadAllOver and selects row 7, keeping the previously top message
	 * in view.
	 */
	private void getData()
	{
		if (!mMinGetting)
		{
			// Set before posting so repeated onScroll calls cannot start a second request;
			// onAFinish clears it after success or error.
			mMinGetting = true;
			// 加载历史消息记录
			HttpUtil.post(new RGetMsgByMinRequest(mChater.userid, mMinId),
					new YdAsyncHttpResponseHandler(mContext,
							ChatMsgResult.class)
					{
						@Override
						public void onAFinish()
						{
							dismissProgressDialog();
							mMinGetting = false;
						}

						@Override
						public void onASuccess(BaseResult bresult)
						{
							ChatMsgResult result = (ChatMsgResult) bresult;

							if (result != null
									&& result.Message != null
									&& result.Message.toLowerCase().equals(
											"ok")
									&& result.Records != null
									&& result.Records.size() > 0)
							{
								List<MessageEntity> msgEntities = new ArrayList<MessageEntity>();

								for (ChatMsgEntity msg : result.Records)
								{
									MessageEntity msgEntity = JsonUtil
											.getInstance()
											.parse(msg.text,
													MessageEntity.class);
									msgEntities.add(msgEntity);
								}

								if (msgEntities.size() > 0)
								{
									// Sorting uses MessageEntity's own ordering before the
									// messages are put above the existing ones.
									Collections.sort(msgEntities);
								}

								if (mMinId == 0)
								{
									mAdapter.clearData();
									mMaxId = result.Records.get(0).id;
								}
								
								// A page shorter than 10 is taken as the last one, which stops
								// further loads from onScroll.
								if (msgEntities.size() < 10)
								{
									mDbReadAllOver = true;
								}

								mAdapter.echoTopDatas(msgEntities);
								// On the first page the view jumps to the end; on later pages it
								// stays on the message that was at the top.
								mListView.setSelection(mMinId == 0 ? (mAdapter
										.getCount() - 1) : msgEntities.size());

								if (result.Records.size() > 0)
								{
									mMinId = result.Records.get(result.Records
											.size() - 1).id;
								}
							}
						}
					});
		}
	}

	private void refreshNew()
	{
		if (!mMaxGetting)
		{
			// While the first history page is still loading, mMaxId is 0, so no request is sent
			// and only the next poll is scheduled.
			if (mMaxId == 0 && mMinGetting)
			{
				sendHandler();
			} else
			{
				mMaxGetting = true;
				HttpUtil.post(new RGetMsgByMaxRequest(mChater.userid, mMaxId),
						new YdAsyncHttpResponseHandler(mContext,
								ChatMsgResult.class)
						{
							@Override
							public void onAFinish()
							{
								// Finish runs after success or error, so the chain keeps going
								// even when a poll fails.
								dismissProgressDialog();
								mMaxGetting = false;
								
								sendHandler();
							}

							@Override
							public void onASuccess(BaseResult bresult)
							{
								ChatMsgResult result = (ChatMsgResult) bresult;

								if (result != null
										&& result.Message != null
										&& result.Message.toLowerCase().equals(
												"ok")
										&& result.Records != null
										&& result.Records.size() > 0)
								{
									List<MessageEntity> msgEntities = new ArrayList<MessageEntity>();

									for (ChatMsgEntity msg : result.Records)
									{
										MessageEntity msgEntity = JsonUtil
												.getInstance().parse(msg.text,
														MessageEntity.class);
										msgEntities.add(msgEntity);
									}

									if (msgEntities.size() > 0)
									{
										Collections.sort(msgEntities);
									}

									// The upper cursor advances to the newest record, so the next
									// poll asks only for later messages.
									mMaxId = result.Records.get(0).id;

									mAdapter.echoDatas(msgEntities);
									// Jumps to the newest message only if the user was already at
									// the bottom.
									if(AbsListViewUtil.isLastItemVisible(mListView))
									{
										mListView.setSelection(mAdapter.getCount() - 1);
									}
								}
							}
						});
			}
		}
	}

	// 定时刷新新消息
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler()
	{
		@Override
		public void handleMessage(android.os.Message msg)
		{
			// Drops any other queued poll so at most one is pending after this refresh.
			mHandler.removeMessages(0);
			refreshNew();
		};
	};

	private void sendHandler()
	{
		// Stops the chain once destroyed, since request callbacks can still finish after
		// onDestroy.
		if (mDestroyed)
		{
			return;
		}
		android.os.Message message = new android.os.Message();
		message.what = 0;
		mHandler.sendMessageDelayed(message, mRefreshTime);
	}

	@Override
	protected void onDestroy()
	{
		mDestroyed = true;
		// A null token removes every queued message for this handler.
		mHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev)
	{
		switch (ev.getAction())
		{
		case MotionEvent.ACTION_DOWN:
			mX0 = ev.getRawX();
			mY0 = ev.getRawY();
			break;

		case MotionEvent.ACTION_UP:
			// 有按下和抬起，视为一次点击事件
			mX1 = ev.getRawX();
			mY1 = ev.getRawY();

			// Window coordinates of the input view; index 1 is the y of its top edge.
			int[] posInput = new int[2];
			mCivInput.getLocationInWindow(posInput);
			// 如果抬起时，手指位置超过了输入框上方，走输入框消失的关闭方式
			if (mY1 < posInput[1])
			{
				mCivInput.toModeText();
			}

			break;

		default:
			break;
		}

		// The event is still dispatched normally, so views receive every touch.
		return super.dispatchTouchEvent(ev);
	}
}
