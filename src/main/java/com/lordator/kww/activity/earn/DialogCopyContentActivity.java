/*
 * Dialog-styled activity that fetches a list of shareable texts and lets the user cycle through
 * them and copy the shown one to the clipboard. The intent type chooses between the normal and the
 * game link request. On a good reply the first record is shown at once, and the change button
 * steps through the rest. A loading dialog covers the request until its finish callback.
 */
package com.lordator.kww.activity.earn;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.EditText;
import android.widget.TextView;

import com.lordator.kww.R;
import com.lordator.kww.activity.YdBaseActivity;
import com.lordator.kww.common.http.YdAsyncHttpResponseHandler;
import com.lordator.kww.common.http.request.AnRequestBase;
import com.lordator.kww.common.http.request.RGetLinksGameRequest;
import com.lordator.kww.common.http.request.RGetLinksRequest;
import com.lordator.kww.common.util.HttpUtil;
import com.lordator.kww.common.util.MiscUtil;
import com.lordator.kww.common.util.SystemUtil;
import com.lordator.kww.entity.CopyLinkEntity;
import com.lordator.kww.result.BaseResult;
import com.lordator.kww.result.CopyLinkResult;

import java.util.List;

public class DialogCopyContentActivity extends YdBaseActivity {
	private TextView mTvChange;
	private EditText mEtData;
	private List<CopyLinkEntity> mEntities = null;
	/**
	 * Index of the next record to show. It stays -1 until records arrive, so changeData does
	 * nothing before then.
	 */
	private int mIndex = -1;

	public static final int TYPE_NORMAL = 1;
	public static final int TYPE_GAME = 2;

	private int mType = TYPE_NORMAL;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_copy_content);
		// A missing extra gives TYPE_NORMAL, and getLink also sends the normal request for any
		// unknown type.
		this.mType = getIntent().getIntExtra("com.lordator.kww.key_data", TYPE_NORMAL);
		getWindow().setGravity(Gravity.CENTER);
		getWindow().setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		initUI();
		getLink();
	}

	private void initUI() {
		mTvChange = (TextView) findViewById(R.id.tv_change);
		mTvChange.setOnClickListener(this);
		findViewById(R.id.tv_copy).setOnClickListener(this);
		findViewById(R.id.iv_close).setOnClickListener(this);
		mEtData = (EditText) findViewById(R.id.et_data);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_change:
			changeData();
			break;
		case R.id.tv_copy:
			String text = mEtData.getText().toString();
			// Empty text is not copied, so pressing copy before data loads does nothing.
			if (!TextUtils.isEmpty(text)) {
				SystemUtil.copy(text, mContext);
				MiscUtil.toastShortShow(mContext, "已复制到剪贴板");
			}
			break;
		case R.id.iv_close:
			finish();
			break;
		}
	}

	private void getLink() {
		showLoadingDialog(mContext);
		AnRequestBase request = null;
		switch (mType) {
		case TYPE_NORMAL:
			request = new RGetLinksRequest();
			break;
		case TYPE_GAME:
			request = new RGetLinksGameRequest();
			break;
		default:
			request = new RGetLinksRequest();
			break;
		}
		HttpUtil.post(request, new YdAsyncHttpResponseHandler(mContext,
				CopyLinkResult.class) {
			@Override
			public void onASuccess(BaseResult bresult) {
				CopyLinkResult result = (CopyLinkResult) bresult;
				if (result != null) {
					// Success needs a message equal to "ok", ignoring case, and at least one
					// record. Otherwise the server's own message is toasted.
					if (result.Message != null
							&& result.Message.toLowerCase().equals("ok")
							&& result.Records != null
							&& result.Records.size() > 0) {
						mEntities = result.Records;
						mIndex = 0;
						changeData();
						// With one record, cycling would repeat the same text, so the change
						// button is hidden.
						if (mEntities.size() <= 1) {
							mTvChange.setVisibility(View.GONE);
						}
					} else {
						MiscUtil.toastShortShow(mContext, result.Message);
					}
				} else {
					MiscUtil.toastShortShow(mContext, "获取分享信息失败!");
				}
			}

			@Override
			public void onAFinish() {
				// Pairs with the showLoadingDialog call at the start of getLink.
				dismissProgressDialog();
			}
		});

	}

	private void changeData() {
		if (mIndex > -1 && mEntities != null && mEntities.size() > 0) {
			mEtData.setText(mEntities.get(mIndex).comment);
			// Shows the record at mIndex, then advances and wraps around. With three records,
			// successive calls show 0, 1, 2, 0.
			mIndex++;
			if (mIndex > mEntities.size() - 1) {
				mIndex = 0;
			}
		}
	}

}
