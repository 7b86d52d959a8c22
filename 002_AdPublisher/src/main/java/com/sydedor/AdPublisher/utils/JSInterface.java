package com.sydedor.AdPublisher.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.webkit.JavascriptInterface;

import com.sydedor.AdPublisher.cache.AdCacheManager;

public class JSInterface {
	private Handler handler;
	private Context context;
	
	public JSInterface(Context context) {
		this.context = context.getApplicationContext();
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	@JavascriptInterface
	public int isPackageInstalled(String packageName) {
		if (PackageUtils.hasPackage(this.context.getPackageManager(),
				packageName)) {
			boolean contains = AdCacheManager.getInstance(context)
					.containsPackage(packageName);
			if (contains) {
				return 2;
			} else {
				return 1;
			}
		}
		return 0;
	}

	@JavascriptInterface
	public void openPackage(String packageName) {
		PackageUtils.launchApp(this.context, packageName);
	}

	@JavascriptInterface
	public void signInFromWeb(String currencyName, float receiveAmount,
			float totalAmount, String server_orderid) {
		Intent intent = new Intent();
		intent.setAction("com.sydedor.AdPublish.ActivityAdsApp");
		intent.setPackage(this.context.getPackageName());
		intent.putExtra("currency_name", currencyName);
		intent.putExtra("receive_amount", receiveAmount);
		intent.putExtra("total_amount", totalAmount);
		intent.putExtra("server_orderid", server_orderid);
		this.context.sendBroadcast(intent);
	}

	@JavascriptInterface
	public void onBackKeyPressed() {
		if (this.handler != null)
			this.handler.sendEmptyMessage(1);
	}

	@JavascriptInterface
	public void toastMsg(String message) {
		if (this.handler != null)
			this.handler.sendMessage(this.handler.obtainMessage(2, message));
	}

	@JavascriptInterface
	public void onCloseBanner() {
		if (this.handler != null)
			this.handler.sendEmptyMessage(3);
	}
}
