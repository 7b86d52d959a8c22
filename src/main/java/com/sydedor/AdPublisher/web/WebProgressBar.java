package com.sydedor.AdPublisher.web;

import android.content.Context;
import android.widget.ProgressBar;

/**
 * 应用墙页面加载进度条
 */
public class WebProgressBar extends ProgressBar
{
	public WebProgressBar(Context context)
	{
		super(context, null, android.R.attr.progressBarStyleHorizontal);
	}
}
