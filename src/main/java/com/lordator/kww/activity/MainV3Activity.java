/*
 * Drives the home screen: it shows the signed-in user's ID, avatar, balance, today's income and
 * student count, and routes taps to other screens, sending guests to login first. Broadcasts about
 * login, finance, messages and lost accounts either set flags that onResume acts on later or
 * update the screen at once. Signing in starts a chain of server calls through refreshLoginState,
 * and each resume checks unread messages, per-user one-off requests and a top alert. Alert dialogs
 * it opens report the pressed button code back through onActivityResult, which may exit the app,
 * start a download or open the earn screen.
 */
package com.lordator.kww.activity;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.igexin.sdk.PushManager;
import com.lordator.kww.R;
import com.lordator.kww.YdApplication;
import com.lordator.kww.activity.earn.EarnV2Activity;
import com.lordator.kww.activity.earn.InviteActivity;
import com.lordator.kww.activity.earn.StudentGroupActivity;
import com.lordator.kww.activity.exchange.ExchangeActivity;
import com.lordator.kww.activity.g28.G28Activity;
import com.lordator.kww.activity.guagua.GuaListActivity;
import com.lordator.kww.activity.my.MyActivity;
import com.lordator.kww.activity.my.XiandanListActivity;
import com.lordator.kww.activity.sort.SortActivity;
import com.lordator.kww.activity.svip.SVIPActivity;
import com.lordator.kww.common.data.dao.MessageListDao;
import com.lordator.kww.common.http.YdAsyncHttpResponseHandler;
import com.lordator.kww.common.http.request.ExpAdvRequest;
import com.lordator.kww.common.http.request.RDelayLoginRequest;
import com.lordator.kww.common.http.request.RGetTopAlertRequest;
import com.lordator.kww.common.http.request.RSetChannelRequest;
import com.lordator.kww.common.http.request.RSetDeviceInfoRequest;
import com.lordator.kww.common.http.request.RSetNewTaskAlertedRequest;
import com.lordator.kww.common.http.request.RSetTopAlertReadRequest;
import com.lordator.kww.common.util.HttpUtil;
import com.lordator.kww.common.util.LogUtils;
import com.lordator.kww.common.util.MiscUtil;
import com.lordator.kww.common.util.StringUtil;
import com.lordator.kww.common.util.SystemUtil;
import com.lordator.kww.common.util.YdTimeUtil;
import com.lordator.kww.common.widget.pullrefresh.PullToRefreshBaseView;
import com.lordator.kww.common.widget.pullrefresh.PullToRefreshScrollView;
import com.lordator.kww.entity.AccountEntity;
import com.lordator.kww.entity.TopAlertEntity;
import com.lordator.kww.entity.UpdateEntity;
import com.lordator.kww.entity.UserEntity;
import com.lordator.kww.listner.AccountListner;
import com.lordator.kww.manager.AccountManager;
import com.lordator.kww.manager.CommManager;
import com.lordator.kww.manager.GoToManager;
import com.lordator.kww.manager.NewcomeRedManager;
import com.lordator.kww.manager.TraceManager;
import com.lordator.kww.result.BaseResult;
import com.lordator.kww.result.ExpResult;
import com.lordator.kww.result.TopAlertResult;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.List;

