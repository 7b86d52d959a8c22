package com.lordator.kww.activity.g28;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.TextView;

import com.lordator.kww.R;
import com.lordator.kww.activity.YdBaseActivity;
import com.lordator.kww.common.http.YdAsyncHttpResponseHandler;
import com.lordator.kww.common.http.request.GongziCheckRequest;
import com.lordator.kww.common.http.request.GongziLingquRequest;
import com.lordator.kww.common.util.HttpUtil;
import com.lordator.kww.common.util.MiscUtil;
import com.lordator.kww.common.util.StringUtil;
import com.lordator.kww.entity.GongziCheckEntity;
import com.lordator.kww.result.BaseResult;
import com.lordator.kww.result.GongziCheckResult;

/**
 * 下载工资：昨日工资明细与领取
 */
public class DialogGongziActivity extends YdBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_gongzi);

		getWindow().setGravity(Gravity.CENTER);
		getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

		findViewById(R.id.iv_close).setOnClickListener(this);
		findViewById(R.id.tv_lingqu).setOnClickListener(this);

		getData();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_close:
			onBackPressed();
			break;
		case R.id.tv_lingqu:
			lingqu();
			break;
		}
	}

	private void setNumber(int id, long number) {
		((TextView) findViewById(id)).setText(StringUtil.splitNumber(number));
	}

	private void getData() {
		showLoadingDialog(mContext);
		HttpUtil.post(new GongziCheckRequest(), new YdAsyncHttpResponseHandler(mContext, GongziCheckResult.class) {

			@Override
			public void onASuccess(BaseResult bresult) {
				GongziCheckResult result = (GongziCheckResult) bresult;
				if (result != null && result.Message != null && result.Message.toLowerCase().equals("ok")
						&& result.Records != null && result.Records.size() > 0) {
					GongziCheckEntity entity = result.Records.get(0);
					setNumber(R.id.tv_yingli, entity.yesterdaygain);
					setNumber(R.id.tv_yingli_rate, entity.yesterdayrate);
					setNumber(R.id.tv_yingli_all, entity.result1);
					setNumber(R.id.tv_touzhu, entity.yestertoupay);
					setNumber(R.id.tv_touzhu_rate, entity.yestertoupaychushu);
					setNumber(R.id.tv_touzhu_all, entity.result2);
					setNumber(R.id.tv_friend, entity.friendpay);
					setNumber(R.id.tv_all, entity.all);
				} else {
					MiscUtil.toastShortShow(mContext, "获取工资失败");
				}
			}

			@Override
			public void onAFinish() {
				dismissProgressDialog();
			}
		});
	}

	private void lingqu() {
		showLoadingDialog(mContext);
		HttpUtil.post(new GongziLingquRequest(), new YdAsyncHttpResponseHandler(mContext, BaseResult.class) {

			@Override
			public void onASuccess(BaseResult bresult) {
				if (bresult == null || bresult.Message == null) {
					MiscUtil.toastShortShow(mContext, "领取失败");
				} else if (bresult.Message.toLowerCase().equals("ok")) {
					MiscUtil.toastShortShow(mContext, "领取成功");
					sendBroadcast(new Intent("com.lordator.kww.action_finance_changed"));
					finish();
				} else {
					MiscUtil.toastShortShow(mContext, bresult.Message);
				}
			}

			@Override
			public void onAFinish() {
				dismissProgressDialog();
			}
		});
	}
}
