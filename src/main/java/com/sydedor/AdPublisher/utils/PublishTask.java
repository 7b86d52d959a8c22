package com.sydedor.AdPublisher.utils;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.sydedor.AdPublisher.AdReporter;
import com.sydedor.AdPublisher.AdRequest;

public class PublishTask extends AsyncTask<String, Integer, Integer>
{
	private AdRequest tracker;
	private Context context;
	private String adUrl;
	private String adSource;
	private String adTag;
	private Handler handler;
	private String toastMessage;

	public PublishTask(Context context,String adUrl,String adSource,String adTag){
		this.adUrl = adUrl;
		this.adSource =adSource;
		this.adTag = adTag;
		this.context = context;
	}

	@Override
	protected Integer doInBackground(String... params) {
		
		return requestStatus(params);
	}

	protected Integer requestStatus(String... params) {

		int status = AdReporter.fetchStatus(context, params[0]);
		return status;
	}
	
	public void setHandler(Handler handler)
	{
		this.handler = handler;

	}
	
	@Override
	protected void onPostExecute(Integer result) {
		
		handleResult(result);
	}
	
	protected void handleResult(Integer result) {
		super.onPostExecute(result);
		// 再次处理
		try
		{
			new AdReporter(context).report(context,tracker, adUrl, adTag, result, adSource);
		} catch (Exception e)
		{
			if (!TextUtils.isEmpty(toastMessage))
			{
				Toast.makeText(context, toastMessage, Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// 发起请求
		tracker = new AdRequest(context, adUrl,adSource,adTag);
		if (handler != null)
		{
			tracker.setHandler(handler);
		}

	}
	
	public void setToastMessage(String message)
	{
		this.toastMessage = message;
	}

}
