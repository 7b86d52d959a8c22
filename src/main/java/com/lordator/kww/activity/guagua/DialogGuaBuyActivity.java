/*
 * Lets the user choose how many scratch cards of one kind to buy, then submits the purchase. The
 * card kind arrives as a serialized GuaListEntity in the intent, and its price and xiandan balance
 * drive both the shown total and a local funds check. The minus and plus buttons change mCount and
 * call resetMoney to refresh the count field and the total. The buy button runs doBuy, which posts
 * RBuyGuaRequest; on an ok reply it sets RESULT_OK so the launching screen can react.
 */
package com.lordator.kww.activity.guagua;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.EditText;
import android.widget.TextView;

import com.lordator.kww.R;
import com.lordator.kww.activity.YdBaseActivity;
import com.lordator.kww.common.http.YdAsyncHttpResponseHandler;
import com.lordator.kww.common.http.request.RBuyGuaRequest;
import com.lordator.kww.common.util.HttpUtil;
import com.lordator.kww.common.util.MiscUtil;
import com.lordator.kww.common.util.StringUtil;
import com.lordator.kww.entity.GuaListEntity;
import com.lordator.kww.result.BaseResult;

/**
 * 刮刮中购买栏目
 * 
 */

public class DialogGuaBuyActivity extends YdBaseActivity {
    
    /**
     * Card kind being bought; resetMoney and doBuy both read its price and balance, so initUI
     * finishes the screen when the extra is missing.
     */
    private GuaListEntity mEntity;
    /**
     * Number of cards to buy; starts at 1, and the minus handler never lets it stay below 1.
     */
    private int mCount = 1;
    private EditText mEtValue;
    
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_gua_buy);
        
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        
        Intent intent = getIntent();
        mEntity = (GuaListEntity) intent.getSerializableExtra("com.lordator.kww.key_data");
        
        initUI();
    }

    private void initUI() {
        mEtValue = (EditText) findViewById(R.id.et_value);
        if (mEntity != null) {
            ((TextView) findViewById(R.id.tv_title)).setText(mEntity.title);
            ((TextView) findViewById(R.id.tv_left)).setText("余额：" + StringUtil.splitNumber(mEntity.xiandan));
            // Fills the count and total fields at once so they match the starting count of 1
            // before any button is pressed.
            resetMoney();
        } else {
            finish();
        }
        
        findViewById(R.id.tv_buy).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_reduce).setOnClickListener(this);
        findViewById(R.id.tv_add).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.tv_buy:
            doBuy();
            break;
        case R.id.tv_cancel:
            finish();
            break;
        case R.id.tv_add:
            mCount ++;
            resetMoney();
            break;
        case R.id.tv_reduce:
            // Example: at a count of 1, minus gives 0, which is reset to 1, so the total never
            // shows zero or a negative amount.
            mCount --;
            if (mCount <= 0) {
                mCount = 1;
            }
            resetMoney();
            break;
        }
    }
    
    /**
     * Writes mCount into the edit field and shows mCount times price as the total, formatted by
     * StringUtil.splitNumber; e.g. 3 cards at price 50 give 150.
     */
    private void resetMoney() {
        mEtValue.setText(mCount + "");
        ((TextView) findViewById(R.id.tv_all)).setText("共需：" + StringUtil.splitNumber(mCount * mEntity.price));
    }
    
    /**
     * 刮刮购买
     */
    private void doBuy() {
        // Funds are checked locally before any network call: with price 50, count 3 and balance
        // 120, the total of 150 exceeds 120, so the purchase is refused with a toast.
        if (mCount * mEntity.price > mEntity.xiandan) {
            MiscUtil.toastShortShow(mContext, "你的闲蛋不足");
            return;
        }
        // The loading dialog opened here is dismissed in the handler's onAFinish.
        showLoadingDialog(mContext);
        RBuyGuaRequest request = new RBuyGuaRequest(mEntity.type, mCount);
        HttpUtil.post(request, new YdAsyncHttpResponseHandler(
                mContext, BaseResult.class) {

            @Override
            public void onASuccess(BaseResult bresult) {
                if (bresult == null || bresult.Message == null) {
                    MiscUtil.toastShortShow(mContext, "操作失败");
                } else {
                    // The server message is compared to ok ignoring case; any other text is shown
                    // as the error, and the dialog stays open so the user can retry.
                    if (bresult.Message.toLowerCase().equals("ok")) {
                        MiscUtil.toastShortShow(mContext, "购买成功");
                        // RESULT_OK tells the launching screen the purchase went through;
                        // GuaActivity restarts itself on it to load the new card.
                        setResult(RESULT_OK);
                        finish();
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
}
