/*
 * An Android screen that acts as a game hub. It shows the signed-in user's name, avatar, two
 * balances and VIP badge, and sends taps to game and account screens. Most of those taps first
 * require a login. A broadcast receiver only raises flags, and onResume turns them into UI
 * refreshes, so login or balance changes made on other screens appear when this one returns to the
 * foreground. Pull-down refresh and login handling both end in refreshAccount, and a separate
 * request sizes the header image to the screen and may show a one-time floating image.
 */
package com.lordator.kww.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lordator.kww.R;
import com.lordator.kww.YdApplication;
import com.lordator.kww.activity.earn.DialogCopyContentActivity;
import com.lordator.kww.activity.exchange.ExchangeActivity;
import com.lordator.kww.activity.g28.DialogGongziActivity;
import com.lordator.kww.activity.g28.G28Activity;
import com.lordator.kww.activity.guagua.GuaActivity;
import com.lordator.kww.activity.my.MyActivity;
import com.lordator.kww.activity.my.WandanListActivity;
import com.lordator.kww.activity.my.XiandanListActivity;
import com.lordator.kww.activity.svip.SVIPActivity;
import com.lordator.kww.common.http.YdAsyncHttpResponseHandler;
import com.lordator.kww.common.http.request.RGetBgImgRequest;
import com.lordator.kww.common.http.request.RGetGuaListRequest;
import com.lordator.kww.common.util.HttpUtil;
import com.lordator.kww.common.util.StringUtil;
import com.lordator.kww.common.util.SystemUtil;
import com.lordator.kww.common.widget.pullrefresh.PullToRefreshBaseView;
import com.lordator.kww.common.widget.pullrefresh.PullToRefreshScrollView;
import com.lordator.kww.entity.AccountEntity;
import com.lordator.kww.entity.BgImgEntity;
import com.lordator.kww.entity.GuaListEntity;
import com.lordator.kww.entity.UserEntity;
import com.lordator.kww.listner.AccountListner;
import com.lordator.kww.manager.AccountManager;
import com.lordator.kww.manager.GoToManager;
import com.lordator.kww.result.BaseResult;
import com.lordator.kww.result.BgImgResult;
import com.lordator.kww.result.GuaListResult;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

/**
 * Doubles as the pull-to-refresh listener; onPullDownRefresh is the only callback that does work,
 * while onPullUpMore is left empty.
 */
public class GameActivity extends YdBaseActivity implements PullToRefreshBaseView.OnRefreshListener
{
    private PullToRefreshScrollView mPullScrollView;//下拉列表
    private TextView mTvWandan;
    private TextView mTvXiandan;

    private TextView mTvName;
    private ImageView mIvFace;
    private ImageView mIvVipTop;//vip等级

    private ScrollView mScrollView;
    /**
     * Raised by the receiver when a finance broadcast arrives; read and cleared in onResume.
     */
    private boolean mFinanceChanged;
    /**
     * Raised by the receiver when a login broadcast arrives; takes priority over mFinanceChanged
     * in onResume.
     */
    private boolean mLoginChanged;

