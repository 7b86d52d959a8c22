package com.lordator.kww.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordator.kww.R;

/**
 * 首次加载的提示：加载中、加载失败（点击重试）、没有记录，加载成功后隐藏
 */
public class FirstLoadLayout extends LinearLayout implements View.OnClickListener {

	public interface FirstLoadListner {
		void onClickReTry();
	}

	private View mVBg;
	private TextView mTvIng;
	private TextView mTvText;
	private FirstLoadListner mFirstLoadListner;

	public FirstLoadLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.fragment_first_load, this, true);
		mVBg = findViewById(R.id.v_first_load_bg);
		mTvIng = (TextView) findViewById(R.id.tv_first_load_ing);
		mTvText = (TextView) findViewById(R.id.tv_first_load_text);
		setOnClickListener(this);
	}

	public void init(FirstLoadListner listner) {
		mFirstLoadListner = listner;
		onLoading();
	}

	private void onLoading() {
		setVisibility(View.VISIBLE);
		mTvIng.setVisibility(View.VISIBLE);
		mVBg.setVisibility(View.GONE);
		mTvText.setVisibility(View.GONE);
	}

	private void show(String text, int drawableRes) {
		setVisibility(View.VISIBLE);
		mTvIng.setVisibility(View.GONE);
		mVBg.setBackgroundResource(drawableRes);
		mVBg.setVisibility(View.VISIBLE);
		mTvText.setText(text);
		mTvText.setVisibility(View.VISIBLE);
	}

	public void onErr() {
		show("加载失败，点击重试", R.drawable.icon_chucuo404);
	}

	public void onNoRec(String text) {
		onNoRec(text, R.drawable.no_rec);
	}

	public void onNoRec(String text, int drawableRes) {
		show(text, drawableRes);
	}

	public void onOk() {
		setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		// 加载中不重复请求
		if (mTvIng.getVisibility() != View.VISIBLE && mFirstLoadListner != null) {
			onLoading();
			mFirstLoadListner.onClickReTry();
		}
	}
}
