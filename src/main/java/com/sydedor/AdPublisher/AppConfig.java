/*
 * Mutable holder for SDK settings: context, app id, secret key, client user id and the notifier
 * for ad results. Each value is stored and returned through a plain getter and setter, with no
 * checks.
 */
package com.sydedor.AdPublisher;

import android.content.Context;

public class AppConfig {
	private Context context;
	private String appId;
	private String secretKey;
	private String clientUserId;
	/**
	 * Receives a download URL and amount, or a failure message.
	 */
	private AddNotifier receiveNotifier;
	
	public Context getCtx() {
		return this.context;
	}
	
	public void setCtx(Context context) {
		this.context = context;
	}
	
	public String getAppID() {
		return appId;
	}
	
	public void setAppID(String appID) {
		this.appId = appID;
	}
	
	public String getSecretKey() {
		return secretKey;
	}
	
	public void setSecretKey(String secretKey) {
		this.secretKey = secretKey;
	}
	
	public String getClientUserID() {
		return clientUserId;
	}
	
	public void setClientUserID(String clientUserID) {
		this.clientUserId = clientUserID;
	}
	
	public AddNotifier getReceiveNotifier() {
		return receiveNotifier;
	}
	
	public void setReceiveNotifier(AddNotifier receiveNotifier) {
		this.receiveNotifier = receiveNotifier;
	}
}
