/*
 * Resets a password by phone: the user enters a mobile number, requests an SMS code, then types
 * the code and a new password twice and submits. On start, getValidMsgCode asks CommManager for
 * code data while FirstLoadLayout shows loading, error-with-retry or done. If a phonemsg comes
 * back, it is prefilled and the code row stays hidden; otherwise the row is shown for manual
 * entry. sendMsgCode and the 60-second mCountDownTimer share mCounter, which blocks a new request
 * while the countdown runs. doBind validates the fields and posts RChangePassRequest, and
 * onActivityResult finishes the screen once the success alert's value comes back.
 */
package com.lordator.kww.activity.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lordator.kww.R;
import com.lordator.kww.activity.YdBaseActivity;
import com.lordator.kww.common.http.YdAsyncHttpResponseHandler;
import com.lordator.kww.common.http.request.RChangePassRequest;
import com.lordator.kww.common.http.request.RSendMsgCodeNoUserRequest;
import com.lordator.kww.common.util.HttpUtil;
import com.lordator.kww.common.util.MiscUtil;
import com.lordator.kww.common.util.StringUtil;
import com.lordator.kww.common.widget.FirstLoadLayout;
import com.lordator.kww.entity.MsgCodeEntity;
import com.lordator.kww.listner.HttpListner;
import com.lordator.kww.manager.CommManager;
import com.lordator.kww.manager.GoToManager;
import com.lordator.kww.result.BaseResult;
import com.lordator.kww.result.MsgCodeResult;

