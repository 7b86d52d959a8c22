/*
 * A chat input bar that switches among a text box, a grid of extra actions and an emotion picker,
 * and reports sends through a ChatInputListener. The constructor only inflates the layout; init
 * must run before any click, mode switch or clearText, because it looks up the child views and
 * wires the listeners. Each mode switch first goes through toModeText, which hides the grid,
 * emotion panel, to-text button and text box, then shows the one panel wanted. Chosen emotions go
 * into the text box as image spans laid over their names.
 */
package com.lordator.kww.common.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.lordator.kww.R;
import com.lordator.kww.adapter.EmotionViewPager;
import com.lordator.kww.adapter.InputMoreAdapter;
import com.lordator.kww.common.util.MiscUtil;
import com.lordator.kww.entity.EmotionEntity;
import com.lordator.kww.entity.InputMoreEntity;
import com.lordator.kww.listner.ChatInputListener;
import com.lordator.kww.listner.ChooseEmotionListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 类描述：聊天输入的额外view 比如 表情 以及更多其他情景
 */
public class ChatInputView extends LinearLayout implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	/**
	 * inflate with attachToRoot true returns the root, so mView is this view itself, and lookups
	 * through mView or through this reach the same children.
	 */
	private View mView;
	/** 切换到文本模式的按钮 */
	private ImageButton mIbToText;

	/** 更多按钮 */
	private ImageButton mIbToMore;

	/** 输入框 */
	private EditText mEtText;

	/** 其他功能（例如发送照片等）位置 */
	private GridView mGvMore;

	/** 表情 */
	private LinearLayout mLlEmotion;
	/**
	 * Holds the emotion pager's indicator dots, one child per page, with only the current page's
	 * dot enabled.
	 */
	private LinearLayout mLlFocus1;
	/**
	 * Tab for emotion type 0; showEmotionType swaps its background between the selected and
	 * unselected drawables.
	 */
	private LinearLayout mLlEmotionType1;

	/** 发送信息 */
	private ImageButton mIbSend;

	/** 是否为text 模式 */
	private boolean mTextMode;

	/** Context */
	private Context mContext;
	/** 输入回调 */
	private ChatInputListener mChatInputListener;
	/**
	 * Labels for entries of the more grid; onItemClick compares an entry's text with txtEmotion to
	 * recognise the emotion entry.
	 */
	private final String txtImage = "图片";
	private final String txtSiPic = "私照";
	private final String txtSecret = "密照";
	private final String txtPresent = "送礼";
	private final String txtVideo = "视频聊天";
	private final String txtMovie = "视频";
	private final String txtMeet = "见面";
	private final String txtEmotion = "表情";
	private final String txtShort = "常用语";
	private final String txtVote = "举报";

	private InputMoreAdapter mInputMoreAdapter;

	public ChatInputView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mView = LayoutInflater.from(context).inflate(
				R.layout.fragment_groupchat_input, this, true);
		mContext = context;
	}

	public ChatInputView(Context context) {
		this(context, null);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	public void init(Activity activity, ChatInputListener chatInputListener) {
		this.mChatInputListener = chatInputListener;

		mIbToText = (ImageButton) mView.findViewById(R.id.ib_input_to_text);
		mIbToText.setOnClickListener(this);
		mIbToMore = (ImageButton) mView.findViewById(R.id.ib_input_to_more);
		mIbToMore.setOnClickListener(this);

		mIbSend = (ImageButton) mView.findViewById(R.id.ib_input_send);
		mIbSend.setOnClickListener(this);

		mEtText = (EditText) mView.findViewById(R.id.et_input_text);
		mEtText.setOnClickListener(this);
		mGvMore = (GridView) mView.findViewById(R.id.gv_input_more);

		mLlEmotion = (LinearLayout) mView.findViewById(R.id.ll_input_emotion);
		mLlFocus1 = (LinearLayout) mView
				.findViewById(R.id.ll_input_emotion_pagefocus);
		mLlEmotionType1 = (LinearLayout) findViewById(R.id.ll_input_emotion_type1);
		mLlEmotionType1.setOnClickListener(this);
		// performClick runs onClick now and so calls showEmotionType(0); it must follow the
		// assignments of mLlEmotion, mLlFocus1 and mLlEmotionType1, which that call uses.
		mLlEmotionType1.performClick();// 默认为表情

		// initLayout and toModeText leave only the text box visible; initEmotion then needs
		// mLlFocus1 already set for its first indicator update.
		initLayout();// 初始化布局
		toModeText();// 文本模式
		initMoreBtns();// 初始化MORE按钮，例如相册等
		initEmotion();// 初始化表情
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ib_input_to_text:
			toModeText();
			break;
		case R.id.ib_input_to_more:
			toModeMore();
			break;
		case R.id.et_input_text:
			toModeText();
			// toModeText hides the keyboard, so it must come before showing the keyboard again for
			// typing.
			MiscUtil.showInputMethodView(mContext, mEtText);

			break;
		case R.id.ib_input_send:
			toModeText();
			// Trimming happens before the empty check, so whitespace-only input gets the toast;
			// the box is not cleared after a send here, which is what clearText is for.
			String text = mEtText.getText().toString().trim();
			if (!TextUtils.isEmpty(text))
				mChatInputListener.onClickSendText(text);
			else
				MiscUtil.toastShortShow(mContext, "消息不能为空！");

			break;

		case R.id.ll_input_emotion_type1:
			showEmotionType(0);
			break;

		default:
			break;
		}
	}

	/**
	 * 切换到文本模式（显示文字输入框）
	 */
	public void toModeText() {

		// Starting from the all-hidden state is what closes the emotion or more panel when
		// returning to text.
		initLayout();
		mEtText.setVisibility(View.VISIBLE);
		mTextMode = true;
		// 隐藏输入法
		MiscUtil.hideInputMethdView(mContext, mEtText);

	}

	/**
	 * 切换到表情模式
	 */
	private void toModeEmotion() {
		// toModeText resets the layout and sets mTextMode to true, so the flag must be set to
		// false after that call.
		toModeText();
		// 显示表情界面
		mLlEmotion.setVisibility(View.VISIBLE);
		mTextMode = false;

		MiscUtil.hideInputMethdView(mContext, mEtText);
	}

	/**
	 * 切换到更多模式
	 */
	private void toModeMore() {
		// Same reset-then-show order as toModeEmotion, showing the action grid instead.
		toModeText();
		// 显示其他
		mGvMore.setVisibility(View.VISIBLE);
		mTextMode = false;
		MiscUtil.hideInputMethdView(mContext, mEtText);
	}

	/**
	 * 初始化布局
	 */
	private void initLayout() {
		mGvMore.setVisibility(View.GONE);
		mLlEmotion.setVisibility(View.GONE);
		mIbToText.setVisibility(View.GONE);
		mEtText.setVisibility(View.GONE);
	}

	/**
	 * 初始化表情
	 */
	private void initEmotion() {
		final ViewPager mViewPager = (ViewPager) mView
				.findViewById(R.id.vp_emotion);
		mViewPager.setAdapter(new EmotionViewPager(mContext,
				mOnChooseEmotionListener));
		// Marks the first indicator dot before any page-change event arrives.
		onEmotionPageChanged(0);
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageSelected(int arg0) {
				onEmotionPageChanged(arg0);
			}
		});

	}

	/**
	 * 显示哪种情景的表情
	 * 
	 * @param type
	 *            0:表情类型
	 */
	private void showEmotionType(int type) {
		// Child 0 is hidden and then child type is shown, so for type 0 the first child ends up
		// visible; the tab is set to its unselected look before the switch picks the selected one.
		mLlEmotion.getChildAt(0).setVisibility(View.GONE);
		mLlEmotion.getChildAt(type).setVisibility(View.VISIBLE);

		mLlFocus1.setVisibility(View.GONE);
		mLlEmotionType1.setBackgroundResource(R.drawable.msg_btn_emotiontype1);

		switch (type) {
		case 0:
			mLlFocus1.setVisibility(View.VISIBLE);
			mLlEmotionType1.setBackgroundResource(R.drawable.msg_btn_emotiontype);
			break;
		}
	}

	/**
	 * 表情滑动指示
	 * 
	 * @param position
	 *            当前位置
	 */
	private void onEmotionPageChanged(int position) {
		// Assumes one indicator child per pager page; a position past the last child leaves every
		// dot disabled.
		for (int i = 0; i < mLlFocus1.getChildCount(); i++) {
			if (i == position) {
				mLlFocus1.getChildAt(i).setEnabled(true);
			} else {
				mLlFocus1.getChildAt(i).setEnabled(false);
			}
		}
	}

	/** 选择表情 */
	private ChooseEmotionListener mOnChooseEmotionListener = new ChooseEmotionListener() {

		@Override
		public void onChooseEmotion(EmotionEntity emotionEntity) {
			int drawableId = emotionEntity.getDrawableId();
			String emotionName = emotionEntity.getEmotionName();

			switch (drawableId) {
			case R.drawable.emotion_empty:// 什么都不需要做
				break;
			case R.drawable.msg_btn_deleatemotion:// 删除
				// A single ACTION_DOWN DEL event makes the box delete backward from the cursor, as
				// the keyboard's delete key would.
				mEtText.dispatchKeyEvent(keyEventDown);
				break;

			default:
				Drawable drawable = getResources().getDrawable(
						emotionEntity.getDrawableId());
				// ImageSpan draws using the drawable's bounds, so each image is sized here to the
				// size25 dimension in pixels.
				int size = getResources().getDimensionPixelSize(R.dimen.size25);
				drawable.setBounds(0, 0, size, size);// 这里设置图片的大小
				ImageSpan imageSpan = new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BOTTOM);
				// The span covers the whole name, so the editable keeps the emotion's text name
				// while showing the picture, and that name is what getText hands to the send path.
				SpannableString spannableString = new SpannableString(emotionName);
				// 用ImageSpan指定替换文本
				spannableString.setSpan(imageSpan, 0, emotionName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				// 当前光标位置
				int indexStart = mEtText.getSelectionStart();
				// Deleting from start to end first makes the insert replace any selection; with no
				// selection the two are equal and nothing is removed.
				int indexEnd = mEtText.getSelectionEnd();
				// 去除选中文字
				mEtText.getText().delete(indexStart, indexEnd);
				// 添加表情（注意这里一定要用mEtText.getText().insert(index,
				// spannableString),即便是在文字的末尾也不能用append否则会使表情显示在文字前端）
				mEtText.getText().insert(indexStart, spannableString);
				break;
			}

		}
	};

	/**
	 * Declared after the listener field but read only when an emotion is chosen after
	 * construction, so the field order does not matter; the same event object is reused for every
	 * delete.
	 */
	final KeyEvent keyEventDown = new KeyEvent(KeyEvent.ACTION_DOWN,
			KeyEvent.KEYCODE_DEL);

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Only the emotion label leads to a mode change; other labels do nothing here.
		InputMoreEntity entity = mInputMoreAdapter
				.getItem(position);
		String txt = entity.getText();

		if (txt.equals(txtEmotion)) {
			toModeEmotion();
		}

	}

	/**
	 * 初始化更多按钮中的数据
	 */
	private void initMoreBtns() {
		// The grid gets a single entry, the emotion toolbar button.
		List<InputMoreEntity> datas = new ArrayList<InputMoreEntity>();

		InputMoreEntity emotion = new InputMoreEntity(txtEmotion,
				R.drawable.msg_toolbar_face);
		datas.add(emotion);

		mInputMoreAdapter = new InputMoreAdapter(mContext);
		mGvMore.setAdapter(mInputMoreAdapter);
		mGvMore.setOnItemClickListener(this);
		mInputMoreAdapter.setData(datas);

	}

	/**
	 * True after toModeText, false while the more grid or the emotion panel is open.
	 */
	public boolean isTextMode() {
		return mTextMode;
	}

	/**
	 * 清空mEtText
	 */
	public void clearText() {
		mEtText.setText("");
	}
}
