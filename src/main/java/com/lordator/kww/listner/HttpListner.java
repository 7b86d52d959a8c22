/*
 * Request lifecycle callbacks: begin, finish, success with a result object, failure with a
 * message.
 */
package com.lordator.kww.listner;

public interface HttpListner {
	public void onBegin();
	public void onFinish();
	
	public void onSuccess(Object results);
	
	public void onFail(String message);
}
