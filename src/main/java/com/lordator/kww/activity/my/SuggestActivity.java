/*
 * Sends the typed feedback to the server and shows a loading dialog while the request runs.
 * Success is decided by the reply's message text, not by the request merely completing.
 */
package com.lordator.kww.activity.my;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.lordator.kww.R;
import com.lordator.kww.activity.YdBaseActivity;
import com.lordator.kww.common.http.YdAsyncHttpResponseHandler;
import com.lordator.kww.common.http.request.RCommitSuggestRequest;
import com.lordator.kww.common.util.HttpUtil;
import com.lordator.kww.common.util.MiscUtil;
import com.lordator.kww.manager.GoToManager;
import com.lordator.kww.result.BaseResult;

/**
 * 意见建议Activity
 *
 */
public class SuggestActivity extends YdBaseActivity {

	private EditText mEtValue;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_suggest);
		
		initUI();
	}
	
	private void initUI() {
		findViewById(R.id.rl_left).setOnClickListener(this);
		findViewById(R.id.tv_go).setOnClickListener(this);
		
		mEtValue = (EditText) findViewById(R.id.et_content);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.rl_left:
				onBackPressed();
				break;
			case R.id.tv_go:	//提交
				postSuggest();
				break;
			default:
				break;
		}
	}
	
	private void postSuggest() {
		// The text is trimmed first, so input made only of spaces counts as empty and sends no
		// request.
		String value = mEtValue.getText().toString().trim();
		if (TextUtils.isEmpty(value)) {
			MiscUtil.toastShortShow(mContext, "请输入你的建议");
		} else {
			showLoadingDialog(mContext);
			
			HttpUtil.post(new RCommitSuggestRequest(value), new YdAsyncHttpResponseHandler(mContext, BaseResult.class) {
				
				@Override
				public void onASuccess(BaseResult bresult) {
					// Success requires the reply Message to equal "ok" in any letter case. A null
					// result, a null message or any other text shows the failure toast.
					if (bresult != null && bresult.Message != null && bresult.Message.toLowerCase().equals("ok")) {
						// The field is cleared only on success, so the text is kept for a retry
						// after a failure.
						mEtValue.setText("");
						GoToManager.toAlert1Btns(SuggestActivity.this, "提示", "你的建议提交成功，谢谢", "我知道了", 0);
					} else {
						MiscUtil.toastShortShow(SuggestActivity.this.mContext, "提交失败");
					}
				}
				
				@Override
				public void onAError() {
					MiscUtil.toastShortShow(SuggestActivity.this.mContext, "提交失败");
				}
				
				@Override
				public void onFinish() {
					dismissProgressDialog();
				}
			});
		}
	}
}
