/*
 * Exchanges the user's balance for phone credit, mobile data or QQ currency, depending on the type
 * code passed in the launching intent. onCreate reads the type, builds the form and checks that
 * the account has a bound mobile number. The QQ type loads its priced choices at once, while the
 * phone types load them once the typed number passes StringUtil.isMobile. getChoises rebuilds a
 * row of selectable choice views and automatically selects the first one. setTextAfterChoise then
 * copies that choice's two prices into the payment rows. The "go" button runs goCheck, which
 * validates the input and shows a confirm alert. The alert's result returns through
 * onActivityResult, which either submits the exchange in goCash or, for the bind prompt, opens
 * BindPhoneActivity and closes this screen.
 */
package com.lordator.kww.activity.exchange;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lordator.kww.R;
import com.lordator.kww.activity.YdBaseActivity;
import com.lordator.kww.activity.my.BindPhoneActivity;
import com.lordator.kww.common.http.YdAsyncHttpResponseHandler;
import com.lordator.kww.common.http.request.RGetCashChoiseRequest;
import com.lordator.kww.common.http.request.RMakePhoneMoneyRequest;
import com.lordator.kww.common.util.HttpUtil;
import com.lordator.kww.common.util.MiscUtil;
import com.lordator.kww.common.util.StringUtil;
import com.lordator.kww.common.util.SystemUtil;
import com.lordator.kww.common.widget.FirstLoadLayout;
import com.lordator.kww.common.widget.FlowLayout;
import com.lordator.kww.common.widget.pullrefresh.PullToRefreshBaseView;
import com.lordator.kww.common.widget.pullrefresh.PullToRefreshScrollView;
import com.lordator.kww.entity.CashChoiseEntity;
import com.lordator.kww.entity.MyEntity;
import com.lordator.kww.listner.HttpListner;
import com.lordator.kww.manager.CommManager;
import com.lordator.kww.manager.GoToManager;
import com.lordator.kww.result.BaseResult;
import com.lordator.kww.result.CashChoiseResult;
import com.lordator.kww.result.MyResult;

import java.util.List;

/**
 * 兑换手机话费、手机流量、Q币
 */
public class CashPhoneActivity extends YdBaseActivity implements PullToRefreshBaseView.OnRefreshListener {
    
