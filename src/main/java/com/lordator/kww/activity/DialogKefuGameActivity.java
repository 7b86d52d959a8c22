package com.lordator.kww.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager.LayoutParams;

import com.lordator.kww.R;

/**
 * 游戏大厅的在线客服：客服QQ、竞猜QQ群
 */
public class DialogKefuGameActivity extends YdBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_kefu_game);
		getWindow().setGravity(Gravity.CENTER);
		getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		findViewById(R.id.tv_kfqq).setOnClickListener(this);
		findViewById(R.id.tv_g28).setOnClickListener(this);
		findViewById(R.id.iv_close).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_kfqq:
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=123456789")));
			break;
		case R.id.tv_g28:
			DialogKefuActivity.joinQQGroup(this, "YOUR_G28_QQ_GROUP_KEY");
			break;
		case R.id.iv_close:
			finish();
			break;
		}
	}
}
