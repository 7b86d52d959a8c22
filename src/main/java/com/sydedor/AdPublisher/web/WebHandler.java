package com.sydedor.AdPublisher.web;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * 在主线程处理 JSInterface 发来的消息：1 返回键，2 提示，3 关闭
 */
class WebHandler extends Handler
{
	final AdWebView owner;

	WebHandler(AdWebView owner)
	{
		this.owner = owner;
	}
	@Override
	public void handleMessage(Message msg)
	{
		switch (msg.what)
		{
		case 1:
			owner.listener.onBackRequested();
			break;
		case 2:
			Toast.makeText(owner.getContext(), (String) msg.obj, Toast.LENGTH_SHORT).show();
			break;
		case 3:
			owner.listener.onClose();
			break;
		}
	}
}
