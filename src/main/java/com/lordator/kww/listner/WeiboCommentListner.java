package com.lordator.kww.listner;

/**
 * Success and failure callbacks, neither carrying data, for posting a comment.
 */
public interface WeiboCommentListner {
	public void onSuccess();
	public void onFail();
}
