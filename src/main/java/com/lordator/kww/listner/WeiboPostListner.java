package com.lordator.kww.listner;

import com.lordator.kww.result.WeiboPostResult;

/**
 * Success callback with the post result, plus a failure callback without data.
 */
public interface WeiboPostListner {
	public void onSuccess(WeiboPostResult wresult);
	public void onFail();
}
