/*
 * Runs the screen that withdraws the user's in-app balance to an Alipay account. On creation it
 * starts three independent requests: the user's phone number, the current balance and any
 * already-bound Alipay account, which prefills and locks the form. A finance-changed broadcast
 * marks the balance stale so it reloads on resume, and pull-down reloads it too. A withdrawal
 * passes phone, loading, field and balance checks and then a confirmation alert, and the button
 * chosen in that alert comes back through onActivityResult, which sends the request. After success
 * a second alert can start a share chain: fetch share info, then a share image, then open the
 * share dialog.
 */
package com.lordator.kww.activity.exchange;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lordator.kww.R;
import com.lordator.kww.YdApplication;
import com.lordator.kww.activity.YdBaseActivity;
import com.lordator.kww.activity.my.BindPhoneActivity;
import com.lordator.kww.common.http.YdAsyncHttpResponseHandler;
import com.lordator.kww.common.http.request.RCashAlipayRequest;
import com.lordator.kww.common.http.request.RGetAlipayBindRequest;
import com.lordator.kww.common.http.request.RShareImgRequest;
import com.lordator.kww.common.http.request.RShareInfoRequest;
import com.lordator.kww.common.util.HttpUtil;
import com.lordator.kww.common.util.MiscUtil;
import com.lordator.kww.common.util.StringUtil;
import com.lordator.kww.common.util.SystemUtil;
import com.lordator.kww.common.widget.FirstLoadLayout;
import com.lordator.kww.common.widget.pullrefresh.PullToRefreshBaseView;
import com.lordator.kww.common.widget.pullrefresh.PullToRefreshScrollView;
import com.lordator.kww.entity.AccountEntity;
import com.lordator.kww.entity.AlipayBindEntity;
import com.lordator.kww.entity.CashAlipayEntity;
import com.lordator.kww.entity.MyEntity;
import com.lordator.kww.entity.ShareEntity;
import com.lordator.kww.entity.ShareImgEntity;
import com.lordator.kww.listner.AccountListner;
import com.lordator.kww.listner.HttpListner;
import com.lordator.kww.manager.AccountManager;
import com.lordator.kww.manager.CommManager;
import com.lordator.kww.manager.GoToManager;
import com.lordator.kww.manager.OpenManager;
import com.lordator.kww.result.AlipayBindResult;
import com.lordator.kww.result.BaseResult;
import com.lordator.kww.result.CashAlipayResult;
import com.lordator.kww.result.MyResult;
import com.lordator.kww.result.ShareImgResult;
import com.lordator.kww.result.ShareResult;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * 提现到支付宝
 * 
 */