    /**
     * Stays registered from onCreate to onDestroy, so it can fire while the screen is in the
     * background; it only records what changed and leaves view work to onResume.
     */
    private BroadcastReceiver mRefreshBroadcastReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            if (intent.getAction().equals("com.lordator.kww.action_login_changed")) {
                mLoginChanged = true;
            }
            else if (intent.getAction().equals("com.lordator.kww.action_finance_changed")) {
                mFinanceChanged = true;
            }
        }
    };
    private DisplayImageOptions mDisplayImageOptions;

    private RelativeLayout mRlStar;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);
        // The same receiver is registered under two filters, and the single unregisterReceiver
        // call in onDestroy removes both registrations.
        registerReceiver(mRefreshBroadcastReceiver, new IntentFilter("com.lordator.kww.action_login_changed"));
        registerReceiver(mRefreshBroadcastReceiver, new IntentFilter("com.lordator.kww.action_finance_changed"));
        // Used only for the avatar in showUserInfo: it gives rounded corners with radius 100, and
        // loading_img02 is shown if the load fails.
        mDisplayImageOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .displayer(new RoundedBitmapDisplayer(100))
            .showImageOnFail(R.drawable.loading_img02)
            .build();
        // initUI must run first because refreshLoginState and refreshAccount write to the views it
        // looks up.
        initUI();
        refreshLoginState();
        getBackImg();
    }

    @Override
    protected void onDestroy()
    {
        unregisterReceiver(mRefreshBroadcastReceiver);
        super.onDestroy();
    }

    private void initUI()
    {
        mPullScrollView = (PullToRefreshScrollView)findViewById(R.id.sv_main);
        mScrollView = mPullScrollView.getRefreshableView();
        // Inflated with a null parent and added into the scroll view before the lookups below, so
        // findViewById can reach views that live in this layout.
        View fragmentView = LayoutInflater.from(mContext).inflate(R.layout.fragment_game, null);
        mScrollView.addView(fragmentView);
        mPullScrollView.setOnRefreshListener(this);
        mIvFace = (ImageView)findViewById(R.id.iv_face);
        mIvVipTop = (ImageView)findViewById(R.id.iv_vip);
        // Shown again only after account data arrives in refreshAccount's onSuccess.
        mIvVipTop.setVisibility(View.GONE);//vip图标隐藏
        mIvFace.setOnClickListener(this);
        mTvWandan = (TextView)findViewById(R.id.tv_wandan);
        mTvXiandan = (TextView)findViewById(R.id.tv_xiandan);
        findViewById(R.id.ll_xiandan).setOnClickListener(this);
        findViewById(R.id.ll_wandan).setOnClickListener(this);
        mTvName = (TextView)findViewById(R.id.tv_name);
        findViewById(R.id.rl_left).setOnClickListener(this);
        findViewById(R.id.rl_pc28).setOnClickListener(this);
        findViewById(R.id.rl_crazy28).setOnClickListener(this);
        findViewById(R.id.rl_jubaopen).setOnClickListener(this);
        findViewById(R.id.rl_haidaochuanzhang).setOnClickListener(this);
        findViewById(R.id.rl_zuqiushengyan).setOnClickListener(this);
        findViewById(R.id.ll_charge).setOnClickListener(this);
        findViewById(R.id.ll_exchange).setOnClickListener(this);
        findViewById(R.id.ll_gongzi).setOnClickListener(this);
        findViewById(R.id.ll_invite).setOnClickListener(this);
        findViewById(R.id.ll_help).setOnClickListener(this);
        mRlStar = (RelativeLayout)findViewById(R.id.rl_star);
        findViewById(R.id.iv_star_close).setOnClickListener(this);
        findViewById(R.id.iv_star).setOnClickListener(this);
        // Stays hidden unless getBackImg receives a second record and the one-time flag is still
        // unset.
        mRlStar.setVisibility(View.GONE);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // When the login also changed, refreshLoginState below already calls refreshAccount, so
        // the finance refresh is skipped here. mFinanceChanged then stays set, and a later resume
        // without a login change refreshes again.
        if (mFinanceChanged && !mLoginChanged) {
            refreshAccount();
            mFinanceChanged = false;
        }
        if (mLoginChanged) {//重新设置用户ui
            refreshLoginState();
            mLoginChanged = false;
        }
    }

    @Override
    public void onClick(View v)
    {
        // Each gated case opens the login screen and leaves without navigating when no user is
        // logged in. The two 28 entries and the help entry open without that check.
        switch (v.getId()) {
        case R.id.rl_left:
            onBackPressed();
            break;
        case R.id.iv_face:
        {
            if (!mYdApplication.isLoginState()) {
                GoToManager.toLogin(GameActivity.this);
                return;
            }
            Intent intent1 = new Intent(mContext, MyActivity.class);
            startActivity(intent1);
        }
            break;
        case R.id.ll_wandan:
        {
            if (!mYdApplication.isLoginState()) {
                GoToManager.toLogin(GameActivity.this);
                return;
            }
            Intent intent1 = new Intent(mContext, WandanListActivity.class);
            startActivity(intent1);
        }
            break;
        case R.id.ll_xiandan:
        {
            if (!mYdApplication.isLoginState()) {
                GoToManager.toLogin(GameActivity.this);
                return;
            }
            Intent intent1 = new Intent(mContext, XiandanListActivity.class);
            startActivity(intent1);
        }
            break;
        // Both 28 entries open the same G28Activity and differ only in the index extra, 0 here and
        // 1 for crazy28.
        case R.id.rl_pc28://28
        {
            Intent intent = new Intent(mContext, G28Activity.class);
            intent.putExtra("com.lordator.kww.key_index", 0);
            startActivity(intent);
        }
            break;
        case R.id.rl_crazy28://疯狂28
        {
            Intent intent = new Intent(mContext, G28Activity.class);
            intent.putExtra("com.lordator.kww.key_index", 1);
            startActivity(intent);
        }
            break;
        // The three entries here pass the numbers 2, 3 and 4 to goGua, which matches them against
        // each GuaListEntity's type field.
        case R.id.rl_jubaopen:
            if (!mYdApplication.isLoginState()) {
                GoToManager.toLogin(GameActivity.this);
                return;
            }
            goGua(2);
            break;
        case R.id.rl_haidaochuanzhang:
            if (!mYdApplication.isLoginState()) {
                GoToManager.toLogin(GameActivity.this);
                return;
            }
            goGua(3);
            break;
        case R.id.rl_zuqiushengyan:
            if (!mYdApplication.isLoginState()) {
                GoToManager.toLogin(GameActivity.this);
                return;
            }
            goGua(4);
            break;
        case R.id.ll_charge://充值发卡
        {
            if (!mYdApplication.isLoginState()) {
                GoToManager.toLogin(GameActivity.this);
                return;
            }
            Intent intent = new Intent(mContext, SVIPActivity.class);
            startActivity(intent);
        }
            break;
        case R.id.ll_exchange://积分兑换
        {
            if (!mYdApplication.isLoginState()) {
                GoToManager.toLogin(GameActivity.this);
                return;
            }
            Intent intent = new Intent(mContext, ExchangeActivity.class);
            startActivity(intent);
        }
            break;
        case R.id.ll_gongzi://下载工资
        {
            if (!mYdApplication.isLoginState()) {
                GoToManager.toLogin(GameActivity.this);
                return;
            }
            Intent intent = new Intent(mContext, DialogGongziActivity.class);
            startActivity(intent);
        }
            break;
        case R.id.ll_invite://我要邀请
            // Uses break rather than return, which has the same effect because nothing follows the
            // switch.
            if (!YdApplication.getInstance().isLoginState()) {
                GoToManager.toLogin(this);
                break;
            }
            Intent intent3 = new Intent(mContext, DialogCopyContentActivity.class);
            intent3.putExtra("com.lordator.kww.key_data", 2);
            startActivity(intent3);
            break;
        case R.id.ll_help://客服在线
            Intent intent = new Intent(mContext, DialogKefuGameActivity.class);
            startActivity(intent);
            break;
        // Falls through, so tapping either the close button or the floating image only hides the
        // overlay.
        case R.id.iv_star_close:
        case R.id.iv_star:
            mRlStar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPullUpMore()
    {
    }

    @Override
    public void onPullDownRefresh()
    {
        FLAG = 1;
        // setRefreshingInternal shows the spinner, and each path through refreshAccount that
        // reaches onRefreshComplete hides it again.
        if (mPullScrollView != null) {
            mPullScrollView.setToPullDownMode();
            mPullScrollView.setRefreshingInternal(true);
            refreshAccount();
        }
    }

    /**
     * When logged out, this ends the refresh at once. Otherwise it redraws name and avatar first
     * and lets AccountManager fill in balances and the VIP badge asynchronously. mLoadOver is
     * false while the request runs and true once it finishes.
     */
    private void refreshAccount()
    {
        if (!mYdApplication.isLoginState()) {
            mPullScrollView.onRefreshComplete();
            mLoadOver = true;
            return;
        }
        showUserInfo();
        AccountManager.refreshData(new AccountListner()
        {
            @Override
            public void onSuccess(AccountEntity accountEntity)
            {
                // Balances go through StringUtil.splitNumber before display.
                mTvXiandan.setText(StringUtil.splitNumber(accountEntity.xiandan));
                mTvWandan.setText(StringUtil.splitNumber(accountEntity.wandan));
                // The badge drawable depends on both the vip and the svip level.
                mIvVipTop.setImageResource(StringUtil.getVipDrawid(mContext, accountEntity.vip, accountEntity.svip));
                mIvVipTop.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFinish()
            {
                // Ends the pull-to-refresh spinner whether or not the request succeeded.
                mPullScrollView.onRefreshComplete();
                mLoadOver = true;
            }

            // Failure changes nothing, so previous balances stay on screen.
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

    /**
     * Reads the user entity without a null check; both callers reach it only after isLoginState is
     * true. For example, nickname "abc" and userid 42 display as "abc  ID:42".
     */
    private void showUserInfo()
    {
        UserEntity entity = mYdApplication.getUserEntity();
        mTvName.setText(entity.nickname + "  ID:" + entity.userid);
        ImageLoader.getInstance().displayImage(entity.photo, mIvFace, mDisplayImageOptions);
    }

    /**
     * Logged-out state resets balances to "0", clears the name, shows the placeholder avatar and
     * opens the login screen. Logged-in state redraws the user and fetches balances.
     */
    private void refreshLoginState()
    {
        if (!mYdApplication.isLoginState()) {
            mTvXiandan.setText("0");
            mTvWandan.setText("0");
            mIvVipTop.setVisibility(View.GONE);
            mTvName.setText("");
            mIvFace.setImageResource(R.drawable.loading_img02);
            GoToManager.toLogin(this);//如果未登录，直接跳转登录界面
            return;
        }
        showUserInfo();
        refreshAccount();
    }

    /**
     * Fetches the whole list with argument -1 and opens GuaActivity for the first record whose
     * type equals the requested type. For example, a tap on rl_haidaochuanzhang looks for type 3.
     * An empty list or no match opens nothing, and closing the loading dialog is left to
     * onAFinish.
     */
    private void goGua(final int type)
    {
        showLoadingDialog(mContext);
        HttpUtil.post(new RGetGuaListRequest(-1), new YdAsyncHttpResponseHandler(mContext, GuaListResult.class)
        {
            @Override
            public void onASuccess(BaseResult bresult)
            {
                GuaListResult result = (GuaListResult)bresult;
                if (result == null || result.Records == null || result.Records.size() <= 0) return;
                GuaListEntity jumpEntity = null;
                for (GuaListEntity kEntity : result.Records) {
                    if (type == kEntity.type) {
                        jumpEntity = kEntity;
                        break;
                    }
                }
                if (jumpEntity != null) {
                    Intent intent = new Intent(GameActivity.this.mContext, GuaActivity.class);
                    // The matched entity itself is passed in the intent, so it must be a type that
                    // putExtra accepts.
                    intent.putExtra("com.lordator.kww.key_data", jumpEntity);
                    startActivity(intent);
                }
            }

            @Override
            public void onAFinish()
            {
                dismissProgressDialog();
            }
        });
    }

    /**
     * 获取背景图
     */
    private void getBackImg()
    {
        HttpUtil.post(new RGetBgImgRequest(), new YdAsyncHttpResponseHandler(mContext, BgImgResult.class)
        {
            @Override
            public void onASuccess(BaseResult bresult)
            {
                BgImgResult result = (BgImgResult)bresult;
                // Message is compared case-insensitively, so "OK" and "ok" both pass; any other
                // message or an empty record list leaves the default background.
                if (result == null || result.Message == null || !result.Message.toLowerCase().equals("ok")
                    || result.Records == null || result.Records.size() == 0) return;
                int screenWidth = SystemUtil.getScreenWidthDp(GameActivity.this);
                BgImgEntity entity = result.Records.get(0);
                // Keeps the image's aspect ratio at full screen width. Multiplying before the
                // integer division keeps precision: a 750x400 image on a 360dp screen gives
                // 400*360/750 = 192.
                int bgHeight = entity.height * screenWidth / entity.width;
                // 调整背景图片
                ImageView ivBg = (ImageView)findViewById(R.id.iv_bg);
                SystemUtil.setViewSizeDp(GameActivity.this, ivBg, screenWidth, bgHeight);
                ImageLoader.getInstance().displayImage(entity.bgimg, ivBg,
                    new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build());
                // A second record is the floating image. It is shown only while the
                // account_float_star flag is false, and storing true right after makes later loads
                // skip it.
                if (result.Records.size() > 1
                    && !mYdApplication.getAccountData("account_float_star", false)) {
                    // The floating image takes three quarters of the screen width: 360dp gives
                    // 270, and a 600x800 image then gets 800*270/600 = 360 for its height.
                    int starWidth = screenWidth * 3 / 4;
                    BgImgEntity starEntity = result.Records.get(1);
                    int starHeight = starEntity.height * starWidth / starEntity.width;
                    // 调整浮动图片，只显示一次
                    ImageView ivStar = (ImageView)findViewById(R.id.iv_star);
                    SystemUtil.setViewSizeDp(GameActivity.this, ivStar, starWidth, starHeight);
                    ImageLoader.getInstance().displayImage(starEntity.bgimg, ivStar,
                        new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build());
                    mRlStar.setVisibility(View.VISIBLE);
                    mYdApplication.setAccountData("account_float_star", true);
                }
            }
        });
    }
}
