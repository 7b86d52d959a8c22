/*
 * Shows a card number and password, passed in through the launching Intent, in a centered
 * full-width dialog window, and lets the user copy either value to the clipboard or close the
 * window. onCreate reads the entity before initUI, so the two fields are filled once at startup.
 * The copy handlers read the EditText contents at click time, so whatever the field holds then is
 * what gets copied.
 */
package com.lordator.kww.activity.exchange;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import com.lordator.kww.R;
import com.lordator.kww.activity.YdBaseActivity;
import com.lordator.kww.common.util.MiscUtil;
import com.lordator.kww.common.util.SystemUtil;
import com.lordator.kww.entity.CashListPresentEntity;

public class DialogCardGetActivity extends YdBaseActivity
{
    private EditText mEtPwd;
    private EditText mEtNum;
    private CashListPresentEntity mEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_card_get);
        getWindow().setGravity(Gravity.CENTER);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, so the dialog spans the screen
        // horizontally and sizes to its content vertically.
        getWindow().setLayout(-1, -2);
        mEntity = (CashListPresentEntity) getIntent().getSerializableExtra("com.lordator.kww.key_data");
        initUI();
    }

    private void initUI()
    {
        mEtPwd = (EditText) findViewById(R.id.et_pwd);
        mEtNum = (EditText) findViewById(R.id.et_num);

        // When the extra is absent, both fields keep whatever the layout gives them, and copying
        // then copies that.
        if (mEntity != null)
        {
            mEtPwd.setText(mEntity.cardpassword);
            mEtNum.setText(mEntity.cardid);
        }

        // The activity itself is the listener for all three views; onClick tells them apart by
        // view id.
        findViewById(R.id.tv_right).setOnClickListener(this);
        findViewById(R.id.tv_pwd_copy).setOnClickListener(this);
        findViewById(R.id.tv_num_copy).setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
        case R.id.tv_right:
            finish();
            break;
        case R.id.tv_num_copy:
            String num = mEtNum.getText().toString();
            SystemUtil.copy(num, mContext);
            MiscUtil.toastShortShow(mContext, "已复制到剪贴板");
            break;
        case R.id.tv_pwd_copy:
            String pwd = mEtPwd.getText().toString();
            SystemUtil.copy(pwd, mContext);
            MiscUtil.toastShortShow(mContext, "已复制到剪贴板");
            break;

        default:
            break;
        }
    }
}