public class CashAlipayActivity extends YdBaseActivity implements
        PullToRefreshBaseView.OnRefreshListener {
    /**
     * Pull-to-refresh wrapper whose inner ScrollView (mScrollView) holds the inflated form;
     * pulling down reloads only the balance, not the bound account or phone.
     */
    private PullToRefreshScrollView mPullScrollView;
    private ScrollView mScrollView;

    private EditText mEtAlipay;
    private EditText mEtName;
    private EditText mEtMoney;
    private TextView mXiandan;
    /**
     * Balance as last reported by AccountManager, in the same units as entity.xiandan; -1 means no
     * successful refresh yet, and check() refuses to go on while it is -1.
     */
    private long mMyXiandan = -1;

    private TextView mTvExchange;

    /**
     * Phone number from checkPhone's request, set only when that request succeeds; onClick tests
     * it again before every withdrawal attempt.
     */
    private String mMobile;

    /**
     * Set by the receiver and cleared in onResume, so one finance change causes one balance reload
     * when the user comes back, not a reload on every resume.
     */
    private boolean mFinanceChanged;
    /**
     * Listens for the same action string registered in onCreate; it only raises a flag and leaves
     * the actual reload to onResume.
     */
    private BroadcastReceiver mRefreshBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.lordator.kww.action_finance_changed")) {// 现蛋改变
                mFinanceChanged = true;
            }
        }
    };

    /**
     * Used only at the end of the share chain to show the share dialog with the loaded image.
     */
    private OpenManager mOpenManager;
    private FirstLoadLayout mLlFirstLoad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_alipay);
        // Registered here and unregistered in onDestroy; the two calls must stay paired, or
        // Android reports a leaked receiver when the activity is destroyed.
        registerReceiver(mRefreshBroadcastReceiver, new IntentFilter(
                "com.lordator.kww.action_finance_changed"));
        mOpenManager = new OpenManager(this);
        initUI();

        // The three requests run concurrently and none waits for another, so their responses can
        // arrive in any order.
        checkPhone();
        refreshAccount();
        getBindData();
    }

    private void initUI() {
        findViewById(R.id.rl_left).setOnClickListener(this);

        mPullScrollView = (PullToRefreshScrollView) findViewById(R.id.sv_exchange);
        mScrollView = mPullScrollView.getRefreshableView();
        // The form is added to the scroll view before the field lookups below, because those
        // findViewById calls search the activity's view tree and would find nothing until the
        // inflated form is attached.
        View view = LayoutInflater.from(mContext).inflate(
                R.layout.fragment_cash_alipay, null);
        mScrollView.addView(view);
        mPullScrollView.setOnRefreshListener(this);

        mEtAlipay = (EditText) findViewById(R.id.et_alipay);
        mEtName = (EditText) findViewById(R.id.et_name);
        mEtMoney = (EditText) findViewById(R.id.et_money);
        mXiandan = (TextView) findViewById(R.id.tv_xiandan);
        // Cleared so no layout placeholder shows until refreshAccount supplies the real balance.
        mXiandan.setText("");
        mTvExchange = (TextView) findViewById(R.id.tv_exchange);
        mTvExchange.setText("");

        findViewById(R.id.tv_go).setOnClickListener(this);

        mLlFirstLoad = (FirstLoadLayout) findViewById(R.id.ll_first_load);
        // The retry button on this layout reruns only getBindData, the only request that reports
        // success or error to it.
        mLlFirstLoad.init(mFirstLoadListner);
    }

    @Override
    protected void onResume() {
        // The flag is cleared right after the refresh starts; the refresh itself finishes later,
        // asynchronously.
        if (mFinanceChanged) {
            refreshAccount();
            mFinanceChanged = false;
        }
        super.onResume();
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
        case R.id.tv_go:
            // Checked again here because the alert from checkPhone can be dismissed; code 1003 is
            // routed in onActivityResult to BindPhoneActivity.
            if (!StringUtil.isMobile(mMobile)) {
                GoToManager
                        .toAlert1Btns(this, "提示", getResources().getString(R.string.bind_phone),
                                "立即绑定", 1003);
                return;
            }
            check();
            break;
        }
    }

    private void check() {
        String alipay = mEtAlipay.getText().toString().trim();
        String name = mEtName.getText().toString().trim();
        String money = mEtMoney.getText().toString().trim();

        // -1 is the "not loaded" marker set at declaration, so a tap before the first balance
        // response only shows a wait message.
        if (mMyXiandan == -1) {
            MiscUtil.toastShortShow(mContext, "正在加载，请稍候再试");
            return;
        } else {
            if (TextUtils.isEmpty(alipay)) {
                MiscUtil.toastShortShow(mContext, "请填写支付宝账号");
                return;
            }
            if (TextUtils.isEmpty(name)) {
                MiscUtil.toastShortShow(mContext, "请填写收款人");
                return;
            }
            if (TextUtils.isEmpty(money)) {
                MiscUtil.toastShortShow(mContext, "请填写金额");
                return;
            }
            // The entered amount is whole yuan and the balance is held at 10000 units per yuan;
            // e.g. entering 5 gives 50000, so a balance of 49999 shows the insufficient-balance
            // alert and 50000 passes.
            if ((Long.parseLong(money) * 10000) > mMyXiandan) {
                GoToManager.toAlert1Btns(this, "提示", "你的闲蛋不足", "我知道了", 0);
                return;
            }

        }
       

        // check() sends nothing itself: the confirm button returns code 1002, which
        // onActivityResult turns into doPost, while the cancel code 0 matches no branch there.
        GoToManager.toAlert2Btns(this, "提示",
                "该支付宝账户将成为你默认提现账户。", "再看看", 0, "确认", 1002);

    }

    /*
     * 是否绑定过手机
     */
    private void checkPhone() {
        // The loading dialog is closed in onFinish rather than onSuccess; onFail is empty, so on
        // failure mMobile stays unset and the later tap check blocks withdrawal.
        showLoadingDialog(mContext);
        CommManager.getMyInfo(new HttpListner() {

            @Override
            public void onSuccess(Object object) {
                MyResult result = (MyResult) object;
                // Only the first record is read as the current user's profile.
                MyEntity entity = result.Records.get(0);
                mMobile = entity.phone;

                if (!StringUtil.isMobile(mMobile)) {
                    GoToManager
                            .toAlert1Btns(
                                    CashAlipayActivity.this,
                                    "提示",
                                    "你还没有绑定手机，请先绑定你的手机",
                                    "立即绑定", 1003);
                }
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }

            @Override
            public void onFail(String fail) {

            }

            @Override
            public void onBegin() {

            }
        }, mContext);
    }

    /**
     * Reads the fields again and sends the amount as an int number of yuan, not converted to
     * balance units; the request is only reached after check() passed and the user confirmed.
     */
    private void doPost() {
        String alipay = mEtAlipay.getText().toString().trim();
        String name = mEtName.getText().toString().trim();
        String money = mEtMoney.getText().toString().trim();
        int m = Integer.parseInt(money);
        showLoadingDialog(mContext);
        HttpUtil.post(new RCashAlipayRequest(alipay, name, m),
                new YdAsyncHttpResponseHandler(mContext, CashAlipayResult.class) {

                    @Override
                    public void onASuccess(BaseResult bresult) {
                        CashAlipayResult result = (CashAlipayResult) bresult;

                        // Success needs Message equal to "ok" ignoring case plus at least one
                        // record; a null result or null Message shows nothing, and the dialog
                        // still closes in onAFinish.
                        if (result != null && result.Message != null) {
                            if (result.Message.toLowerCase().equals("ok")
                                    && result.Records != null
                                    && result.Records.size() > 0) {
                                // Clears the amount and reloads the balance so the screen shows
                                // the balance after the withdrawal.
                                mEtMoney.setText("");
                                refreshAccount();

                                CashAlipayEntity entity = result.Records.get(0);

                                String str = "提现申请成功。\n客服工作人员会在24小时内处理完成！\n";

                                // A firstflag of 1 adds the bonus line to the message; any other
                                // value shows the plain share prompt.
                                if (entity.firstflag == 1) {
                                    str += "有钱大家赚，分享给小伙伴可获得1000闲蛋！";
                                } else {
                                    str += "有钱大家赚，分享给小伙伴";
                                }

                                // Button code 1004 leads to the withdrawal list and 1005 starts
                                // the share chain, both in onActivityResult.
                                GoToManager.toAlert2Btns(
                                        CashAlipayActivity.this, "提示", str,
                                        "返回", 1004, "分享给小伙伴", 1005);

                            } else {
                                MiscUtil.toastShortShow(mContext, bresult.Message);
                            }
                        }
                    }

                    @Override
                    public void onAFinish() {
                        dismissProgressDialog();
                    }
                });
    }

    /**
     * Updates the balance label, the convertible-amount label and mMyXiandan together; onBegin and
     * onFinish toggle mLoadOver around the request.
     */
    private void refreshAccount() {
        AccountManager.refreshData(new AccountListner() {

            @Override
            public void onSuccess(AccountEntity entity) {
                mXiandan.setText(StringUtil.splitNumber(entity.xiandan));
                // Integer division by 10000 gives whole yuan; e.g. a balance of 123456 gives 12,
                // which is then passed through SystemUtil.RMB.
                mTvExchange.setText("可兑换"+SystemUtil.RMB(entity.xiandan / 10000)+"元");
                mMyXiandan = entity.xiandan;
            }

            @Override
            public void onFinish() {
                // Called from onFinish rather than onSuccess so that the pull indicator is also
                // stopped when loading fails.
                mPullScrollView.onRefreshComplete();
                mLoadOver=true;
            }

            @Override
            public void onFail() {

            }

            @Override
            public void onBegin() {
                mLoadOver=false;
            }
        }, mContext);
    }

    @Override
    public void onPullUpMore() {

    }

    @Override
    public void onPullDownRefresh() {
        refreshAccount();
    }

    /**
     * Retry callback for the first-load layout; it repeats the bound-account request after
     * onAError has shown the error state.
     */
    private FirstLoadLayout.FirstLoadListner mFirstLoadListner = new FirstLoadLayout.FirstLoadListner() {
        public void onClickReTry() {
            getBindData();
        }
    };

    /**
     * 获取绑定支付宝信息
     */
    private void getBindData() {
        // When the server returns a bound account, its id and name fill the form and both fields
        // are locked, so the withdrawal goes to that account.
        HttpUtil.post(new RGetAlipayBindRequest(),
                new YdAsyncHttpResponseHandler(mContext,
                        AlipayBindResult.class) {

                    @Override
                    public void onASuccess(BaseResult result) {
                        AlipayBindResult alipayBindResult = (AlipayBindResult) result;
                        // onOk is called before the content is checked, so the first-load layout
                        // clears even when the reply holds no binding or is not "ok".
                        mLlFirstLoad.onOk();

                        if (alipayBindResult != null
                                && alipayBindResult.Message != null) {
                            if (alipayBindResult.Message.toLowerCase().equals(
                                    "ok")
                                    && alipayBindResult.Records != null
                                    && alipayBindResult.Records.size() > 0) {

                                AlipayBindEntity entity = alipayBindResult.Records.get(0);
                                // An empty payid means no bound account, and the fields stay
                                // editable for manual entry.
                                if (!TextUtils.isEmpty(entity.payid)) {
                                    mEtAlipay.setText(entity.payid);
                                    mEtName.setText(entity.payname);

                                    mEtAlipay.setEnabled(false);
                                    mEtName.setEnabled(false);
                                }
                            }
                        }
                    }

                    @Override
                    public void onAError() {
                        // Switches the layout to its error state, whose retry button calls
                        // getBindData again.
                        mLlFirstLoad.onErr();
                    }
                });
    }

    /**
     * The loading dialog opened here stays open across both share requests: every branch that ends
     * the chain dismisses it, and when a type-1 entry is found the dismissal falls to
     * getShareImg's onAFinish, which is why onAFinish here is empty.
     */
    private void getShareInfo() {
        showLoadingDialog(mContext);

        HttpUtil.post(new RShareInfoRequest(),
                new YdAsyncHttpResponseHandler(CashAlipayActivity.this,
                        ShareResult.class) {

                    @Override
                    public void onASuccess(BaseResult bresult) {
                        ShareResult result = (ShareResult) bresult;

                        if (result != null) {
                            if (result.Message != null
                                    && result.Message.toLowerCase()
                                            .equals("ok") && result.Records != null
                                    && result.Records.size() > 0) {

                                ShareEntity shareEntity = null;
                                // Picks the first record whose type is 1; if there is none, the
                                // chain stops quietly after closing the dialog.
                                for (ShareEntity entity : result.Records) {
                                    if (entity.type == 1) {
                                        shareEntity = entity;
                                        break;
                                    }
                                }
                                if (shareEntity != null) {
                                    getShareImg(shareEntity);
                                } else {
                                    dismissProgressDialog();
                                }

                            } else {
                                MiscUtil.toastShortShow(mContext,
                                        result.Message);
                                dismissProgressDialog();
                            }
                        } else {
                            MiscUtil.toastShortShow(mContext, "获取分享信息失败!");
                            dismissProgressDialog();
                        }
                    }

                    @Override
                    public void onAError() {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onAFinish() {
                    }
                });
    }

    /**
     * Second step of the share chain; shareEntity supplies the link, title, text and image URL for
     * the dialog.
     */
    private void getShareImg(final ShareEntity shareEntity) {
        HttpUtil.post(new RShareImgRequest(),
                new YdAsyncHttpResponseHandler(mContext, ShareImgResult.class) {

                    @Override
                    public void onASuccess(BaseResult bresult) {
                        ShareImgResult result = (ShareImgResult) bresult;

                        if (result != null) {
                            if (result.Message != null
                                    && result.Message.toLowerCase()
                                            .equals("ok") && result.Records != null
                                    && result.Records.size() > 0) {
                                ShareImgEntity imgEntity = result.Records.get(0);

                                // The image loads asynchronously and the share dialog opens only
                                // on completion; failure and cancellation do nothing, so no dialog
                                // appears then.
                                ImageLoader.getInstance().loadImage(
                                        imgEntity.recomimg,
                                        new ImageLoadingListener() {

                                            @Override
                                            public void onLoadingStarted(
                                                    String imageUri, View view) {

                                            }

                                            @Override
                                            public void onLoadingFailed(
                                                    String imageUri, View view,
                                                    FailReason failReason) {

                                            }

                                            @Override
                                            public void onLoadingComplete(
                                                    String imageUri, View view,
                                                    Bitmap loadedImage) {
                                                // The current user's id is appended as the userid
                                                // query parameter, so the shared link identifies
                                                // this user.
                                                String url = shareEntity.url;
                                                url += "?userid="
                                                        + YdApplication
                                                                .getInstance()
                                                                .getUserEntity().userid;

                                                mOpenManager
                                                        .showShareDialog(
                                                                false,
                                                                false,
                                                                url,
                                                                shareEntity.title,
                                                                shareEntity.cont,
                                                                shareEntity.imgUrl,
                                                                loadedImage);
                                            }

                                            @Override
                                            public void onLoadingCancelled(
                                                    String imageUri, View view) {

                                            }
                                        });

                            } else {
                                MiscUtil.toastShortShow(mContext,
                                        result.Message);
                            }
                        } else {
                            MiscUtil.toastShortShow(mContext, "获取分享信息失败!");
                        }
                    }

                    @Override
                    public void onAFinish() {
                        // Closes the loading dialog opened in getShareInfo, whatever the outcome
                        // of this request.
                        dismissProgressDialog();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK replies are handled; the chosen button code is read from the key_data
        // extra, whose default 0 matches no branch.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
            // Every alert on this screen returns under this one request code, so the button code
            // alone decides the action.
            case 16407:
                int btnCode = data.getIntExtra("com.lordator.kww.key_data", 0);
                if (btnCode == 1004) {
                    // finish() comes before startActivity so this screen is not left on the back
                    // stack beneath the next one.
                    finish();
                    startActivity(new Intent(mContext, CashListActivity.class));
                } else if (btnCode == 1005) {
                    getShareInfo();
                } else if (btnCode == 1002) {
                    doPost();
                } else if (btnCode == 1003) {
                    finish();
                    startActivity(new Intent(mContext, BindPhoneActivity.class));
                }
                break;
            }
        }
        // The superclass is called after the local handling, for every request and result code.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
