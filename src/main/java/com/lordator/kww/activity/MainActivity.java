/*
 * Drives the app's home screen: the header shows the signed-in user's ID, avatar, balance and
 * daily figures, and there is a feature grid, two tabbed lists of recent records and an
 * auto-rotating banner pager. Each piece is filled by an asynchronous HTTP request whose callback
 * updates the views on success. A broadcast receiver sets flags for login and finance changes, and
 * onResume acts on them, so a change made on another screen shows up when the user returns. When
 * no one is signed in, refreshLoginState clears the header and opens the login screen. Button
 * codes from the alert dialogs come back through onActivityResult, which exits the app, starts a
 * download or opens the earn screen.
 */
package com.lordator.kww.activity;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.igexin.sdk.PushManager;
import com.lordator.kww.R;
import com.lordator.kww.YdApplication;
import com.lordator.kww.activity.earn.EarnV2Activity;
import com.lordator.kww.activity.earn.InviteActivity;
import com.lordator.kww.activity.earn.SignActivity;
import com.lordator.kww.activity.earn.StudentGroupActivity;
import com.lordator.kww.activity.exchange.ExchangeActivity;
import com.lordator.kww.activity.g28.G28Activity;
import com.lordator.kww.activity.guagua.GuaListActivity;
import com.lordator.kww.activity.my.MyActivity;
import com.lordator.kww.activity.my.XiandanListActivity;
import com.lordator.kww.activity.sort.SortActivity;
import com.lordator.kww.activity.svip.SVIPActivity;
import com.lordator.kww.adapter.FreshAdapter;
import com.lordator.kww.adapter.MainAdapter;
import com.lordator.kww.common.data.dao.MessageListDao;
import com.lordator.kww.common.http.YdAsyncHttpResponseHandler;
import com.lordator.kww.common.http.request.ExpAdvRequest;
import com.lordator.kww.common.http.request.RAdvRequest;
import com.lordator.kww.common.http.request.RDelayLoginRequest;
import com.lordator.kww.common.http.request.RGetFreshExchangeRequest;
import com.lordator.kww.common.http.request.RGetFreshExpRequest;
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
import com.lordator.kww.common.widget.NoScrollGridView;
import com.lordator.kww.common.widget.NoScrollListView;
import com.lordator.kww.common.widget.pullrefresh.PullToRefreshBaseView;
import com.lordator.kww.common.widget.pullrefresh.PullToRefreshScrollView;
import com.lordator.kww.entity.AccountEntity;
import com.lordator.kww.entity.AdvEntity;
import com.lordator.kww.entity.MainEntity;
import com.lordator.kww.entity.TopAlertEntity;
import com.lordator.kww.entity.UpdateEntity;
import com.lordator.kww.entity.UserEntity;
import com.lordator.kww.listner.AccountListner;
import com.lordator.kww.manager.AccountManager;
import com.lordator.kww.manager.CommManager;
import com.lordator.kww.manager.GoToManager;
import com.lordator.kww.manager.NewcomeRedManager;
import com.lordator.kww.manager.TraceManager;
import com.lordator.kww.result.AdvResult;
import com.lordator.kww.result.BaseResult;
import com.lordator.kww.result.ExpResult;
import com.lordator.kww.result.FreshResult;
import com.lordator.kww.result.TopAlertResult;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends YdBaseActivity implements AdapterView.OnItemClickListener,PullToRefreshBaseView.OnRefreshListener
{
	/**
	 * Update info passed in the launching intent; null when none was sent, in which case
	 * checkUpdate shows nothing and the download codes in onActivityResult do nothing.
	 */
	private UpdateEntity mUpdateEntity;
	private NoScrollGridView mGridView;
	private TextView mTvId;
	private ImageView mIvFace;
	private ImageView mIvMessageIcon;
	private ImageView mIvVipTop;
	private TextView mXiandan;
	private TextView mTvExchange;
	private TextView mTvTodayIncome;
	private TextView mTvTodayStudent;
	private ScrollView mScrollView;
	private PullToRefreshScrollView mPullScrollView;
    private TextView mTvNew;

	private TextView mTvBtnFresh0;
	private TextView mTvBtnFresh1;
	private NoScrollListView mLvFresh0;
	private NoScrollListView mLvFresh1;
	private FrameLayout mFlFreshLoading0;
	private FrameLayout mFlFreshLoading1;
	/**
	 * True while either recent-list request is pending; both tab buttons ignore clicks until
	 * onAFinish clears it, so only one list request runs at a time.
	 */
	private boolean mFreshLoading;
	private FreshAdapter mFreshAdapter0;
	private FreshAdapter mFreshAdapter1;

	private FragmentManager mAdvFragmentManager;

    private ViewPager mAdvViewPager;
    private AdvPagerAdapter mAdvAdapter;
    /**
     * Backing list for AdvPagerAdapter; getAdv replaces its contents, and getItem and getCount
     * read it directly.
     */
    private List<Fragment> mAdvAllCFmArray;
    private LinearLayout mLlAdvFocus;

	private MainAdapter mAdapter;
	private DisplayImageOptions mDisplayImageOptions;
	/**
	 * Set by the login-changed broadcast and consumed in onResume, so the refresh runs when this
	 * screen is visible again rather than while it is in the background.
	 */
	private boolean mLoginChanged;
	/**
	 * Set by the finance-changed broadcast; onResume only refreshes the account for it when no
	 * login change is also pending.
	 */
	private boolean mFinanceChanged;
	private NewcomeRedManager mNewcomeRedManager;

	/**
	 * Login and finance events only raise flags for onResume, while new-message and lost-account
	 * events update the screen at once.
	 */
	private BroadcastReceiver mRefreshBroadcastReceiver = new BroadcastReceiver()
	{
		@Override
		public void onReceive(Context arg0, Intent intent)
		{
			if(intent.getAction().equals("com.lordator.kww.action_login_changed"))
			{
				mLoginChanged = true;
			}
			else if(intent.getAction().equals("com.lordator.kww.action_finance_changed"))
			{
				mFinanceChanged = true;
			}
			else if(intent.getAction().equals("com.lordator.kww.action_message_come"))
			{
				// Recounts unread messages from the local database so the message badge appears or
				// hides right away.
				if(mYdApplication.isLoginState()) getNoReadMessage();
			}
			else if(intent.getAction().equals("com.lordator.kww.action_lose_account_for_main"))
			{
				// After the user entity is cleared, refreshLoginState takes the logged-out branch,
				// resets the header and opens login.
				if(mYdApplication.isLoginState())
				{
					mYdApplication.setUserEntity(null);
					refreshLoginState();
				}
			}
		}
	};

    /**
     * Rotates the banner: each message moves to the next page and schedules the following one 3500
     * ms later, so a single chain of messages keeps the pager moving.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandlerAdvScroll = new Handler()
    {
        @Override
        public void handleMessage(android.os.Message msg)
        {
            // Drops any other pending rotation message, for example one queued by a second getAdv
            // call during pull-to-refresh, so repeated loads do not speed up the rotation.
            mHandlerAdvScroll.removeMessages(0);
            if (mAdvAdapter.getCount() > 0)
            {
                // Goes back to page 0 once the current index reaches the pager's child view count
                // minus one; otherwise it steps forward one page.
                if (mAdvViewPager.getCurrentItem() >= (mAdvViewPager.getChildCount() - 1))
                {
                    mAdvViewPager.setCurrentItem(0);
                }
                else
                {
                    mAdvViewPager.setCurrentItem(mAdvViewPager.getCurrentItem() + 1);
                }
                mHandlerAdvScroll.sendEmptyMessageDelayed(0, 3500);
            }
        }
    };

    /**
     * Keeps the focus dots in step with the pager: only the dot whose index matches the selected
     * page is enabled.
     */
    private ViewPager.OnPageChangeListener mAdvChangeListener = new ViewPager.OnPageChangeListener()
    {
        @Override
        public void onPageSelected(int postion)
        {
            for (int i = 0; i < mLlAdvFocus.getChildCount(); i++)
            {
                mLlAdvFocus.getChildAt(i).setEnabled(i == postion);
            }
        }
        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2)
        {
        }
        @Override
        public void onPageScrollStateChanged(int arg0)
        {
        }
    };
    
    @Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// Must be read before checkUpdate, which compares its code with the installed version
		// code.
		mUpdateEntity = (UpdateEntity) getIntent().getSerializableExtra("com.lordator.kww.key_data");
		// The same receiver is registered once per action, and the single unregisterReceiver in
		// onDestroy removes all four.
		registerReceiver(mRefreshBroadcastReceiver, new IntentFilter("com.lordator.kww.action_login_changed"));
		registerReceiver(mRefreshBroadcastReceiver, new IntentFilter("com.lordator.kww.action_finance_changed"));
		registerReceiver(mRefreshBroadcastReceiver, new IntentFilter("com.lordator.kww.action_message_come"));
		registerReceiver(mRefreshBroadcastReceiver, new IntentFilter("com.lordator.kww.action_lose_account_for_main"));
		// Avatar options: the image is cached in memory and on disk, drawn with rounded corners of
		// radius 100, and replaced by the placeholder if loading fails.
		mDisplayImageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
				.displayer(new RoundedBitmapDisplayer(100)).showImageOnFail(R.drawable.loading_img02).build();
		// initUI must run first because makeData, refreshLoginState and the click below all use
		// views and adapters it creates.
		initUI();
		makeData();
		checkUpdate();
		getMacAddress();
		// Created before refreshLoginState because setDeviceInfo's callback calls checkHave on it;
		// its null check would otherwise silently skip that step.
		mNewcomeRedManager = new NewcomeRedManager(this, mLoadingListner);

		refreshLoginState();
		PushManager.getInstance().initialize(mContext);

		// Simulates a tap on the first tab, which selects it and loads the first recent-records
		// list on start-up.
		mTvBtnFresh0.performClick();

		getAdv();
	}

	private void initUI()
	{
		mPullScrollView = (PullToRefreshScrollView) findViewById(R.id.sv_main);
		// The inner ScrollView hosts the inflated fragment_main content, so the findViewById calls
		// below locate views inside that added layout.
		mScrollView = mPullScrollView.getRefreshableView();
		View fragmentView = LayoutInflater.from(mContext).inflate(R.layout.fragment_main, null);
		mScrollView.addView(fragmentView);
		mPullScrollView.setOnRefreshListener(this);

		mGridView = (NoScrollGridView) findViewById(R.id.gv_data);
		mAdapter = new MainAdapter(mContext);
		mGridView.setAdapter(mAdapter);
		mGridView.setOnItemClickListener(this);

		mLvFresh0 = (NoScrollListView) findViewById(R.id.lv_fresh_0);
		mLvFresh1 = (NoScrollListView) findViewById(R.id.lv_fresh_1);
		mFreshAdapter0 = new FreshAdapter(mContext);
		mFreshAdapter1 = new FreshAdapter(mContext);
		// Both lists use FreshAdapter: list 0 shows records of the exchange type and list 1
		// records of the exp type, matching the two request types in getFreshList and getExpList.
		mFreshAdapter0.setType(FreshAdapter.TYPE_EXC);
		mFreshAdapter1.setType(FreshAdapter.TYPE_EXP);
		mLvFresh0.setAdapter(mFreshAdapter0);
		mLvFresh1.setAdapter(mFreshAdapter1);

		mLvFresh1.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
			}
		});

		findViewById(R.id.rl_left).setOnClickListener(this);
		findViewById(R.id.rl_right).setOnClickListener(this);
		findViewById(R.id.tv_today_income).setOnClickListener(this);
		findViewById(R.id.tv_today_student).setOnClickListener(this);

		findViewById(R.id.tv_cash).setOnClickListener(this);
		
		mTvNew = (TextView) findViewById(R.id.tv_new);
		mTvNew.setOnClickListener(this);
		mTvNew.setVisibility(View.GONE);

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

		findViewById(R.id.ll_gonglue).setOnClickListener(this);
		findViewById(R.id.ll_qiandao).setOnClickListener(this);
		findViewById(R.id.ll_paihang).setOnClickListener(this);

		mTvBtnFresh0 = (TextView) findViewById(R.id.tv_list_fresh_0);
		mTvBtnFresh1 = (TextView) findViewById(R.id.tv_list_fresh_1);
		mTvBtnFresh0.setOnClickListener(this);
		mTvBtnFresh1.setOnClickListener(this);

		mFlFreshLoading0 = (FrameLayout) findViewById(R.id.fl_fresh_loading0);
		mFlFreshLoading1 = (FrameLayout) findViewById(R.id.fl_fresh_loading1);

		// Posted so the scroll to the top runs after the content has been laid out, leaving the
		// page at its top on start-up.
		new Handler().post(new Runnable()
		{
			@Override
			public void run()
			{
				mScrollView.fullScroll(ScrollView.FOCUS_UP);
			}
		});

        mAdvFragmentManager = getSupportFragmentManager();
        mAdvAllCFmArray = new ArrayList<Fragment>();

        mAdvViewPager = (ViewPager) findViewById(R.id.vp_adv);
        // AdvPagerAdapter reads mAdvAllCFmArray, which stays empty until getAdv fills it, so the
        // pager starts with no pages.
        mAdvAdapter = new AdvPagerAdapter(mAdvFragmentManager);
        mAdvViewPager.setAdapter(mAdvAdapter);
        mAdvViewPager.setOnPageChangeListener(mAdvChangeListener);

        mLlAdvFocus = (LinearLayout) findViewById(R.id.ll_adv_focus);
        
        findViewById(R.id.ll_open_red).setOnClickListener(this);

        findViewById(R.id.iv_logo).setOnClickListener(this);
	}

	@Override
	protected void onResume()
	{
		// refreshLoginState already calls refreshAccount when logged in, so a finance refresh is
		// skipped when a login change is also pending and the account is not loaded twice.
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
			// The flag key includes the user ID and the app version code, e.g. user 123 on version
			// 45 reads "account_apk_request123_45", so requestApk runs again for each new user or
			// version until the flag is set.
			int version = SystemUtil.getAppVersionCode(mContext);
			boolean requested = YdApplication.getInstance().getAccountData("account_apk_request" + mYdApplication.getUserEntity().userid + "_" + version, false);
			if (!requested) CommManager.requestApk(mContext);
			
			// Keyed per user only, so bindInviter is tried on each resume until the stored flag
			// becomes true.
			boolean binded = YdApplication.getInstance().getAccountData("account_inviter_bind" + mYdApplication.getUserEntity().userid, false);
			if (!binded) CommManager.bindInviter(mYdApplication.getInviter(), null, mContext);
			
			// Sent on each resume while logged in, with no response handler.
			HttpUtil.post(new RDelayLoginRequest(), null);
			
			getTopAlert();
		}
		TraceManager.add("展示(首页)");
		super.onResume();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
	}

	private void makeData()
	{
		// Order matters: onItemClick selects the feature by position, so index 0 to 6 here must
		// match its cases.
		List<MainEntity> lists = new ArrayList<MainEntity>();
		lists.add(new MainEntity("index_icon01", "发红包", ""));
		lists.add(new MainEntity("index_icon02", "收徒", ""));
		lists.add(new MainEntity("index_icon03", "28竞猜", ""));
		lists.add(new MainEntity("index_icon04", "刮刮乐", ""));
		lists.add(new MainEntity("index_icon05", "夺宝", ""));
		lists.add(new MainEntity("index_icon06", "SVIP", ""));
		lists.add(new MainEntity("index_icon07", "兑换", ""));
		
		// Blank eighth cell; position 7 falls into onItemClick's default case and does nothing.
		lists.add(new MainEntity("", "", ""));
		mAdapter.setData(lists);
	}

	@Override
	public void onBackPressed()
	{
		// Button code 1001 for the exit choice is handled in onActivityResult, which closes the
		// app; code 0 on the other button closes the dialog with no action there.
		GoToManager.toAlert2Btns(this, "提示", "你确定要退出？", "返回", 0, "退出", 1001);
	}

	@Override
	protected void onDestroy()
	{
		// Removing all pending messages stops the banner rotation from running on a destroyed
		// activity.
		mHandlerAdvScroll.removeCallbacksAndMessages(null);
		unregisterReceiver(mRefreshBroadcastReceiver);
		super.onDestroy();
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.rl_left:
			if (mYdApplication.isLoginState())
			{
				Intent intent = new Intent(mContext, MyActivity.class);
				startActivity(intent);
			}
			else
			{
				GoToManager.toLogin(this);
			}
			break;
		case R.id.rl_right:
			if (mYdApplication.isLoginState()) GoToManager.toMessageList(this);
			else GoToManager.toLogin(this);
			break;
		case R.id.tv_login:
			GoToManager.toLogin(this);
			break;
		case R.id.iv_logo:
			// Lists the package names of the base activities of all running tasks
	        ActivityManager activityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
	        // The package names of the base activities are joined with newlines into one string,
	        // which is logged and shown as a short toast.
	        List<ActivityManager.RunningTaskInfo> taskInfo = activityManager.getRunningTasks(Integer.MAX_VALUE);
	        if (taskInfo.size()>0) {
	        	String sss = "";
	        	for (int i = 0; i < taskInfo.size(); i++) 
	        	{
					sss += (taskInfo.get(i).baseActivity.getPackageName() + "\n");
				}
	        	LogUtils.e("aaaaaaaaaa", sss);
				MiscUtil.toastShortShow(mContext, sss);
			}
			break;
		case R.id.tv_xiandan:
			if (mYdApplication.isLoginState()) startActivity(new Intent(mContext, XiandanListActivity.class));
			else GoToManager.toLogin(this);
			break;
		case R.id.tv_list_fresh_0:
			// The tab switch happens only when no list request is pending; it selects the tab,
			// shows its list and loading overlay and hides the other pair, and onAFinish later
			// hides the overlay.
			if (!mFreshLoading)
			{
				mTvBtnFresh0.setSelected(true);
				mTvBtnFresh1.setSelected(false);
				mLvFresh0.setVisibility(View.VISIBLE);
				mLvFresh1.setVisibility(View.GONE);
				getFreshList();
				mFlFreshLoading0.setVisibility(View.VISIBLE);
				mFlFreshLoading1.setVisibility(View.GONE);
			}
			break;
		case R.id.tv_list_fresh_1:
			if (!mFreshLoading)
			{
				mTvBtnFresh0.setSelected(false);
				mTvBtnFresh1.setSelected(true);
				mLvFresh1.setVisibility(View.VISIBLE);
				mLvFresh0.setVisibility(View.GONE);
				getExpList();
				mFlFreshLoading0.setVisibility(View.GONE);
				mFlFreshLoading1.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.tv_cash:
			if (mYdApplication.isLoginState()) startActivity(new Intent(mContext, ExchangeActivity.class));
			else GoToManager.toLogin(this);
			break;
		case R.id.iv_face:
			if (mYdApplication.isLoginState()) startActivity(new Intent(mContext, MyActivity.class));
			else GoToManager.toLogin(this);
			break;
		case R.id.tv_new:
			startActivity(new Intent(mContext, NewActivity.class));
			break;
		case R.id.tv_today_income:
			if (mYdApplication.isLoginState()) 
			{
				Intent intent = new Intent(mContext, XiandanListActivity.class);
				// Passes the current user's ID and nickname so the list opens for this user.
				intent.putExtra("com.lordator.kww.key_data", mYdApplication.getUserEntity().userid);
				intent.putExtra("com.lordator.kww.key_value", mYdApplication.getUserEntity().nickname);
				startActivity(intent);
			}
			else GoToManager.toLogin(this);
			break;
		case R.id.tv_today_student:
			if (mYdApplication.isLoginState()) startActivity(new Intent(mContext, StudentGroupActivity.class));
			else GoToManager.toLogin(this);
			break;
		case R.id.ll_gonglue:
			GoToManager.toHelp(this, "赚钱攻略", 0, "http://m.promo-site.example/Intro.aspx");
			break;
		case R.id.ll_paihang:
			startActivity(new Intent(mContext, SortActivity.class));
			break;
		case R.id.ll_qiandao:
			if (mYdApplication.isLoginState())
			{
				Intent intent = new Intent(mContext, SignActivity.class);
				startActivity(intent);
			}
			else GoToManager.toLogin(this);
			break;
		case R.id.ll_open_red:
			TraceManager.add("点击(首页开始赚钱)");
			if (mYdApplication.isLoginState()) startActivity(new Intent(mContext, EarnV2Activity.class));
			else GoToManager.toLogin(this);
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		switch (position)
		{
		case 0:
			TraceManager.add("点击(首页发红包)");
			// Positions follow the order built in makeData; most entries need login and otherwise
			// open the login screen, while position 2 opens without a login check and position 4
			// only shows a toast.
			if (mYdApplication.isLoginState()) startActivity(new Intent(mContext, OpenRedActivity.class));
			else GoToManager.toLogin(this);
			break;
		case 1:
			if (mYdApplication.isLoginState())
			{
				Intent intent = new Intent(mContext,InviteActivity.class);
				startActivity(intent);
			}
			else GoToManager.toLogin(this);
			break;
		case 2:
			startActivity(new Intent(mContext, G28Activity.class));
			break;
		case 3:
			TraceManager.add("点击(首页刮刮乐)");
			if (mYdApplication.isLoginState()) startActivity(new Intent(mContext, GuaListActivity.class));
			else GoToManager.toLogin(this);
			break;
		case 4:
			MiscUtil.toastShortShow(mContext, "敬请期待");
			break;
		case 5:
			if (mYdApplication.isLoginState()) startActivity(new Intent(mContext, SVIPActivity.class));
			else GoToManager.toLogin(this);
			break;
		case 6:
			if (mYdApplication.isLoginState()) startActivity(new Intent(mContext, ExchangeActivity.class));
			else GoToManager.toLogin(this);
			break;
		default:
			break;
		}
	}

	private void refreshLoginState()
	{
		// Logged-out branch: resets balance, income and apprentice labels to defaults, hides the
		// VIP badge, restores the placeholder avatar and sends the user to login.
		if (!mYdApplication.isLoginState())
		{
			mXiandan.setText("=0");
			mTvExchange.setText("0.00元");
			mTvTodayIncome.setText("今日收入");
			mTvTodayStudent.setText("我的徒弟");
			mIvVipTop.setVisibility(View.GONE);
			mTvId.setText("");
			mIvFace.setImageResource(R.drawable.loading_img02);
			GoToManager.toLogin(this);
		}
		else
		{
			// Logged-in branch: shows ID and avatar, loads the account, reports device info and
			// channel, binds the push client ID and asks for the earn-direction dialog.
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
		UserEntity entity = mYdApplication.getUserEntity();
		// Assumes a signed-in user; getUserEntity is read without a null check, so callers check
		// login state first.
		mTvId.setText("ID:" + entity.userid);
		ImageLoader.getInstance().displayImage(entity.photo, mIvFace, mDisplayImageOptions);
	}
	
	private void refreshAccount()
	{
		if (!mYdApplication.isLoginState())
		{
			// With no user, the pull-to-refresh spinner still has to be completed, or it would
			// stay showing.
			mPullScrollView.onRefreshComplete();
			mLoadOver = true;
			return;
		}

		showUserInfo();
		AccountManager.refreshData(new AccountListner()
		{
			@Override
			public void onBegin()
			{
				mLoadOver = false;
			}

			@Override
			public void onFinish()
			{
				// Completing the refresh here, on finish rather than on success, stops the spinner
				// whether the request succeeded or failed.
				mPullScrollView.onRefreshComplete();
				mLoadOver = true;
			}

			@Override
			public void onFail()
			{
			}

			@Override
			public void onSuccess(AccountEntity entity)
			{
				mXiandan.setText("=" + StringUtil.splitNumber(entity.xiandan));
				// Balances arrive as integer units divided by 10000 for display, e.g. xiandan
				// 25000 becomes 2.5 before SystemUtil.RMB formats it; today's income uses the same
				// scale.
				mTvExchange.setText(SystemUtil.RMB(entity.xiandan / 10000f));
				mTvTodayIncome.setText("今日收入：" + SystemUtil.RMB(entity.todayXiandan / 10000f));
				mTvTodayStudent.setText("我的徒弟：" + entity.recomnum);
				mIvVipTop.setImageResource(StringUtil.getVipDrawid(mContext, entity.vip, entity.svip));
				mIvVipTop.setVisibility(View.VISIBLE);
				// A newtaskflag of 0 shows the new-task entry; any other value hides it and shows
				// the completion alert once, until the server reports newtask_finish_alerted as 1.
				if (entity.newtaskflag == 0)
				{
					mTvNew.setVisibility(View.VISIBLE);
				}
				else
				{
					mTvNew.setVisibility(View.GONE);
					if (entity.newtask_finish_alerted != 1)
					{
						showNewTaskAlert();
					}
				}
			}
		}, mContext);
	}

	@Override
	public void onPullUpMore()
	{
	}

	@Override
	public void onPullDownRefresh()
	{
		// FLAG is set before the refresh starts.
		FLAG = 1;

		if (mPullScrollView != null)
		{
			// Puts the view into pull-down refreshing state before reloading the account and the
			// banners.
			mPullScrollView.setToPullDownMode();
			mPullScrollView.setRefreshingInternal(true);

			refreshAccount();
			getAdv();
		}
	}
	
	private void setDeviceInfo()
	{
		HttpUtil.post(new RSetDeviceInfoRequest(), new YdAsyncHttpResponseHandler(mContext, BaseResult.class)
        {
            @Override
            public void onASuccess(BaseResult bresult)
            {
				// The response counts as a success only when Message equals "ok", ignoring case;
				// the newcomer red check then runs only if the stored flag "ACCOUNT_new_red_read"
				// is still false.
				if (bresult != null && bresult.Message != null && bresult.Message.toLowerCase().equals("ok"))
				{
					if (mNewcomeRedManager != null && !YdApplication.getInstance().getAccountData("ACCOUNT_new_red_read", false)) mNewcomeRedManager.checkHave();
				}
            }
        });
	}
	
	private void setChannel()
	{
		HttpUtil.post(new RSetChannelRequest(mYdApplication.getChannel()), null);
	}
	
	private void setNewTaskAlerted()
	{
		HttpUtil.post(new RSetNewTaskAlertedRequest(), null);
	}
	
	private void getNoReadMessage()
	{
		// The unread count comes from the local message table through mDb, not from the server.
		int count = MessageListDao.getInstance().getNoreadCount(mDb);
		if (count > 0) mIvMessageIcon.setVisibility(View.VISIBLE);
		else mIvMessageIcon.setVisibility(View.GONE);
	}
	
	private void checkUpdate()
	{
        // Prompts only when the offered version code is higher than the installed one, e.g. code
        // 46 against an installed 45.
        if (mUpdateEntity != null && mUpdateEntity.code > SystemUtil.getAppVersionCode(mContext))
        {
        	// A hard update (hard == 1) gives cancel the code 2001, which closes the app in
        	// onActivityResult; an optional update gives cancel code 0 and does nothing on cancel.
        	// The final false argument is passed to both dialogs alike.
        	if (mUpdateEntity.hard == 1)
        	{
        		GoToManager.toAlert2Btns(this, "提示", "新版本" + mUpdateEntity.name + "已发布，你需要更新以后才可以继续使用。\n新版改进：\n" + mUpdateEntity.tips, "取消", 2001, "立即更新", 2002, false);
        	}
        	else
        	{
        		GoToManager.toAlert2Btns(this, "提示", "新版本" + mUpdateEntity.name + "已发布，是否立即更新？\n新版改进：\n" + mUpdateEntity.tips, "取消", 0, "立即更新", 2003, false);
        	}
        }
	}
	
	private void showNewTaskAlert()
	{
		// The server is told the alert was shown before the text is looked up, so it is marked
		// shown even when the configured text is empty and no dialog opens.
		setNewTaskAlerted();
		String text = CommManager.getConfigItem("newtask_finish_alert");
		if(!TextUtils.isEmpty(text))
		{
			GoToManager.toAlert1Btns(this, "提示", text, "继续赚钱", 2004);
		}
	}

	private void getTopAlert()
	{
		HttpUtil.post(new RGetTopAlertRequest(), new YdAsyncHttpResponseHandler(mContext, TopAlertResult.class)
        {
			@Override
			public void onASuccess(BaseResult bresult)
			{
				TopAlertResult result = (TopAlertResult) bresult;
				// Only the first record is used, and only when it has both a title and a URL.
				if (result != null && result.Message != null && result.Message.toLowerCase().equals("ok") && result.Records != null && result.Records.size() > 0)
				{
					TopAlertEntity entity = result.Records.get(0);
					if (entity != null && !TextUtils.isEmpty(entity.title) && !TextUtils.isEmpty(entity.url))
					{
						// The alert is marked read on the server before the dialog opens, so it is
						// not returned again on the next resume.
						HttpUtil.post(new RSetTopAlertReadRequest(entity.id), null);
						Intent intent = new Intent(mContext, DialogTopAlertActivity.class);
						intent.putExtra("com.lordator.kww.key_title", entity.title);
						intent.putExtra("com.lordator.kww.key_url", entity.url);
						startActivity(intent);
					}
				}
			}
        });
	}

	private void getFreshList()
	{
		mFreshLoading = true;
		HttpUtil.post(new RGetFreshExchangeRequest(), new YdAsyncHttpResponseHandler(mContext, FreshResult.class)
        {
            @Override
            public void onASuccess(BaseResult bresult)
            {
				FreshResult result = (FreshResult) bresult;
				if (result != null && result.Message != null && result.Message.toLowerCase().equals("ok") && result.Records != null && result.Records.size() > 0)
				{
					// The adapter is replaced only on an ok reply with at least one record; an
					// empty or failed reply leaves the previous rows shown.
					mFreshAdapter0.setData(result.Records);
				}
            }

            @Override
            public void onAFinish()
            {
                // Runs after success or failure, clearing the guard so the tabs accept clicks
                // again and hiding the loading overlay.
                mFreshLoading = false;
                mFlFreshLoading0.setVisibility(View.GONE);
            }
        });
	}

	private void getAdv()
	{
		HttpUtil.post(new RAdvRequest(), new YdAsyncHttpResponseHandler(mContext, AdvResult.class)
        {
            @Override
            public void onASuccess(BaseResult bresult)
            {
				AdvResult result = (AdvResult) bresult;
				if (result != null && result.Message != null && result.Message.toLowerCase().equals("ok") && result.Records != null && result.Records.size() > 0)
				{
					int width = 0, height = 0;
					// On an ok reply with records, the old fragments and focus dots are cleared
					// before rebuilding, so a pull-to-refresh replaces the banners instead of
					// adding to them.
					mAdvAllCFmArray.clear();
					mLlAdvFocus.removeAllViewsInLayout();
					for (AdvEntity entity : result.Records)
					{
						AdvFragment f0 = AdvFragment.newInstance(entity);
						mAdvAllCFmArray.add(f0);
						// Only the last record's width and height are kept; they set the pager's
						// aspect ratio for every page.
						width = entity.width;
						height = entity.height;
					}
					try
					{
						// Keeping as many offscreen pages as there are records keeps every banner
						// fragment alive while the pager rotates.
						mAdvViewPager.setOffscreenPageLimit(result.Records.size());
					}
					catch (Exception e)
					{}
					// getItemPosition returns POSITION_NONE, so this call makes the pager drop its
					// old pages and rebuild them from the new list.
					mAdvAdapter.notifyDataSetChanged();
					findViewById(R.id.rl_adv).setVisibility(View.VISIBLE);
					for (int i = 0; i < result.Records.size(); i++)
					{
						View v = LayoutInflater.from(mContext).inflate(R.layout.item_focus, null);
						// Each dot is 2 by 1 units of 6 dp; at density 3 that is 18 px, giving a
						// 36 by 18 px dot.
						int width0 = (int) (6 * SystemUtil.getDensity(MainActivity.this));
						mLlAdvFocus.addView(v, 2 * width0, width0);
					}
					if (width > 0)
					{
						int screenWidth = SystemUtil.getScreenWidthPx(MainActivity.this);
						// Fits the pager to the screen width at the image's aspect ratio, e.g.
						// 1080 px wide for a 750 by 300 banner gives 1080 * 300 / 750 = 432 px
						// high.
						int vHeight = screenWidth * height / width;
						SystemUtil.setViewSizePx(MainActivity.this, mAdvViewPager, screenWidth, vHeight);
					}
					// 设置起始点
					mAdvChangeListener.onPageSelected(0);
					// Starts the rotation chain; if one is already running, the handler's
					// removeMessages keeps only one going.
					mHandlerAdvScroll.sendEmptyMessageDelayed(0, 3500);
				}
            }
        });
	}

	private void getExpList()
	{
		mFreshLoading = true;
		HttpUtil.post(new RGetFreshExpRequest(), new YdAsyncHttpResponseHandler(mContext, FreshResult.class)
        {
            @Override
            public void onASuccess(BaseResult bresult)
            {
				FreshResult result = (FreshResult) bresult;
				if (result != null && result.Message != null && result.Message.toLowerCase().equals("ok") && result.Records != null && result.Records.size() > 0)
				{
					// Same rule as the first tab: only an ok reply with at least one record
					// replaces the exp-type rows.
					mFreshAdapter1.setData(result.Records);
				}
            }

            @Override
            public void onAFinish()
            {
                mFreshLoading = false;
                mFlFreshLoading1.setVisibility(View.GONE);
            }
        });
	}

	private void checkEarnDirection()
	{
		mYdApplication.getAccountData("ACCOUNT_earn_derection");
		final String dateString = YdTimeUtil.getDailyDate(System.currentTimeMillis());
		HttpUtil.post(new ExpAdvRequest(), new YdAsyncHttpResponseHandler(mContext, ExpResult.class)
        {
            @Override
            public void onASuccess(BaseResult bresult)
            {
				ExpResult result = (ExpResult) bresult;
				// Needs only an ok message and a non-null record list, which may be empty; today's
				// date string is then saved under "ACCOUNT_earn_derection" and the whole result is
				// passed to the dialog.
				if (result != null && result.Message != null && result.Message.toLowerCase().equals("ok") && result.Records != null)
				{
					mYdApplication.setAccountData("ACCOUNT_earn_derection", dateString);
					Intent intent = new Intent(mContext, DialogEarnDirectionV2Activity.class);
					intent.putExtra("com.lordator.kww.key_data", result);
					startActivity(intent);
				}
            }
        });
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent)
	{
		if (resultCode == RESULT_OK)
		{
			switch (requestCode)
			{
			case 16407:
				// The button codes here are the ones given to the alert dialogs in this class:
				// 1001 and 2001 close the app, 2002 and 2003 start the download, and 2004 opens
				// the earn screen.
				int btnCode = intent.getIntExtra("com.lordator.kww.key_data", 0);
				if (btnCode == 1001) mYdApplication.closeApp();
				else if (btnCode == 2001) mYdApplication.closeApp();
				else if (btnCode == 2002 || btnCode == 2003)
				{
					// The last argument is true only for 2003, the optional update, and false for
					// 2002, the forced update.
					if (mUpdateEntity != null) GoToManager.toDown(this, "正在下载版本 V" + mUpdateEntity.name, mUpdateEntity.url, btnCode != 2002);
				}
				else if(btnCode == 2004)
				{
					startActivity(new Intent(mContext, EarnV2Activity.class));
				}
				break;
			case 16421:
				// For request code 16421 the app closes only when the pending update is a hard
				// one.
				if (mUpdateEntity != null && mUpdateEntity.hard == 1) mYdApplication.closeApp();
				break;
			default:
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, intent);
	}
	
    /**
     * Serves the banner fragments straight from mAdvAllCFmArray and, by reporting every item as
     * changed, forces a full rebuild whenever the list is swapped.
     */
    private class AdvPagerAdapter extends FragmentStatePagerAdapter
    {
        public AdvPagerAdapter(FragmentManager fm)
        {
            super(fm);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position)
        {
            return super.instantiateItem(container, position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object)
        {
            super.destroyItem(container, position, object);
        }

        @Override
        public Fragment getItem(int position)
        {
            return mAdvAllCFmArray.get(position);
        }

        @Override
        public int getCount()
        {
            return mAdvAllCFmArray.size();
        }

        @Override
        public int getItemPosition(Object object)
        {
            // Reporting every page as gone makes notifyDataSetChanged destroy the cached fragments
            // and fetch new ones through getItem.
            return POSITION_NONE;
        }
    }

}
