/*
 * Shows a centred, full-width dialog-style screen with the amount from its launching intent next
 * to the 闲蛋 label, and gives two exits: the go button records a trace event and opens
 * EarnV2Activity, while the close icon only finishes.
 */
package com.lordator.kww.activity.guagua;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.TextView;

import com.lordator.kww.R;
import com.lordator.kww.activity.YdBaseActivity;
import com.lordator.kww.activity.earn.EarnV2Activity;
import com.lordator.kww.manager.TraceManager;

/**
 * 拆红包浮层提示可以做任务拿红包
 * 
 */

public class DialogGetRedActivity extends YdBaseActivity {
    
    /**
     * Amount read from the intent extra in onCreate; when the extra is absent it defaults to 0, so
     * the label then reads 0闲蛋。
     */
    private long mNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_get_red);
        
        getWindow().setGravity(Gravity.CENTER);
        // The window spans the screen width, and its height wraps the content, so the layout shows
        // as a centred band rather than a full screen.
        getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        
        Intent intent = getIntent();
        mNum = intent.getLongExtra("com.lordator.kww.key_data", 0);
        
        initUI();
    }

    private void initUI() {
        findViewById(R.id.tv_go).setOnClickListener(this);
        findViewById(R.id.iv_close).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_xiandan)).setText(mNum + "闲蛋。");
    }

    @Override
    public void onClick(View v) {
        // Both buttons close this screen; only the go path records a trace and launches the earn
        // screen before finishing.
        switch (v.getId()) {
        case R.id.tv_go:
            TraceManager.add("点击(拆红包浮层马上做任务拿红包)");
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
