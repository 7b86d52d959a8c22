package com.lordator.kww.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.EditText;
import android.widget.TextView;

import com.lordator.kww.R;

/**
 * 输入框：标题、默认值、是否只输数字；确定后返回key_data
 */
public class DialogInputActivity extends YdBaseActivity {
	private EditText mEtData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_input);
		getWindow().setGravity(Gravity.CENTER);
		getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("com.lordator.kww.key_title"));
		mEtData = (EditText) findViewById(R.id.et_data);
		if (getIntent().getBooleanExtra("com.lordator.kww.key_numberic", false)) {
			mEtData.setInputType(InputType.TYPE_CLASS_NUMBER);
		}
		mEtData.setText(getIntent().getStringExtra("com.lordator.kww.key_data"));
		mEtData.setSelection(mEtData.getText().length());
		findViewById(R.id.tv_left).setOnClickListener(this);
		findViewById(R.id.tv_right).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_left:
			finish();
			break;
		case R.id.tv_right:
			Intent intent = new Intent();
			intent.putExtra("com.lordator.kww.key_data", mEtData.getText().toString().trim());
			setResult(RESULT_OK, intent);
			finish();
			break;
		}
	}
}
