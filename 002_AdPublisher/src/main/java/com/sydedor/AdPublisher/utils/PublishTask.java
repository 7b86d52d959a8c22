package com.sydedor.AdPublisher.utils;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.sydedor.AdPublisher.AdReporter;
import com.sydedor.AdPublisher.AdRequest;

public class PublishTask extends AsyncTask<String, Void, Integer> {
	private String adUrl;
	private String adTag;
	private String adSource;
	private Context context;
	private Handler handler;
	private AdRequest tracker;
	private String toastMessage;

	public PublishTask(Context context, String adUrl,
			String adSource, String adTag) {
		this.adUrl = adUrl;
		this.adSource = adSource;
		this.adTag = adTag;
		this.context = context;
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	public void setToastMessage(String toastMessage) {
		this.toastMessage = toastMessage;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		this.tracker = new AdRequest(this.context, this.adUrl, this.adSource,
				this.adTag);
		if (this.handler != null) {
			this.tracker.setHandler(this.handler);
		}
	}

	protected Integer doInBackground(String[] params) {
		return Integer.valueOf((int) AdReporter.fetchStatus(
				this.context, params[0]));
	}

	@Override
	protected void onPostExecute(Integer status) {
		super.onPostExecute(status);
		try {
			new AdReporter(this.context).report(this.context, this.tracker,
					this.adUrl, this.adTag, status.intValue(), this.adSource);
		} catch (Exception e) {
			if (!(TextUtils.isEmpty(this.toastMessage)))
				Toast.makeText(this.context, this.toastMessage,
						Toast.LENGTH_SHORT).show();
		}
	}
}