public class MainV3Activity extends YdBaseActivity implements
		 AdapterView.OnItemClickListener, PullToRefreshBaseView.OnRefreshListener
{
	
	/**
	 * One receiver is registered under four separate filters in onCreate and tells the actions
	 * apart here. Login and finance changes only raise flags, so the work waits for onResume. New
	 * messages and lost accounts update the screen immediately.
	 */
	private BroadcastReceiver mRefreshBroadcastReceiver = new BroadcastReceiver()
	{

		@Override
		public void onReceive(Context arg0, Intent arg1)
		{
			if (arg1.getAction().equals(
					"com.lordator.kww.action_login_changed"))
			{
				mLoginChanged = true;
			} else if (arg1.getAction().equals(
					"com.lordator.kww.action_finance_changed"))
			{
				mFinanceChanged = true;
			} else if (arg1.getAction().equals(
					"com.lordator.kww.action_message_come"))
			{
				// The unread badge is refreshed only for a signed-in user.
				if (mYdApplication.isLoginState())
				{
					getNoReadMessage();
				}
			} else if (arg1.getAction().equals(
					"com.lordator.kww.action_lose_account_for_main"))
			{
				if (mYdApplication.isLoginState())
				{
					// Clearing the user entity makes isLoginState false for refreshLoginState
					// below. That call blanks the account views and opens the login screen.
					mYdApplication.setUserEntity(null);
					refreshLoginState();
				}
			}
		}
	};
	
	/**
	 * Update details passed in by the launching screen. When this is null, checkUpdate shows
	 * nothing and the download branches in onActivityResult are skipped.
	 */
	private UpdateEntity mUpdateEntity;
	/**
	 * Set by broadcasts and cleared in onResume once handled.
	 */
	private boolean mFinanceChanged;
	private boolean mLoginChanged;
	
	private NewcomeRedManager mNewcomeRedManager;
	
	private PullToRefreshScrollView mPullScrollView;
	private ScrollView mScrollView;
	private ImageView mIvMessageIcon;
	private ImageView mIvFace;
	private ImageView mIvVipTop;
	private TextView mTvId;
	private TextView mXiandan;
	private TextView mTvExchange;
	private TextView mTvTodayIncome;
	private TextView mTvTodayStudent;
	
	private DisplayImageOptions mDisplayImageOptions;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_v3);
		
		mUpdateEntity = (UpdateEntity) getIntent().getSerializableExtra(
				"com.lordator.kww.key_data");
		
		registerReceiver(mRefreshBroadcastReceiver, new IntentFilter(
				"com.lordator.kww.action_login_changed"));
		registerReceiver(mRefreshBroadcastReceiver, new IntentFilter(
				"com.lordator.kww.action_finance_changed"));
		registerReceiver(mRefreshBroadcastReceiver, new IntentFilter(
				"com.lordator.kww.action_message_come"));
		registerReceiver(mRefreshBroadcastReceiver, new IntentFilter(
				"com.lordator.kww.action_lose_account_for_main"));
		
		// Avatars are cached in memory and on disk and drawn with a 100 pixel corner radius. If
		// loading fails, the same drawable used for the logged-out face is shown.
		mDisplayImageOptions = new DisplayImageOptions.Builder()
				.cacheInMemory(true).cacheOnDisk(true)
				.displayer(new RoundedBitmapDisplayer(100))
				.showImageOnFail(R.drawable.loading_img02).build();
		
		// The calls below depend on this order. refreshLoginState reads the views set up by
		// initUI, uses mDisplayImageOptions in showUserInfo, and reaches mNewcomeRedManager
		// through setDeviceInfo's callback. All three must therefore exist before it runs.
		initUI();
		
		checkUpdate();
		
		getMacAddress();
		
		mNewcomeRedManager = new NewcomeRedManager(this, mLoadingListner);
		
		refreshLoginState();
		
		PushManager.getInstance().initialize(mContext);
	}
	
	private void initUI()
	{
		mPullScrollView = (PullToRefreshScrollView) findViewById(R.id.sv_main);
		mScrollView = mPullScrollView.getRefreshableView();
		
		// A ScrollView can hold only one direct child, so the whole home content is inflated and
		// added as that single child. This happens before the lookups below.
		View fragmentView = LayoutInflater.from(mContext).inflate(
				R.layout.fragment_main_v3, null);
		mScrollView.addView(fragmentView);
		
		mPullScrollView.setOnRefreshListener(this);
		
		findViewById(R.id.rl_left).setOnClickListener(this);
		findViewById(R.id.rl_right).setOnClickListener(this);
		
		findViewById(R.id.tv_today_income).setOnClickListener(this);
		findViewById(R.id.tv_today_student).setOnClickListener(this);
		
		mTvId = (TextView) findViewById(R.id.tv_id);
		mTvId.setText("");
		mIvFace = (ImageView) findViewById(R.id.iv_face);
		mIvFace.setOnClickListener(this);
		mXiandan = (TextView) findViewById(R.id.tv_xiandan);
		mXiandan.setText("");
		mXiandan.setOnClickListener(this);
		mTvExchange = (TextView) findViewById(R.id.tv_exchange);
		mTvExchange.setText("");
		
		mTvTodayIncome = (TextView) findViewById(R.id.tv_today_income);
		mTvTodayStudent = (TextView) findViewById(R.id.tv_today_student);
		
		mIvMessageIcon = (ImageView) findViewById(R.id.iv_message_icon);
		mIvMessageIcon.setVisibility(View.GONE);
		
		mIvVipTop = (ImageView) findViewById(R.id.iv_vip_top);
		mIvVipTop.setVisibility(View.GONE);
		
		findViewById(R.id.ll_tixian).setOnClickListener(this);
		findViewById(R.id.ll_kefu).setOnClickListener(this);
		findViewById(R.id.ll_paihang).setOnClickListener(this);
		findViewById(R.id.ll_send_red).setOnClickListener(this);
		
		findViewById(R.id.iv_logo).setOnClickListener(this);
		
		findViewById(R.id.ll_zhuanqian).setOnClickListener(this);
		findViewById(R.id.ll_huodong).setOnClickListener(this);
		findViewById(R.id.ll_yaoqing).setOnClickListener(this);
		findViewById(R.id.ll_yizhi).setOnClickListener(this);
	}
	
	
	@Override
	protected void onResume()
	{
		// refreshLoginState already refreshes the account for a signed-in user, so a finance
		// change is handled on its own only when login did not also change. When both flags are
		// set, mFinanceChanged stays true here and the account is refreshed again on the next
		// resume.
		if (mFinanceChanged && !mLoginChanged)
		{
			refreshAccount();
			mFinanceChanged = false;
		}
		if (mLoginChanged)
		{
			refreshLoginState();
			mLoginChanged = false;
		}
		
		if (mYdApplication.isLoginState())
		{
			getNoReadMessage();
			
			// Per-user, per-version flag key. For example, userid 42 and version 7 give
			// "account_apk_request42_7". requestApk runs on every resume while that stored value
			// reads false.
			int version = SystemUtil.getAppVersionCode(mContext);
			boolean request = YdApplication.getInstance().getAccountData(
					"account_apk_request"
							+ mYdApplication.getUserEntity().userid + "_"
							+ version, false);
			if (!request)
			{
				CommManager.requestApk(mContext);
			}
			
			// Per-user flag. bindInviter is called on each resume until the stored value reads
			// true.
			boolean bind = YdApplication.getInstance().getAccountData(
					"account_inviter_bind"
							+ mYdApplication.getUserEntity().userid, false);
			if (!bind)
			{
				CommManager.bindInviter(mYdApplication.getInviter(), null,
						mContext);
			}
			
			// Posted with a null handler, so its response is not examined.
			HttpUtil.post(new RDelayLoginRequest(), null);
			
			getTopAlert();
		}
		
		TraceManager.add("展示(首页)");
		
		super.onResume();
	}
	
	@Override
	public void onBackPressed()
	{
		// The exit button carries code 1001, which onActivityResult turns into closeApp. The back
		// button carries 0, which matches no case there, so the dialog simply closes.
		GoToManager.toAlert2Btns(MainV3Activity.this, "提示", "你确定要退出？", "返回", 0,
				"退出", 1001);
	}
	
	@Override
	protected void onDestroy()
	{
		unregisterReceiver(mRefreshBroadcastReceiver);
		
		super.onDestroy();
	}
	
	@Override
	public void onClick(View view)
	{
		switch (view.getId())
		{
			// Most entries below that depend on the account check isLoginState and send guests to
			// GoToManager.toLogin instead.
			case R.id.rl_left:
				if (mYdApplication.isLoginState())
				{
					Intent intent = new Intent(mContext, SVIPActivity.class);
					startActivity(intent);
				} else
				{
					GoToManager.toLogin(this);
				}
				break;
			
			case R.id.rl_right:
				if (mYdApplication.isLoginState())
				{
					GoToManager.toMessageList(this);
				} else
				{
					GoToManager.toLogin(this);
				}
				break;
			
			case R.id.ll_kefu:
				Intent intent = new Intent(mContext, DialogKefuActivity.class);
				startActivity(intent);
				
				break;
			
			case R.id.tv_login:
				GoToManager.toLogin(this);
				break;
			// Collects the base package name of every running task into one newline-separated
			// string. The string is logged and shown as a short toast, and nothing is shown when
			// the list is empty.
			case R.id.iv_logo:
				// Lists the package names of the running tasks
				ActivityManager am = (ActivityManager) mContext
						.getSystemService(Context.ACTIVITY_SERVICE);
				List<ActivityManager.RunningTaskInfo> taskList = am
						.getRunningTasks(Integer.MAX_VALUE);
				
				if(taskList.size() > 0)
				{
					String ts = "";
					for(int i = 0; i < taskList.size();i++)
					{
						ts += taskList.get(i).baseActivity.getPackageName() + "\n";
					}
					
					LogUtils.e("aaaaaaaaaa", ts);
					
					MiscUtil.toastShortShow(mContext, ts);
				}
				
				break;
			
			case R.id.tv_xiandan:
				if (mYdApplication.isLoginState())
				{
					startActivity(new Intent(mContext, XiandanListActivity.class));
				} else
				{
					GoToManager.toLogin(this);
				}
				break;
			
			case R.id.iv_face:
				if (mYdApplication.isLoginState())
				{
					startActivity(new Intent(mContext, MyActivity.class));
				}
				else
				{
					GoToManager.toLogin(this);
				}
				break;
			
			case R.id.tv_today_income:
				if (mYdApplication.isLoginState())
				{
					// Passes the current user's id and nickname so the list opens for this user.
					// The plain tv_xiandan tap sends no extras.
					intent = new Intent(mContext, XiandanListActivity.class);
					intent.putExtra("com.lordator.kww.key_data", mYdApplication.getUserEntity().userid);
					intent.putExtra("com.lordator.kww.key_value", mYdApplication.getUserEntity().nickname);
					startActivity(intent);
				}
				else
				{
					GoToManager.toLogin(this);
				}
				break;
			
			case R.id.tv_today_student:
				if (mYdApplication.isLoginState())
				{
					startActivity(new Intent(mContext, StudentGroupActivity.class));
				} else
				{
					GoToManager.toLogin(this);
				}
				break;
			
			case R.id.ll_paihang:
				startActivity(new Intent(mContext, SortActivity.class));
				break;
			
			case R.id.ll_tixian:
				if (mYdApplication.isLoginState())
				{
					startActivity(new Intent(mContext, ExchangeActivity.class));
				} else
				{
					GoToManager.toLogin(this);
				}
				break;
			
			case R.id.ll_send_red:
				TraceManager.add("点击(首页发红包)");
				if (mYdApplication.isLoginState())
				{
					startActivity(new Intent(mContext, OpenRedActivity.class));
				} else
				{
					GoToManager.toLogin(this);
				}
				break;
				
			case R.id.ll_zhuanqian:
				TraceManager.add("点击(首页开始赚钱)");
				startActivity(new Intent(mContext, EarnV2Activity.class));
				break;
			case R.id.ll_huodong:
				TraceManager.add("点击(首页活动)");
				GoToManager.toHelp(this, "活动 嗨翻天", 1, "http://api.service.example/mobile/ActivityGather.aspx");
				break;
			case R.id.ll_yaoqing:
				TraceManager.add("点击(首页邀请)");
				startActivity(new Intent(mContext, InviteActivity.class));
				break;
			case R.id.ll_yizhi:
				TraceManager.add("点击(首页益智游戏)");
				startActivity(new Intent(mContext, GameActivity.class));
				break;
			
			default:
				break;
		}
	}
	
	/**
	 * Maps fixed grid positions to screens, positions 0 to 6. Position 4 only shows a toast, and
	 * positions 2 and 4 skip the login check.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id)
	{
		switch (position)
		{
			case 0:
				TraceManager.add("点击(首页发红包)");
				if (mYdApplication.isLoginState())
				{
					startActivity(new Intent(mContext, OpenRedActivity.class));
				} else
				{
					GoToManager.toLogin(this);
				}
				break;
			
			case 1:
				if (mYdApplication.isLoginState())
				{
					Intent intent = new Intent(mContext, InviteActivity.class);
					startActivity(intent);
				}
				else
				{
					GoToManager.toLogin(this);
				}
				
				break;
			
			case 2:
				startActivity(new Intent(mContext, G28Activity.class));
				break;
			
			case 3:
				TraceManager.add("点击(首页刮刮乐)");
				if (mYdApplication.isLoginState())
				{
					startActivity(new Intent(mContext, GuaListActivity.class));
				} else
				{
					GoToManager.toLogin(this);
				}
				break;
			
			case 4:
				MiscUtil.toastShortShow(mContext, "敬请期待");
				break;
			
			case 5:
				if (mYdApplication.isLoginState())
				{
					startActivity(new Intent(mContext, SVIPActivity.class));
				} else
				{
					GoToManager.toLogin(this);
				}
				break;
			
			case 6:
				if (mYdApplication.isLoginState())
				{
					startActivity(new Intent(mContext, ExchangeActivity.class));
				} else
				{
					GoToManager.toLogin(this);
				}
				break;
			
			default:
				break;
		}
	}
	
	private void refreshLoginState()
	{
		// Logged-out state resets every account label to its zero or placeholder text, hides the
		// VIP badge and then opens login. The logged-in branch loads user info and the account,
		// and fires the sign-in server calls.
		if (!mYdApplication.isLoginState())
		{
			mXiandan.setText("=" + 0);
			mTvExchange.setText("0.00元");
			mTvTodayIncome.setText("今日收入");
			mTvTodayStudent.setText("我的徒弟");
			
			mIvVipTop.setVisibility(View.GONE);
			mTvId.setText("");
			mIvFace.setImageResource(R.drawable.loading_img02);
			
			GoToManager.toLogin(this);
		} else
		{
			showUserInfo();
			
			refreshAccount();
			
			setDeviceInfo();
			
			setChannel();
			
			CommManager.bindClientid(mContext);
			
			checkEarnDirection();
		}
	}
	
	private void showUserInfo()
	{
		UserEntity userEntity = mYdApplication.getUserEntity();

		
		// Assumes a non-null user entity. Callers reach this only after isLoginState returned
		// true.
		mTvId.setText("ID:" + userEntity.userid);
		
		ImageLoader.getInstance().displayImage(userEntity.photo, mIvFace,
				mDisplayImageOptions);
	}
	
	private void refreshAccount()
	{
		// Without a login no request is made, so the pull-to-refresh state is ended at once;
		// otherwise the header would keep spinning.
		if (!mYdApplication.isLoginState())
		{
			mPullScrollView.onRefreshComplete();
			mLoadOver = true;
		}
		else
		{
			showUserInfo();
			
			AccountManager.refreshData(new AccountListner()
			{	
				@Override
				public void onSuccess(AccountEntity account)
				{
					// Balances arrive as integers and are divided by 10000 for the money text. For
					// example, xiandan 25000 gives 2.5 passed to SystemUtil.RMB.
					mXiandan.setText("=" + StringUtil.splitNumber(account.xiandan));
					mTvExchange
							.setText(SystemUtil.RMB(account.xiandan / 10000F));
					mTvTodayIncome.setText("今日收入："
							+ SystemUtil.RMB(account.todayXiandan / 10000F));
					mTvTodayStudent.setText("我的徒弟：" + account.recomnum);
					
					// The badge image is chosen from both the vip and svip levels and shown only
					// after a successful load.
					mIvVipTop.setImageResource(StringUtil.getVipDrawid(
							mContext, account.vip, account.svip));
					
					mIvVipTop.setVisibility(View.VISIBLE);
				}
				
				@Override
				public void onFinish()
				{
					// Runs after success or failure, so the refresh header always closes and
					// mLoadOver returns to true. onBegin set it to false for the duration.
					mPullScrollView.onRefreshComplete();
					mLoadOver = true;
				}
				
				@Override
				public void onFail()
				{
					
				}
				
				@Override
				public void onBegin()
				{
					mLoadOver = false;
				}
			}, mContext);
		}
	}
	
	@Override
	public void onPullUpMore()
	{
		
	}
	
	@Override
	public void onPullDownRefresh()
	{
		// Puts the view into its refreshing state by hand before loading. refreshAccount's
		// onFinish later calls onRefreshComplete to end it.
		FLAG = 1;
		if (mPullScrollView != null)
		{
			mPullScrollView.setToPullDownMode();
			mPullScrollView.setRefreshingInternal(true);
			
			refreshAccount();
		}
	}
	
	private void setDeviceInfo()
	{
		HttpUtil.post(new RSetDeviceInfoRequest(),
				new YdAsyncHttpResponseHandler(mContext, BaseResult.class)
				{
					@Override
					public void onASuccess(BaseResult bresult)
					{
						if (bresult != null && bresult.Message != null)
						{
							// The "ok" check ignores case. Only then is the newcomer red-packet
							// check run, which is why the manager must already be built.
							if (bresult.Message.toLowerCase().equals("ok"))
							{
								mNewcomeRedManager.checkHave();
							}
						}
					}
				});
	}
	
	private void setChannel()
	{
		HttpUtil.post(
				new RSetChannelRequest(mYdApplication.getChannel()), null);
	}
	
	private void setNewTaskAlerted()
	{
		HttpUtil.post(new RSetNewTaskAlertedRequest(), null);
	}
	
	private void getNoReadMessage()
	{
		MessageListDao messageListDao = MessageListDao.getInstance();
		// The unread count comes from the local message table through mDb, not from the server. A
		// count above zero shows the badge.
		int count = messageListDao.getNoreadCount(mDb);
		
		if (count > 0)
		{
			mIvMessageIcon.setVisibility(View.VISIBLE);
		} else
		{
			mIvMessageIcon.setVisibility(View.GONE);
		}
	}
	
	private void checkUpdate()
	{
		if (mUpdateEntity != null)
		{
			int version = SystemUtil.getAppVersionCode(mContext);
			// A prompt appears only when the offered code is newer than the installed one. A
			// forced update (hard == 1) uses 2001 for cancel, which closes the app. An optional
			// one uses 0, which onActivityResult ignores.
			if (mUpdateEntity.code > version)
			{
				if (mUpdateEntity.hard == 1)
				{
					GoToManager.toAlert2Btns(MainV3Activity.this, "提示", "新版本"
							+ mUpdateEntity.name + "已发布，你需要更新以后才可以继续使用。\n"
							+ "新版改进：\n" + mUpdateEntity.tips, "取消",
							2001, "立即更新", 2002,
							false);
				} else
				{
					GoToManager.toAlert2Btns(MainV3Activity.this, "提示", "新版本"
							+ mUpdateEntity.name + "已发布，是否立即更新？" + "\n新版改进：\n"
							+ mUpdateEntity.tips, "取消",
							0, "立即更新", 2003,
							false);
				}
			}
		}
	}
	
	private void showNewTaskAlert()
	{
		// The server is told the alert was shown before the text is checked. An empty
		// "newtask_finish_alert" config value therefore still marks it as alerted. The dialog's
		// button code 2004 opens the earn screen.
		setNewTaskAlerted();

		String msg = CommManager.getConfigItem("newtask_finish_alert");

		if (!TextUtils.isEmpty(msg))
		{
			GoToManager
					.toAlert1Btns(MainV3Activity.this, "提示", msg, "继续赚钱",
							2004);
		}
	}
	
	private void getTopAlert()
	{
		HttpUtil.post(new RGetTopAlertRequest(),
				new YdAsyncHttpResponseHandler(mContext, TopAlertResult.class)
				{
					@Override
					public void onASuccess(BaseResult bresult)
					{
						TopAlertResult topAlertResult = (TopAlertResult) bresult;
						
						if (topAlertResult != null
								&& topAlertResult.Message != null)
						{
							if (topAlertResult.Message.toLowerCase().equals(
									"ok"))
							{
								// Only the first record is used, and only if it has both a title
								// and a URL. It is marked read on the server before the dialog
								// opens.
								if (topAlertResult.Records != null
										&& topAlertResult.Records.size() > 0)
								{
									TopAlertEntity topAlertEntity = topAlertResult.Records
											.get(0);
									
									if (topAlertEntity != null
											&& !TextUtils
													.isEmpty(topAlertEntity.title)
											&& !TextUtils
													.isEmpty(topAlertEntity.url))
									{
										HttpUtil.post(
												new RSetTopAlertReadRequest(
														topAlertEntity.id), null);
										
										Intent intent = new Intent(mContext,
												DialogTopAlertActivity.class);
										intent.putExtra(
												"com.lordator.kww.key_title",
												topAlertEntity.title);
										intent.putExtra("com.lordator.kww.key_url",
												topAlertEntity.url);
										startActivity(intent);
									}
								}
							}
						}
					}
				});
	}
	
	private void checkEarnDirection()
	{
		mYdApplication.getAccountData("ACCOUNT_earn_derection");
		
		// The date is captured when the request is sent, not when the reply arrives.
		final String dateString = YdTimeUtil
				.getDailyDate(System.currentTimeMillis());
		
		HttpUtil.post(new ExpAdvRequest(),
				new YdAsyncHttpResponseHandler(mContext, ExpResult.class)
				{
					@Override
					public void onASuccess(BaseResult bresult)
					{
						ExpResult expResult = (ExpResult) bresult;
						
						if (expResult != null && expResult.Message != null)
						{
							if (expResult.Message.toLowerCase().equals("ok"))
							{
								// Any non-null Records list stores today's date under the key and
								// opens the dialog. The whole ExpResult is passed as the dialog's
								// extra.
								if (expResult.Records != null)
								{
									mYdApplication.setAccountData(
											"ACCOUNT_earn_derection",
											dateString);
									
									Intent intent = new Intent(mContext,
											DialogEarnDirectionV2Activity.class);
									intent.putExtra("com.lordator.kww.key_data",
											expResult);
									startActivity(intent);				
								}
							}									
						}
					}
				});
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if (resultCode == RESULT_OK)
		{
			switch (requestCode)
			{
				// Results from the two- and one-button alerts return the pressed button code in
				// key_data, with 0 as the fallback. 1001 comes from the exit dialog, 2001 to 2003
				// from the update dialogs, and 2004 from the new-task alert.
				case 16407:
					
					int btnCode = data.getIntExtra("com.lordator.kww.key_data", 0);
					
					switch (btnCode)
					{
					case 1001:
						mYdApplication.closeApp();
						break;
					
				case 2001:
					mYdApplication.closeApp();
					break;
				
				case 2002:
				case 2003:
					if (mUpdateEntity != null)
					{
						
						// The final flag is false for the forced update (2002) and true for the
						// optional one (2003).
						GoToManager.toDown(
								MainV3Activity.this,
								"正在下载版本 V" + mUpdateEntity.name,
								mUpdateEntity.url,
								!(btnCode == 2002));
					}
					
					break;
				
				case 2004:
					startActivity(new Intent(mContext,
							EarnV2Activity.class));
					
					break;
			}
					// Leaves the outer switch once the inner button code has been handled.
					break;
				
				case 16421:
					
					// On this result the app closes only when the pending update is forced. An
					// optional update leaves the app running.
					if(mUpdateEntity != null && mUpdateEntity.hard == 1)
					{
						mYdApplication.closeApp();
					}
					
					break;

				default:
					break;
			}
		}
		
		super.onActivityResult(requestCode, resultCode, data);
	}
}
