/*
 * Runs as a centered two-button dialog whose texts, result codes and cancelable flag come from
 * Intent extras. Both buttons return RESULT_OK, so the caller tells them apart only by the code
 * stored under key_data. Both codes default to 0, so a caller that passes neither cannot tell
 * which button was tapped. When the dialog is not cancelable, Back and touches outside are
 * ignored.
 */
package com.lordator.kww.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.TextView;

import com.lordator.kww.R;

/** 
 * 两个按钮的提示框
 */
public class Dialog2BtnActivity extends YdBaseActivity {
	private String mTitle;
	private String mMsg;
	private String mLeft;
	private String mRight;
	private int mLeftCode;
	private int mRightCode;
	/**
	 * Defaults to true when the extra is absent.
	 */
	private boolean mCancelable = true;

	private TextView tvTitle;
	private TextView tvMsg;
	private TextView tvLeft;
	private TextView tvRight;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_2_btns);
		getWindow().setGravity(Gravity.CENTER);
		getWindow().setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		mTitle = getIntent().getStringExtra("com.lordator.kww.key_title");
		mMsg = getIntent().getStringExtra("com.lordator.kww.key_msg");
		mLeft = getIntent().getStringExtra("com.lordator.kww.key_left");
		mRight = getIntent().getStringExtra("com.lordator.kww.key_right");
		mLeftCode = getIntent().getIntExtra("com.lordator.kww.key_left_code", 0);
		mRightCode = getIntent().getIntExtra("com.lordator.kww.key_right_code", 0);
		mCancelable = getIntent().getBooleanExtra("com.lordator.kww.key_cancelable", true);
		// Closing by an outside touch or Back sets no result, so the caller gets the default
		// RESULT_CANCELED.
		setFinishOnTouchOutside(mCancelable);
		initUI();
	}
	
	private void initUI() {
		tvTitle = (TextView) findViewById(R.id.tv_title);
		tvMsg = (TextView) findViewById(R.id.tv_msg);
		tvLeft = (TextView) findViewById(R.id.tv_left);
		tvRight = (TextView) findViewById(R.id.tv_right);

		tvTitle.setText(mTitle);
		tvMsg.setText(mMsg);
		tvLeft.setText(mLeft);
		tvRight.setText(mRight);

		tvLeft.setOnClickListener(this);
		tvRight.setOnClickListener(this);
	}

	@Override
	public void onBackPressed() {
		if (mCancelable) {
			super.onBackPressed();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_left:
			Intent intent = new Intent();
			intent.putExtra("com.lordator.kww.key_data", mLeftCode);
			setResult(RESULT_OK, intent);
			finish();
			break;
		// Same result shape as the left button, but carrying the right button's code.
		case R.id.tv_right:
			Intent intent2 = new Intent();
			intent2.putExtra("com.lordator.kww.key_data", mRightCode);
			setResult(RESULT_OK, intent2);
			finish();
			break;
		}
	}

}