public class FindPassActivity extends YdBaseActivity {
    private LinearLayout mLlNoBind;
    private LinearLayout mLlBinded;
    private TextView mTvRebind;
    private EditText mEtMobile;
    private EditText mEtMsgCode;
    /**
     * Started only after the server accepts a send request; it drives the resend label and
     * mCounter.
     */
    private CountDownTimer mCountDownTimer;
    private TextView mTvResend;
    /**
     * Remaining whole seconds of the countdown, 0 when idle; sendMsgCode does nothing while it is
     * above 0.
     */
    private int mCounter = 0;
    private TextView mTvPhone;
    private RelativeLayout mRlCode;
    private FirstLoadLayout mLlFirstLoad;
    private EditText mEtPass;
    private EditText mEtPass2;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_pass);
        
        initUI();
        getValidMsgCode();
    }
    private void initUI(){
        findViewById(R.id.rl_left).setOnClickListener(this);
        
        mEtMobile = (EditText) findViewById(R.id.et_mobile);
        mEtMsgCode = (EditText) findViewById(R.id.et_msg_code);
        mEtPass = (EditText) findViewById(R.id.et_pass);
        mEtPass2 = (EditText) findViewById(R.id.et_pass_confirm);
        mTvResend = (TextView) findViewById(R.id.tv_resend);
        mTvResend.setOnClickListener(this);
        mTvResend.setText("发送验证码");
        
        findViewById(R.id.tv_bind).setOnClickListener(this);
        // Runs for 60,000 ms in total, with a tick every 1,000 ms.
        mCountDownTimer = new CountDownTimer(60*1000,1000){
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 58,700 ms left gives 58 and the label reads 58".
                mCounter = (int)(millisUntilFinished/1000);
                mTvResend.setText(new StringBuilder(String.valueOf(mCounter)).append("\"").toString());
            }
            @Override
            public void onFinish() {
                // Setting the counter back to 0 lets sendMsgCode run again.
                mCounter = 0;
                mTvResend.setText("发送验证码");
            }};
        mRlCode = (RelativeLayout) findViewById(R.id.rl_msg_code);
        // Hidden until getValidMsgCode decides whether the code must be typed by hand.
        mRlCode.setVisibility(View.GONE);
        
        mLlNoBind = (LinearLayout) findViewById(R.id.ll_no_bind);
        mLlBinded = (LinearLayout) findViewById(R.id.ll_binded);
        
        mLlFirstLoad = (FirstLoadLayout) findViewById(R.id.ll_first_load);
        // Gives the layout a retry callback that calls getValidMsgCode again.
        mLlFirstLoad.init(mFirstLoadListner);
        
        mTvRebind = (TextView) findViewById(R.id.tv_rebind);
        mTvRebind.setOnClickListener(this);
        mTvPhone = (TextView) findViewById(R.id.tv_phone);
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    
    @Override
    public void onClick(View v) {
        switch(v.getId()){
        case R.id.rl_left:
            onBackPressed();
            break;
        case R.id.tv_rebind:
            goRebind();
            break;
        case R.id.tv_resend:
            sendMsgCode();
            break;
        case R.id.tv_bind:
            doBind();
            break;
        }
    }
    
    private void sendMsgCode(){
        // Ignores taps during the countdown, so at most one code request runs per 60 seconds.
        if(mCounter > 0){
            return;
        }
        
        final String phone = mEtMobile.getText().toString().trim();
        
        // An invalid number only shows a toast; no request is sent.
        if(!StringUtil.isMobile(phone)){
            MiscUtil.toastShortShow(mContext, "请填写正确的手机号码");
        }else{
            showLoadingDialog(mContext, this.getResources().getString(R.string.loading));
            HttpUtil.post(new RSendMsgCodeNoUserRequest(phone), new YdAsyncHttpResponseHandler(mContext, BaseResult.class){
                @Override
                public void onASuccess(BaseResult bresult) {
                    if(bresult != null && bresult.Message != null){
                        if(bresult.Message.toLowerCase().equals("ok")){
                            //发送验证码成功
                            GoToManager.toAlert1Btns(FindPassActivity.this, "提示", "验证码已发送到手机", "我知道了",0);
                            
                            // The countdown starts only on an "ok" reply, so a failed send can be
                            // retried at once.
                            mCountDownTimer.start();
                        }else{
                            // Any other server message is shown to the user as it is.
                            MiscUtil.toastShortShow(mContext, bresult.Message);
                        }
                    }
                }
                @Override
                public void onAFinish() {
                    // Closes the loading dialog opened before the post.
                    dismissProgressDialog();
                }});
        }
    }

    private void doBind() {
        String phone = mEtMobile.getText().toString().trim();
        String code = mEtMsgCode.getText().toString().trim();
        String pass = mEtPass.getText().toString().trim();
        String pass_confirm = mEtPass2.getText().toString().trim();
        
        if(!StringUtil.isMobile(phone)){
            MiscUtil.toastShortShow(mContext, "请填写正确的手机号码");
        }else if(TextUtils.isEmpty(code) || code.length() != 4){
            MiscUtil.toastShortShow(mContext, "请填写正确的验证码");
        }else if(TextUtils.isEmpty(pass)){
            MiscUtil.toastShortShow(mContext, "请填写新密码");
        }else if(!pass.equals(pass_confirm)){
            MiscUtil.toastShortShow(mContext, "新密码输入不一致");
        }else{
            showLoadingDialog(mContext);
            HttpUtil.post(new RChangePassRequest(phone, code, pass), new YdAsyncHttpResponseHandler(mContext, BaseResult.class){
                @Override
                public void onASuccess(BaseResult bresult) {
                    if(bresult != null && bresult.Message!= null){
                        if(bresult.Message.toLowerCase().equals("ok")){
                            // 1001 is the value onActivityResult looks for before it closes this
                            // screen.
                            GoToManager.toAlert1Btns(FindPassActivity.this, "提示", "密码修改成功", "我知道了",1001);
                        }else{
                            MiscUtil.toastShortShow(mContext, bresult.Message);
                        }
                    }else{
                        // A null result or message is reported as a generic failure, unlike
                        // sendMsgCode, which shows nothing in that case.
                        MiscUtil.toastShortShow(mContext, "密码修改失败");
                    }
                }
                @Override
                public void onAFinish() {
                    dismissProgressDialog();
                }});
        }
    }
    
    /**
     * Retry hook for FirstLoadLayout that repeats the initial code lookup.
     */
    private FirstLoadLayout.FirstLoadListner mFirstLoadListner = new FirstLoadLayout.FirstLoadListner() {
        @Override
        public void onClickReTry() {
            getValidMsgCode();
        }
    };
    
    private void getValidMsgCode() {
        CommManager.getValidMsgCode(new HttpListner() {
            @Override
            public void onSuccess(Object object) {
                MsgCodeResult result = (MsgCodeResult) object;
                // Assumes Records is non-empty. A null first entry or an empty phonemsg falls back
                // to manual entry.
                MsgCodeEntity codeEntity = result.Records.get(0);
                if(codeEntity == null || TextUtils.isEmpty(codeEntity.phonemsg)){
                    mEtMsgCode.setText("");
                    mRlCode.setVisibility(View.VISIBLE);
                }else{
                    // The prefilled code stays in mEtMsgCode while its row is hidden, so doBind
                    // still sends it.
                    mEtMsgCode.setText(codeEntity.phonemsg);
                    mRlCode.setVisibility(View.GONE);
                }
                
                mLlFirstLoad.onOk();
            }
            
            @Override
            public void onFinish() {
            }
            
            @Override
            public void onFail(String text) {
                // Switches the layout to its error state, where onClickReTry can restart the
                // lookup.
                mLlFirstLoad.onErr();
            }
            
            @Override
            public void onBegin() {
                // Re-initialising on each start resets the layout to loading, including after a
                // retry.
                mLlFirstLoad.init(mFirstLoadListner);
            }
        }, mContext);
    }
    
    private void goRebind(){//重新绑定
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(resultCode == Activity.RESULT_OK){
            switch(requestCode){
            // 16407 is the only request code handled here; other results go straight to super.
            case 16407:
                // A missing extra reads as 0, which leaves the screen open.
                int code = data.getIntExtra("com.lordator.kww.key_data", 0);
                if(code == 1001){
                    finish();
                }
                break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

}
