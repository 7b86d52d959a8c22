package com.lordator.kww.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager.LayoutParams;

import com.lordator.kww.R;
import com.lordator.kww.common.util.MiscUtil;
import com.lordator.kww.manager.CommManager;

/**
 * 联系客服：客服QQ、QQ群
 */
public class DialogKefuActivity extends YdBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_kefu);
		getWindow().setGravity(Gravity.CENTER);
		getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		findViewById(R.id.tv_kfqq).setOnClickListener(this);
		findViewById(R.id.tv_kww).setOnClickListener(this);
		findViewById(R.id.tv_g28).setOnClickListener(this);
		findViewById(R.id.iv_close).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_kfqq:
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=123456789")));
			break;
		case R.id.tv_kww:
			joinQQGroup(this, "YOUR_QQ_GROUP_KEY");
			break;
		case R.id.tv_g28:
			joinQQGroup(this, "YOUR_G28_QQ_GROUP_KEY");
			break;
		case R.id.iv_close:
			finish();
			break;
		}
	}

	static void joinQQGroup(YdBaseActivity activity, String key) {
		if (!CommManager.joinQQGroup(activity, key)) {
			MiscUtil.toastShortShow(activity, "未安装手机QQ或安装的版本不支持");
		}
	}
}
