package com.lordator.kww.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.sqlite.SQLiteDatabase;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordator.kww.R;
import com.lordator.kww.YdApplication;
import com.lordator.kww.activity.g28.G28BetActivity;
import com.lordator.kww.common.Constant;
import com.lordator.kww.common.util.LogUtils;
import com.lordator.kww.listner.LoadingListner;

public class YdBaseActivity extends FragmentActivity implements Constant,
		View.OnClickListener {

	protected Context mContext;
	protected YdApplication mYdApplication;
	protected SQLiteDatabase mDb;

	protected int mCurrentPageIndex = 0;
	protected int FLAG = 0;
	protected int PAGE_SIZE = 10;
	protected boolean mLoadOver = true;
	protected boolean mDataOver = false;

	/** 每个号码的初始投注 */
	protected static final long[] G28INITNUM = G28BetActivity.G28BET_INIT;

	private Dialog mLoadingDialog;

	protected LoadingListner mLoadingListner = new LoadingListner() {

		@Override
		public void show() {
			showLoadingDialog(mContext);
		}

		@Override
		public void dismiss() {
			dismissProgressDialog();
		}
	};

	/** 退出应用、帐号失效时关闭界面 */
	private BroadcastReceiver mBaseReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			if ("com.lordator.kww.action_close_app".equals(intent.getAction()) || !isTaskRoot()) {
				finish();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		mYdApplication = YdApplication.getInstance();
		mDb = mYdApplication.getSQLiteDatabase();
		IntentFilter filter = new IntentFilter("com.lordator.kww.action_close_app");
		filter.addAction("com.lordator.kww.action_lose_account");
		registerReceiver(mBaseReceiver, filter);
	}

	@Override
	protected void onDestroy() {
		dismissProgressDialog();
		unregisterReceiver(mBaseReceiver);
		super.onDestroy();
	}

	public void showLoadingDialog(Context context) {
		showLoadingDialog(context, null);
	}

	public void showLoadingDialog(Context context, String msg) {
		if (mLoadingDialog == null) {
			View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
			ImageView img = (ImageView) view.findViewById(R.id.img);
			img.startAnimation(AnimationUtils.loadAnimation(context, R.anim.loading_animation));
			mLoadingDialog = new Dialog(context, R.style.loading_dialog);
			mLoadingDialog.setCancelable(true);
			mLoadingDialog.setContentView((LinearLayout) view.findViewById(R.id.dialog_view));
		}
		TextView tv = (TextView) mLoadingDialog.findViewById(R.id.tipTextView);
		tv.setText(TextUtils.isEmpty(msg) ? getString(R.string.loading) : msg);
		if (!isFinishing() && !mLoadingDialog.isShowing()) {
			mLoadingDialog.show();
		}
	}

	public void dismissProgressDialog() {
		if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
			mLoadingDialog.dismiss();
		}
	}

	/** 取mac地址并保存 */
	public void getMacAddress() {
		try {
			WifiManager wifi = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			String mac = wifi.getConnectionInfo().getMacAddress();
			if (!TextUtils.isEmpty(mac)) {
				mYdApplication.setAccountData("account_mac", mac);
			}
		} catch (Exception e) {
			LogUtils.e("getMacAddress", "" + e.getMessage());
		}
	}

	@Override
	public void onClick(View v) {
	}
}
