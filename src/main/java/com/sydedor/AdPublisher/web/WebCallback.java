package com.sydedor.AdPublisher.web;

/**
 * AdWebView 向宿主 Activity 回报的事件
 */
public interface WebCallback
{
	void onDownloadProgress(int percent);

	void onLoadingChanged(boolean loading, String message);

	void onClose();

	void onLoadSuccess();

	void onLoadError(int errorCode, String description, String failingUrl);

	void onTaskRequested(String appIdentifier, String encodedTask);

	void onBackRequested();
}
