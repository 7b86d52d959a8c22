package com.lordator.kww.activity.svip;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.lordator.kww.R;
import com.lordator.kww.activity.YdBaseActivity;
import com.lordator.kww.common.util.MiscUtil;
import com.lordator.kww.entity.SVIPTypeEntity;

/**
 * 购买SVIP：用支付宝支付订单，支付成功返回 RESULT_OK
 */
public class ChargeActivity extends YdBaseActivity {

	private SVIPTypeEntity mEntity;
	/** 订单号 */
	private String mOrderNum;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_charge);
		mEntity = (SVIPTypeEntity) getIntent().getSerializableExtra("com.lordator.kww.key_data");
		mOrderNum = getIntent().getStringExtra("com.lordator.kww.key_value");

		findViewById(R.id.rl_left).setOnClickListener(this);
		findViewById(R.id.ll_alipay).setOnClickListener(this);
		((TextView) findViewById(R.id.tv_name)).setText(mEntity.svip);
		((TextView) findViewById(R.id.tv_discr)).setText(mEntity.comment);
		((TextView) findViewById(R.id.tv_addon)).setText(mEntity.addon);
		((TextView) findViewById(R.id.tv_yuan)).setText(mEntity.money + "元");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_left:
		case R.id.tv_go:
			onBackPressed();
			break;
		case R.id.ll_alipay:
			pay();
			break;
		}
	}

	/** 支付宝支付，须在子线程调用 */
	private void pay() {
		showLoadingDialog(mContext);
		new Thread() {
			@Override
			public void run() {
				Message msg = new Message();
				msg.obj = new PayTask(ChargeActivity.this).pay(mOrderNum, true);
				mHandler.sendMessage(msg);
			}
		}.start();
	}

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			dismissProgressDialog();
			String result = (String) msg.obj;
			if (result.contains("resultStatus={9000}")) {
				setResult(RESULT_OK);
				setContentView(R.layout.pay_result);
				((TextView) findViewById(R.id.tv_msg)).setText("支付成功，" + mEntity.svip + "已开通");
				findViewById(R.id.tv_go).setOnClickListener(ChargeActivity.this);
			} else if (result.contains("resultStatus={6001}")) {
				MiscUtil.toastShortShow(mContext, "支付已取消");
			} else {
				MiscUtil.toastShortShow(mContext, "支付失败");
			}
		}
	};
}
