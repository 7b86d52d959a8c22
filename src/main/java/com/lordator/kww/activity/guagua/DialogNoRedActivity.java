/*
 * Shows a centred, full-width dialog-style screen with two actions: the go button opens
 * EarnV2Activity and closes this screen, and the close icon only closes it. Unlike the dialog that
 * shows an amount, it reads nothing from its intent.
 */
package com.lordator.kww.activity.guagua;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager.LayoutParams;

import com.lordator.kww.R;
import com.lordator.kww.activity.YdBaseActivity;
import com.lordator.kww.activity.earn.EarnV2Activity;

/**
 * 拆红包浮层提示可以做任务拿红包
 * 
 */

public class DialogNoRedActivity extends YdBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_no_red);
        
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        initUI();
    }

    private void initUI() {
        findViewById(R.id.tv_go).setOnClickListener(this);
        findViewById(R.id.iv_close).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Calling finish after startActivity takes this dialog off the back stack, so returning
        // from the earn screen does not show it again.
        switch (v.getId()) {
        case R.id.tv_go:
            Intent intent = new Intent(mContext, EarnV2Activity.class);
            startActivity(intent);
            finish();
            break;
        case R.id.iv_close:
            finish();
            break;
        }
    }
}
