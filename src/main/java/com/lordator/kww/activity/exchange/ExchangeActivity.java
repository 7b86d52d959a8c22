/*
 * Shows the user's xiandan balance and the amount it converts to, above a fixed list of seven
 * exchange options, each leading to its own screen. A broadcast receiver, registered in onCreate
 * and unregistered in onDestroy, only sets mFinanceChanged. onResume consumes that flag to refresh
 * the balance once. onResume also re-fetches the Alipay binding into mAlipay on each resume, and
 * the first list option reads it to choose between the bind screen and goDuiba. Pulling down
 * refreshes the balance; pulling up does nothing.
 */
package com.lordator.kww.activity.exchange;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lordator.kww.R;
import com.lordator.kww.activity.YdBaseActivity;
import com.lordator.kww.activity.my.BindAlipayActivity;
import com.lordator.kww.adapter.ExchangeTypeAdapter;
import com.lordator.kww.common.http.YdAsyncHttpResponseHandler;
import com.lordator.kww.common.http.request.RGetAlipayBindRequest;
import com.lordator.kww.common.http.request.RGetAlipayDirectionRequest;
import com.lordator.kww.common.http.request.RGetDuibaUrlRequest;
import com.lordator.kww.common.util.HttpUtil;
import com.lordator.kww.common.util.MiscUtil;
import com.lordator.kww.common.util.StringUtil;
import com.lordator.kww.common.util.SystemUtil;
import com.lordator.kww.common.widget.NoScrollListView;
import com.lordator.kww.common.widget.pullrefresh.PullToRefreshBaseView;
import com.lordator.kww.common.widget.pullrefresh.PullToRefreshScrollView;
import com.lordator.kww.entity.AccountEntity;
import com.lordator.kww.entity.AlipayBindEntity;
import com.lordator.kww.entity.AlipayDirectionEntity;
import com.lordator.kww.entity.DuibaUrlEntity;
import com.lordator.kww.entity.ExchangeTypeEntity;
import com.lordator.kww.listner.AccountListner;
import com.lordator.kww.manager.AccountManager;
import com.lordator.kww.result.AlipayBindResult;
import com.lordator.kww.result.AlipayDirectionResult;
import com.lordator.kww.result.BaseResult;
import com.lordator.kww.result.DuibaUrlResult;

import java.util.ArrayList;
import java.util.List;

