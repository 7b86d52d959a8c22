/*
 * Dialog-styled screen that shows two amounts from a SignDoEntity passed in the intent. Close and
 * back only finish it; continue opens EarnV2Activity and then finishes.
 */
package com.lordator.kww.activity.earn;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.TextView;

import com.lordator.kww.R;
import com.lordator.kww.activity.YdBaseActivity;
import com.lordator.kww.entity.SignDoEntity;

public class DialogSignOkActivity extends YdBaseActivity {
	private SignDoEntity mSignDoEntity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_sign_ok);
		getWindow().setGravity(Gravity.CENTER);
		getWindow().setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		mSignDoEntity = (SignDoEntity) getIntent().getSerializableExtra(
				"com.lordator.kww.key_data");
		initUI();
	}

	private void initUI() {
		findViewById(R.id.tv_back).setOnClickListener(this);
		findViewById(R.id.tv_continue).setOnClickListener(this);
		findViewById(R.id.iv_close).setOnClickListener(this);
		// Without the extra, both amount labels keep their layout text.
		if (mSignDoEntity != null) {
			((TextView) findViewById(R.id.tv_xiandan)).setText(mSignDoEntity.xiandanguding +"闲蛋");
			((TextView) findViewById(R.id.tv_xiandan2)).setText(mSignDoEntity.xiandanfudong
					+ "闲蛋");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_close:
		case R.id.tv_back:
			finish();
			break;
		case R.id.tv_continue:
			startActivity(new Intent(mContext,EarnV2Activity.class));
			// Finishing after startActivity takes this dialog off the back stack, so going back
			// from EarnV2Activity does not return here.
			finish();
			break;
		default:
			break;
		}
	}
}
