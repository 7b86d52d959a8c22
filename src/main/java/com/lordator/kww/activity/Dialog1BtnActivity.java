/*
 * Runs as a centered one-button dialog that reads its title, message, red note, button text,
 * result code and cancelable flag from Intent extras. Tapping the button returns RESULT_OK with
 * the code under key_data and closes the dialog. A message ending in an image extension is read as
 * width, height and image address, and the dialog shows that image scaled to the screen width
 * minus 60dp instead of text. When the dialog is not cancelable, both Back and touches outside are
 * ignored.
 */
package com.lordator.kww.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordator.kww.R;
import com.lordator.kww.common.util.SystemUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class Dialog1BtnActivity extends YdBaseActivity {
	private String mTitle;
	private String mMsg;
	private String mLeft;
	private String mRedMsg;
	private int mLeftCode;
	/**
	 * Defaults to true when the extra is absent.
	 */
	private boolean mCancelable = true;

	private TextView tvTitle;
	private TextView tvMsg;
	private TextView tvRedMsg;
	private TextView tvLeft;
	private ImageView mIvImg;

	private DisplayImageOptions mDisplayImageOptions;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_1_btns);
		getWindow().setGravity(Gravity.CENTER);
		getWindow().setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		mTitle = getIntent().getStringExtra("com.lordator.kww.key_title");
		mMsg = getIntent().getStringExtra("com.lordator.kww.key_msg");
		mRedMsg = getIntent().getStringExtra("com.lordator.kww.key_red_msg");
		mLeft = getIntent().getStringExtra("com.lordator.kww.key_left");
		// Defaults to 0 when the caller passes no code.
		mLeftCode = getIntent().getIntExtra("com.lordator.kww.key_left_code", 0);
		mCancelable = getIntent().getBooleanExtra("com.lordator.kww.key_cancelable", true);
		setFinishOnTouchOutside(mCancelable);

		mDisplayImageOptions = new DisplayImageOptions.Builder()
				.cacheInMemory(true).cacheOnDisk(true).build();
		initUI();
	}

	private void initUI() {
		tvTitle = (TextView) findViewById(R.id.tv_title);
		tvMsg = (TextView) findViewById(R.id.tv_msg);
		tvRedMsg = (TextView) findViewById(R.id.tv_red_msg);
		tvLeft = (TextView) findViewById(R.id.tv_left);
		mIvImg = (ImageView) findViewById(R.id.iv_img);

		tvTitle.setText(mTitle);
		tvMsg.setText(mMsg);
		// A null or empty red note hides its view entirely.
		if (TextUtils.isEmpty(mRedMsg)) {
			tvRedMsg.setVisibility(View.GONE);
		}else{
			tvRedMsg.setVisibility(View.VISIBLE);
			tvRedMsg.setText(mRedMsg);
		}
		tvLeft.setText(mLeft);

		tvLeft.setOnClickListener(this);

		// 消息为"宽,高,图片地址"格式时显示图片
		if (mMsg != null
				&& (mMsg.endsWith(".jpg") || mMsg.endsWith(".gif")
						|| mMsg.endsWith(".png") || mMsg.endsWith(".jpeg"))) {
			// The extension check is case-sensitive, and image mode hides both text views.
			tvRedMsg.setVisibility(View.GONE);
			tvMsg.setVisibility(View.GONE);
			mIvImg.setVisibility(View.VISIBLE);

			// For "600,400,img/a.jpg" the parts are 600, 400 and "img/a.jpg"; only the text up to
			// the next comma becomes the address, and non-numeric sizes make parseInt throw.
			String[] ms = mMsg.split(",");
			int width = Integer.parseInt(ms[0]);
			int height = Integer.parseInt(ms[1]);
			String imgUrl = ms[2];

			int screenWidth = SystemUtil.getScreenWidthDp(this) - 60;
			// Multiplying before dividing keeps integer precision: with a 360dp screen the width
			// is 300, so a 600 x 400 image gets a height of 300 * 400 / 600 = 200dp; a width of 0
			// throws.
			int imgHeight = (screenWidth * height / width);
			SystemUtil.setViewSizeDp(this, mIvImg, screenWidth, imgHeight);

			ImageLoader.getInstance().displayImage(imgUrl, mIvImg,
					mDisplayImageOptions);
		} else {
			mIvImg.setVisibility(View.GONE);
		}

	}

	@Override
	public void onBackPressed() {
		// Back is ignored when the dialog is not cancelable.
		if (mCancelable) {
			super.onBackPressed();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.tv_left:
			Intent intent = new Intent();
			// The caller reads the chosen code from key_data in onActivityResult.
			intent.putExtra("com.lordator.kww.key_data", mLeftCode);
			setResult(RESULT_OK, intent);
			finish();
			break;
		}
	}
}