public class ExchangeActivity extends YdBaseActivity implements AdapterView.OnItemClickListener,
        PullToRefreshBaseView.OnRefreshListener
{
    /**
     * Holds the bound account id from the last successful getBindData. It is null until one
     * arrives, and later responses without a payid never clear it.
     */
    private String mAlipay;
    /**
     * Set by the receiver and cleared in onResume, so any number of changes seen while the screen
     * was away cause a single balance refresh on return.
     */
    private boolean mFinanceChanged;
    private ScrollView mScrollView;
    private NoScrollListView mListView;
    private ExchangeTypeAdapter mAdapter;
    private TextView mTvExchange;
    private TextView mXiandan;
    private PullToRefreshScrollView mPullScrollView;

    // 刷新广播receiver
    private BroadcastReceiver mRefreshBroadcastReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            String action = intent.getAction();
            // The receiver only flags the change instead of refreshing, so the network call waits
            // until the screen is resumed.
            if (action.equals("com.lordator.kww.action_finance_changed"))
            {
                mFinanceChanged = true;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_echange);
        // 监听广播
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.lordator.kww.action_finance_changed");
        // Registration lasts for the whole activity lifetime, including while it is in the
        // background; it is paired with unregisterReceiver in onDestroy.
        registerReceiver(mRefreshBroadcastReceiver, filter);
        // initUI must come first, because makeData needs mAdapter and refreshAccount needs the two
        // TextViews and mPullScrollView.
        initUI();
        makeData();
        refreshAccount();
    }

    private void initUI()
    {
        mPullScrollView = (PullToRefreshScrollView) findViewById(R.id.sv_exchange);
        mScrollView = mPullScrollView.getRefreshableView();
        // The fragment_exchange content is added into the scroll view, so the findViewById calls
        // below that locate lv_exchange and the text views depend on addView having run first.
        View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_exchange, null);
        mScrollView.addView(view);
        mPullScrollView.setOnRefreshListener(this);
        mListView = (NoScrollListView) findViewById(R.id.lv_exchange);
        mAdapter = new ExchangeTypeAdapter(mContext);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
        findViewById(R.id.rl_left).setOnClickListener(this);
        findViewById(R.id.rl_right).setOnClickListener(this);
        findViewById(R.id.tv_more).setOnClickListener(this);

        mXiandan = (TextView) findViewById(R.id.tv_xiandan);
        // Both texts stay blank until refreshAccount succeeds.
        mXiandan.setText("");
        mTvExchange = (TextView) findViewById(R.id.tv_exchange);
        mTvExchange.setText("");
    }

    private void makeData()
    {
        // The order of entries matters, because onItemClick switches on list position; reordering
        // here requires the same reordering there.
        List<ExchangeTypeEntity> lists = new ArrayList<ExchangeTypeEntity>();
        ExchangeTypeEntity entity = null;
        entity = new ExchangeTypeEntity("duih_img1", "支付宝提现", "一分钟轻松提现，秒速到账", 1);
        lists.add(entity);
        entity = new ExchangeTypeEntity("fuli", "玩蛋福利卡", "可赠给朋友或自己使用", 1);
        lists.add(entity);
        entity = new ExchangeTypeEntity("duih_img6", "手机话费卡密充值卡", "可充值支付宝", 1);
        lists.add(entity);
        entity = new ExchangeTypeEntity("duih_img3", "兑换手机话费", "全国各地话费，立即到账", 0);
        lists.add(entity);
        entity = new ExchangeTypeEntity("duih_qq", "兑换Q币", "随时随地，畅通无阻", 0);
        lists.add(entity);
        entity = new ExchangeTypeEntity("duih_img2", "兑换手机流量", "全国流量，一网打尽", 0);
        lists.add(entity);
        entity = new ExchangeTypeEntity("duih_img4", "兑换玩蛋", "参加28竞猜，以小博大赢取大奖", 0);
        lists.add(entity);

        mAdapter.setData(lists);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
        case R.id.rl_left:
            onBackPressed();
            break;
        case R.id.rl_right:
            startActivity(new Intent(mContext, CashListActivity.class));
            break;
        case R.id.tv_more:
            // Opens the page through ACTION_VIEW, so it leaves the app for whatever handles http
            // links.
            Uri uri = Uri.parse("http://www.exchange-home.example");
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(it);
            break;

        default:
            break;
        }
    }

    @Override
    protected void onResume()
    {
        // The flag is cleared right after the refresh is started, so a later resume without a new
        // broadcast skips the refresh.
        if (mFinanceChanged)
        {
            refreshAccount();
            mFinanceChanged = false;
        }

        // Runs on every resume, including the first, so returning from BindAlipayActivity picks up
        // a newly bound account.
        getBindData();
        super.onResume();
    }

    @Override
    protected void onDestroy()
    {
        // Must match the registration in onCreate; unregistering a receiver that is not registered
        // throws IllegalArgumentException.
        unregisterReceiver(mRefreshBroadcastReceiver);
        super.onDestroy();
    }

    @Override
    public void onPullUpMore()
    {
    }

    @Override
    public void onPullDownRefresh()
    {
        refreshAccount();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // Positions follow makeData: 0 runs the Alipay cash-out check, 1 opens FuliActivity, 2
        // opens CashCardActivity, 3 to 5 open CashPhoneActivity with key_data 0, 2 and 1
        // respectively, and 6 opens MakeWandanActivity.
        switch (position)
        {
        case 0:
            checkAlipayDirection();
            break;
        case 1:
            startActivity(new Intent(mContext, FuliActivity.class));
            break;
        case 2:
            Intent intent = new Intent(mContext, CashCardActivity.class);
            startActivity(intent);
            break;
        case 3:
            // Reuses the intent variable declared in case 2, because switch cases share one scope.
            intent = new Intent(mContext, CashPhoneActivity.class);
            intent.putExtra("com.lordator.kww.key_data", 0);
            startActivity(intent);
            break;
        case 4:
            intent = new Intent(mContext, CashPhoneActivity.class);
            intent.putExtra("com.lordator.kww.key_data", 2);
            startActivity(intent);
            break;
        case 5:
            intent = new Intent(mContext, CashPhoneActivity.class);
            intent.putExtra("com.lordator.kww.key_data", 1);
            startActivity(intent);
            break;
        case 6:
            startActivity(new Intent(mContext, MakeWandanActivity.class));
            break;
        default:
            break;
        }
    }

    /**
     * Shows a loading dialog and asks the server which cash-out route to use; onAFinish dismisses
     * the dialog. Type 0 opens CashAlipayActivity. Any other type needs a bound account: with an
     * empty mAlipay it opens BindAlipayActivity with a true flag, otherwise it calls goDuiba. If
     * Message is not ok, or ok comes with no records, the Message text is shown as a toast.
     */
    private void checkAlipayDirection()
    {
        showLoadingDialog(mContext);
        HttpUtil.post(new RGetAlipayDirectionRequest(), new YdAsyncHttpResponseHandler(mContext, AlipayDirectionResult.class)
        {
            @Override
            public void onASuccess(BaseResult baseResult)
            {
                AlipayDirectionResult result = (AlipayDirectionResult) baseResult;
                if (result != null && result.Message != null)
                {
                    // The comparison ignores case, so "OK" and "Ok" are accepted as well.
                    if (result.Message.toLowerCase().equals("ok") && result.Records != null
                            && result.Records.size() > 0)
                    {
                        AlipayDirectionEntity entity = result.Records.get(0);
                        if (entity.type == 0)
                        {
                            startActivity(new Intent(mContext, CashAlipayActivity.class));
                        } else
                        {
                            // 兑吧
                            if (TextUtils.isEmpty(mAlipay))
                            {
                                Intent intent = new Intent(mContext, BindAlipayActivity.class);
                                intent.putExtra("com.lordator.kww.key_data", true);
                                startActivity(intent);
                            } else
                            {
                                goDuiba();
                            }
                        }
                    } else
                    {
                        MiscUtil.toastShortShow(mContext, result.Message);
                    }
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
     * Fetches a URL and opens CreditActivity with it, along with navigation and title colours
     * passed as #RRGGBB strings. On any other response, only the loading dialog is closed.
     */
    private void goDuiba()
    {
        showLoadingDialog(mContext);
        HttpUtil.post(new RGetDuibaUrlRequest(), new YdAsyncHttpResponseHandler(mContext, DuibaUrlResult.class)
        {
            @Override
            public void onASuccess(BaseResult baseResult)
            {
                DuibaUrlResult result = (DuibaUrlResult) baseResult;
                if (result != null && result.Message != null)
                {
                    if (result.Message.toLowerCase().equals("ok") && result.Records != null
                            && result.Records.size() > 0)
                    {
                        // Only the first record is used; any further records are ignored.
                        DuibaUrlEntity entity = result.Records.get(0);
                        Intent intent = new Intent(mContext, CreditActivity.class);
                        intent.putExtra("navColor", "#f54706");
                        intent.putExtra("titleColor", "#ffffff");
                        intent.putExtra("url", entity.url);
                        startActivity(intent);
                    }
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
     * Runs without a loading dialog. A failure or an empty response leaves mAlipay as it was.
     */
    private void getBindData()
    {
        HttpUtil.post(new RGetAlipayBindRequest(), new YdAsyncHttpResponseHandler(mContext, AlipayBindResult.class)
        {
            @Override
            public void onASuccess(BaseResult baseResult)
            {
                AlipayBindResult result = (AlipayBindResult) baseResult;
                if (result != null && result.Message != null)
                {
                    if (result.Message.toLowerCase().equals("ok") && result.Records != null
                            && result.Records.size() > 0)
                    {
                        AlipayBindEntity entity = result.Records.get(0);
                        // Only a non-empty payid overwrites the field, so a response without one
                        // does not unset an account seen earlier.
                        if (!TextUtils.isEmpty(entity.payid))
                        {
                            mAlipay = entity.payid;
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Only delegates to the base class; nothing in this screen starts an activity for a
        // result.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /** 刷新余额 **/
    private void refreshAccount()
    {
        AccountManager.refreshData(new AccountListner()
        {

            @Override
            public void onSuccess(AccountEntity entity)
            {
                // The raw xiandan value is shown, formatted by splitNumber.
                mXiandan.setText(StringUtil.splitNumber(entity.xiandan));
                // The division is integer and happens before RMB is applied, so the remainder is
                // dropped: xiandan 123456 gives 123456 / 10000 = 12, and a balance below 10000
                // gives 0.
                mTvExchange.setText("可兑换" + SystemUtil.RMB(entity.xiandan / 10000L) + "元");
            }

            @Override
            public void onFinish()
            {
                // Ends the pull-to-refresh indicator that onPullDownRefresh started.
                mPullScrollView.onRefreshComplete();
                // mLoadOver is false from onBegin until this point, so it marks whether an account
                // load is in progress.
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