    /**
     * The type code selects the title, the input hint and the validation, and is sent as-is in
     * both the choice request and the exchange request.
     */
    public static final int TYPE_PHONE_MONEY = 0;
    public static final int TYPE_PHONE_FLUSH = 1;
    public static final int TYPE_QQ_MONEY = 2;
    public static final int TYPE_CARD = 9;
    public static final int TYPE_FULI = 10;
    private ScrollView mScrollView;
    private PullToRefreshScrollView mPullScrollView;
    private int mType = TYPE_PHONE_MONEY;
    private TextView mTvXiandan;
    private TextView mTvWandan;
    private ImageView mIvXiandan;
    private ImageView mIvWandan;
    /**
     * Prices of the selected choice for each payment method. They are copied in setTextAfterChoise
     * and quoted in the confirm text built by goCheck.
     */
    private long mXiandan;
    private long mWandan;
    private EditText mEtValue;
    private String mPlease;
    private FlowLayout mFlowLayout;
    /**
     * These values are sent directly as the payment method in RMakePhoneMoneyRequest.
     */
    private final int PAY_INDEX_XIANDAN = 1;
    private final int PAY_INDEX_WANDAN = 2;
    private int mPayIndex = PAY_INDEX_XIANDAN;
    private FirstLoadLayout mLlFirstLoad;
    private List<CashChoiseEntity> mChoiseEntities;
    /**
     * -1 means no choice has been selected yet. goCheck will not show a confirm alert in that
     * state.
     */
    private int mChoiseIndex = -1;
    /**
     * The mobile number bound to the account, filled in by checkPhone. The "go" button checks it
     * before any other validation.
     */
    private String mMobile;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_phone);
        
        // A missing extra falls back to 0, which is the phone credit type.
        mType = getIntent().getIntExtra("com.lordator.kww.key_data", 0);
        
        initUI();
        checkPhone();
        
        // Only the QQ type loads here, because the phone types need a valid number in the input
        // before getChoises will send a request.
        if (mType == TYPE_QQ_MONEY) {
            getChoises();
        }
        
    }
    
    /**
     * 验证电话号码
     */
    private void checkPhone() {
        // The loading dialog opened here is closed in onFinish.
        showLoadingDialog(mContext);
        CommManager.getMyInfo(new HttpListner() {
            
            @Override
            public void onSuccess(Object object) {
                MyResult result = (MyResult) object;
                // Reads the first record of the profile result. If its phone is not a valid
                // mobile, the user is prompted to bind one. Button code 1003 is the code
                // onActivityResult handles by opening BindPhoneActivity.
                MyEntity entity = result.Records.get(0);
                mMobile = entity.phone;
                if (!StringUtil.isMobile(mMobile)) {
                    GoToManager.toAlert1Btns(CashPhoneActivity.this, "提示",
                            "你还没有绑定手机，请先绑定你的手机",
                            "立即绑定", 1003);
                }
            }
            
            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
            
            @Override
            public void onFail(String text) {
            }
            
            @Override
            public void onBegin() {
            }
        }, mContext);
    }
    
    private void initUI() {
        // 滚动布局
        mPullScrollView = (PullToRefreshScrollView) findViewById(R.id.sv_exchange);
        mScrollView = mPullScrollView.getRefreshableView();
        
        // The form layout is added into the pull-to-refresh scroll view. Because it joins the
        // activity's view tree, the findViewById calls below can reach the views inside it.
        View fragmentView = LayoutInflater.from(mContext).inflate(R.layout.fragment_cash_phone, null);
        mScrollView.addView(fragmentView);
        mPullScrollView.setOnRefreshListener(this);
        
        // 标题栏
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        
        // 手机号/QQ号输入框
        mEtValue = (EditText) findViewById(R.id.et_value);
        
        // 输入内容改变监听
        if (mType != TYPE_QQ_MONEY) {
            mEtValue.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }
                
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }
                
                @Override
                public void afterTextChanged(Editable s) {
                    String str = s.toString().trim();
                    // Every edit that leaves a valid mobile number in the field starts a new
                    // choice request, so prices follow the number being typed.
                    if (StringUtil.isMobile(str)) {
                        getChoises();
                    }
                }
            });
        }
        
        switch (mType) {
            case TYPE_PHONE_MONEY:
                tvTitle.setText("兑换手机话费");
                mPlease = "手机号";
                break;
            case TYPE_PHONE_FLUSH:
                tvTitle.setText("兑换手机流量");
                mPlease = "手机号";
                break;
            case TYPE_QQ_MONEY:
                tvTitle.setText("兑换Q币");
                mPlease = "QQ号";
                break;
        }
        
        mEtValue.setHint("请输入" + mPlease);
        
        // 返回键
        findViewById(R.id.rl_left).setOnClickListener(this);
        
        mTvWandan = (TextView) findViewById(R.id.tv_wandan);
        mTvXiandan = (TextView) findViewById(R.id.tv_xiandan);
        mIvWandan = (ImageView) findViewById(R.id.iv_wandan);
        mIvXiandan = (ImageView) findViewById(R.id.iv_xiandan);
        
        // 立即兑换
        findViewById(R.id.tv_go).setOnClickListener(this);
        
        mLlFirstLoad = (FirstLoadLayout) findViewById(R.id.ll_first_load);
        mLlFirstLoad.init(mFirstLoadListner);
        // The phone types show the form immediately. The QQ type keeps the first-load layout in
        // place until its choices arrive or the load fails.
        if (mType != TYPE_QQ_MONEY) {
            mLlFirstLoad.onOk();
        }
        
        mFlowLayout = (FlowLayout) findViewById(R.id.fl_choise);
        // Spacing is given in dp and scaled to pixels. At density 2.0, for example, this gives
        // 20px vertical and 30px horizontal padding.
        float des = SystemUtil.getDensity(CashPhoneActivity.this);
        mFlowLayout.setVpadding((int) (10 * des));
        mFlowLayout.setHpadding((int) (15 * des));
        
        findViewById(R.id.ll_xiandan).setOnClickListener(this);
        findViewById(R.id.ll_wandan).setOnClickListener(this);
        // Simulating a click runs the ll_xiandan branch of onClick, so the first payment method
        // starts selected with matching icon states.
        findViewById(R.id.ll_xiandan).performClick();
    }
    
    /**
     * 重新加载
     */
    private FirstLoadLayout.FirstLoadListner mFirstLoadListner = new FirstLoadLayout.FirstLoadListner() {
        @Override
        public void onClickReTry() {
            getChoises();
        }
    };
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_left:
                onBackPressed();
                break;
            case R.id.tv_go:
                // A bound mobile number is required before any exchange can be confirmed, whatever
                // the exchange type.
                if (!StringUtil.isMobile(mMobile)) {
                    GoToManager.toAlert1Btns(CashPhoneActivity.this, "提示",
                            "你还没有绑定手机，请先绑定你的手机",
                            "立即绑定", 1003);
                } else {
                    goCheck();
                }
                break;
            case R.id.ll_wandan:
                mPayIndex = PAY_INDEX_WANDAN;
                mIvXiandan.setSelected(false);
                mIvWandan.setSelected(true);
                break;
            case R.id.ll_xiandan:
                mPayIndex = PAY_INDEX_XIANDAN;
                mIvXiandan.setSelected(true);
                mIvWandan.setSelected(false);
                break;
        }
    }
    
    /** 获取兑换选项并显示 **/
    private void getChoises() {
        String phone = mEtValue.getText().toString().trim();
        // The phone types check the number and show a blocking dialog. The QQ type sends whatever
        // is in the field, which may be empty, and reports progress through mLlFirstLoad instead.
        if (mType != TYPE_QQ_MONEY) {
            if (!StringUtil.isMobile(phone)) {
                MiscUtil.toastShortShow(mContext, "请输入手机号码");
                return;
            }
            showLoadingDialog(mContext);
        }
        mLoadOver = false;
        mDataOver = false;
        HttpUtil.post(new RGetCashChoiseRequest(mType, phone),
                new YdAsyncHttpResponseHandler(mContext, CashChoiseResult.class) {
                    @Override
                    public void onASuccess(BaseResult baseResult) {
                        CashChoiseResult result = (CashChoiseResult) baseResult;
                        // Success requires a Message equal to "ok", ignoring case, and at least
                        // one record. Any other reply leaves the existing choice views untouched.
                        if (result != null && result.Message != null
                                && result.Message.toLowerCase().equals("ok")
                                && result.Records != null && result.Records.size() > 0) {
                            // Old choice views are removed so a reload replaces the options
                            // instead of adding to them.
                            mFlowLayout.removeAllViewsInLayout();
                            mChoiseEntities = result.Records;
                            for (CashChoiseEntity entity : mChoiseEntities) {
                                TextView view = (TextView) LayoutInflater.from(mContext)
                                        .inflate(R.layout.item_cash_choise, null);
                                view.setText(entity.title);
                                view.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Views are added in list order, so a view's child index
                                        // is also the index of its entity in mChoiseEntities.
                                        // Clearing every child first keeps exactly one selected.
                                        for (int i = 0; i < mFlowLayout.getChildCount(); i++) {
                                            TextView view = (TextView) mFlowLayout.getChildAt(i);
                                            view.setSelected(false);
                                            if (v == view) {
                                                mChoiseIndex = i;
                                            }
                                        }
                                        v.setSelected(true);
                                        setTextAfterChoise();
                                    }
                                });
                                mFlowLayout.addView(view);
                            }
                            // Clicking the first view sets mChoiseIndex to 0 and fills the price
                            // labels, so the form always has a valid choice after a load.
                            mFlowLayout.getChildAt(0).performClick();
                            if (mType == TYPE_QQ_MONEY) {
                                mLlFirstLoad.onOk();
                            }
                            return;
                        }
                        // For QQ, a failed or empty reply shows the error state with retry. The
                        // phone types only get their dialog dismissed in onAFinish.
                        if (mType == TYPE_QQ_MONEY) {
                            mLlFirstLoad.onErr();
                        }
                    }

                    @Override
                    public void onAError() {
                        if (mType == TYPE_QQ_MONEY) {
                            mLlFirstLoad.onErr();
                        }
                        super.onAError();
                    }
                    
                    @Override
                    public void onAFinish() {
                        // Ends the refresh indicator whatever the outcome. The dialog is dismissed
                        // only for the types that showed one.
                        mLoadOver = true;
                        mDataOver = true;
                        mPullScrollView.onRefreshComplete();
                        if (mType != TYPE_QQ_MONEY) {
                            dismissProgressDialog();
                        }
                    }
                });
    }
    
    /**
     * 购买检查
     */
    private void goCheck() {
        String phone = mEtValue.getText().toString().trim();
        // The checks run in order: the field must be non-empty, a phone type needs a valid mobile,
        // and a choice must be loaded. Otherwise the user is asked to wait.
        if (TextUtils.isEmpty(phone)) {
            MiscUtil.toastShortShow(mContext, "请输入" + mPlease);
        } else if ((mType == TYPE_PHONE_MONEY || mType == TYPE_PHONE_FLUSH)
                && !StringUtil.isMobile(phone)) {
            MiscUtil.toastShortShow(mContext, "请输入正确的手机号码");
        } else if (mChoiseIndex > -1 && mChoiseEntities != null) {
            CashChoiseEntity choiseEntity = mChoiseEntities.get(mChoiseIndex);
            String alertString = "你确定使用";
            // The quoted cost uses the price for the payment method currently selected.
            alertString += (mPayIndex == PAY_INDEX_WANDAN ?
                    StringUtil.splitNumber(mWandan) + "玩蛋" :
                    StringUtil.splitNumber(mXiandan) + "闲蛋");
            alertString += "兑换" + choiseEntity.title;
            switch (mType) {
                case TYPE_PHONE_MONEY:
                    alertString += "手机话费吗？\n请确认充值手机号码：";
                    break;
                case TYPE_PHONE_FLUSH:
                    alertString += "手机流量吗？\n请确认充值手机号码：";
                    break;
                case TYPE_QQ_MONEY:
                    alertString += "Q币吗？\n请确认充值QQ号码：";
                    break;
            }
            alertString += phone;
            // Cancel returns button code 0 and confirm returns 1001. onActivityResult submits the
            // exchange only for 1001.
            GoToManager.toAlert2Btns(this, "提示", alertString, "取消", 0, "确定",
                    1001);
        } else {
            MiscUtil.toastShortShow(mContext, "正在加载，请稍后再试");
        }
    }
    
    /** 去兑换 **/
    private void goCash() {
        String text = mEtValue.getText().toString().trim();
        // Only reached from the confirm alert that goCheck showed, which requires a selected index
        // and a loaded list.
        CashChoiseEntity entity = mChoiseEntities.get(mChoiseIndex);
        String phoneNum = "";
        String QQNum = "";
        // Only one of the two numbers is filled. The other is sent as an empty string, chosen by
        // the exchange type.
        if (mType == TYPE_QQ_MONEY) {
            QQNum = text;
        } else {
            phoneNum = text;
        }
        showLoadingDialog(mContext);
        HttpUtil.post(new RMakePhoneMoneyRequest(entity.id, mPayIndex, phoneNum, QQNum, mType),
                new YdAsyncHttpResponseHandler(mContext, BaseResult.class) {
                    @Override
                    public void onASuccess(BaseResult baseResult) {
                        if (baseResult != null && baseResult.Message != null) {
                            if (baseResult.Message.toLowerCase().equals("ok")) {
                                // On success, a broadcast goes out so receivers registered for
                                // this action can refresh balances shown elsewhere.
                                sendBroadcast(new Intent("com.lordator.kww.action_finance_changed"));
                                GoToManager.toAlert1Btns(CashPhoneActivity.this, "提示", "兑换成功！\n客服工作人员会在24小时内处理完成！",
                                        "我知道了", 0);
                            } else {
                                MiscUtil.toastShortShow(mContext, baseResult.Message);
                            }
                        } else {
                            MiscUtil.toastShortShow(mContext, "兑换失败");
                        }
                    }

                    @Override
                    public void onAFinish() {
                        dismissProgressDialog();
                    }
                });
    }
    
    /**
     * 上拉加载更多
     */
    @Override
    public void onPullUpMore() {
    }
    
    /**
     * 下拉刷新
     */
    @Override
    public void onPullDownRefresh() {
        // Pull-down reloads the choices. For the phone types this shows a toast instead if the
        // field does not hold a valid mobile.
        getChoises();
    }
    
    /**
     * 设置选择后的文本
     */
    private void setTextAfterChoise() {
        // Does nothing until a choice has been selected and a list loaded, so the price labels
        // keep their previous text.
        if (mChoiseIndex > -1 && mChoiseEntities != null) {
            CashChoiseEntity entity = mChoiseEntities.get(mChoiseIndex);
            mXiandan = entity.needxiandan;
            mWandan = entity.needwandan;
            mTvXiandan.setText("需要" + StringUtil.splitNumber(mXiandan) + "闲蛋");
            mTvWandan.setText("需要" + StringUtil.splitNumber(mWandan) + "玩蛋");
        }
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results with RESULT_OK and request code 16407 are handled. The button code arrives
        // under the same extra key that the intents use.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 16407:
                    int btnCode = data.getIntExtra("com.lordator.kww.key_data", 0);
                    // 确定兑换
                    if (btnCode == 1001) {
                        goCash();
                    } else if (btnCode == 1003) {
                        // The exchange screen closes and the bind screen opens, so the user comes
                        // back to a fresh screen after binding.
                        finish();
                        startActivity(new Intent(mContext, BindPhoneActivity.class));
                    }
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
