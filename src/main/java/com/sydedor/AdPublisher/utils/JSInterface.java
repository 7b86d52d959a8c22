package com.sydedor.AdPublisher.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.webkit.JavascriptInterface;

import com.sydedor.AdPublisher.cache.AdCacheManager;

/**
 * 提供与 javascript 通讯的接口方法
 * 
 */
public class JSInterface
{
	private Context context;
	private Handler handler;
	public JSInterface(Context context)
	{
		this.context = context.getApplicationContext();
	}
	@JavascriptInterface
	public void toastMsg(String msg)
	{
		if (handler != null)
		{
			Message m = handler.obtainMessage(2, msg);
			handler.sendMessage(m);
		}
	}
	@JavascriptInterface
	public int isPackageInstalled(String pkgname)
	{
		PackageManager pm = context.getPackageManager();
		if (PackageUtils.hasPackage(pm, pkgname))
		{
			if (AdCacheManager.getInstance(context).containsPackage(pkgname))
			{
				return 2;
			}
			return 1;
		}
		return 0;
	}
    @JavascriptInterface
    public boolean needTaskPermission()
    {
        return PackageUtils.isUsageAccessDenied(context);
    }
    @JavascriptInterface
    public void openTaskPermissionSetting()
    {
        Intent intent = new Intent(android.provider.Settings.ACTION_USAGE_ACCESS_SETTINGS);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
	@JavascriptInterface
	public void openPackage(String pkgname)
	{
        if (PackageUtils.launchApp(context, pkgname))
        {
            ConfigPrefs.getInstance(context).putBoolean("dtn_sdk_key_need_refresh", true);
            ConfigPrefs.getInstance(context).commit();
        }
	}
	@JavascriptInterface
	public void onBackKeyPressed()
	{
		// 按返回键
		if (handler != null)
		{
			handler.sendEmptyMessage(1);
		}
	}
	@JavascriptInterface
	public void onCloseBanner()
	{
		// 关闭
		if (null != handler)
		{
			handler.sendEmptyMessage(3);
		}
	}
	@JavascriptInterface
	public void signInFromWeb(String currencyName,float receiveAmount, float totalAmount,String serverOrderId){
		// runs in web thread!!!
		
		Intent intent = new Intent();  
		intent.setAction("com.sydedor.AdPublish.ActivityAdsApp"); 
		intent.setPackage(context.getPackageName());
		intent.putExtra("currency_name", currencyName);
		intent.putExtra("receive_amount", receiveAmount);
		intent.putExtra("total_amount", totalAmount);
		intent.putExtra("server_orderid", serverOrderId);
		context.sendBroadcast(intent);
	}
	public void setHandler(Handler handler)
	{
		this.handler = handler;
	}

}
