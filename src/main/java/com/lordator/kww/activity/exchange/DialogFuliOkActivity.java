/*
 * Shows a centered full-width confirmation dialog with two contact links and a close button. Each
 * contact link fires an ACTION_VIEW intent for an mqqwpa chat URI with a different uin. Such an
 * intent only opens something if an installed app handles that scheme. The close button simply
 * finishes the activity.
 */
package com.lordator.kww.activity.exchange;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.lordator.kww.R;
import com.lordator.kww.activity.YdBaseActivity;

public class DialogFuliOkActivity extends YdBaseActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_fuli_ok);
        getWindow().setGravity(Gravity.CENTER);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        getWindow().setLayout(-1, -2);
        initUI();
    }

    private void initUI()
    {
        findViewById(R.id.tv_kfqq1).setOnClickListener(this);
        findViewById(R.id.tv_kfqq2).setOnClickListener(this);
        findViewById(R.id.tv_go1).setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
        case R.id.tv_kfqq1:
            String qqChatUrl = "mqqwpa://im/chat?chat_type=wpa&uin=10000001";
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse(qqChatUrl)));
            break;
        case R.id.tv_kfqq2:
            // Reuses the variable declared in the previous case, since all cases of a switch share
            // one scope.
            qqChatUrl = "mqqwpa://im/chat?chat_type=wpa&uin=10000002";
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse(qqChatUrl)));
            break;
        case R.id.tv_go1:
            finish();
            break;
        default:
            break;
        }
    }
}
