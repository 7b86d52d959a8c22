/*
 * Wraps one shared static AsyncHttpClient used by every method. post sends a request object's URL
 * and parameters, down fetches a URL through a file handler, cannel cancels the requests tied to a
 * context, and the last method issues a plain GET or POST. In post and the last method, a null
 * handler is replaced by one that ignores both success and failure.
 */
package com.lordator.kww.common.util;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.lordator.kww.common.http.request.AnRequestBase;

import org.apache.http.Header;

public class HttpUtil {

	private static AsyncHttpClient client = new AsyncHttpClient();
	
	public static void post(AnRequestBase request,AsyncHttpResponseHandler mAsyncHttpResponseHandlerCallback) {
				
		// The 30-second timeout is set on the shared client, so once any post has run it also
		// applies to downloads and the other calls.
		client.setTimeout(30000);
		
		if(mAsyncHttpResponseHandlerCallback == null){
			
			mAsyncHttpResponseHandlerCallback = new AsyncHttpResponseHandler(){

				@Override
				public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {

				}

				@Override
				public void onFailure(int arg0, Header[] arg1, byte[] arg2,
						Throwable arg3) {
					
				}
				
			};
		}

		client.post(request.getUrl(), request.getRequestParams(), mAsyncHttpResponseHandlerCallback);
	}
	
	public static void down(String url,FileAsyncHttpResponseHandler mFileAsyncHttpResponseHandlerCallback) {
		
		client.get(url, mFileAsyncHttpResponseHandlerCallback);
	}
	
	public static void cannel(Context context) {
		// Passing true also interrupts requests that are already running for that context, not
		// only queued ones.
		client.cancelRequests(context, true);
	}
	
	
	public static void getSinaApi(String method, String url, RequestParams params,AsyncHttpResponseHandler mAsyncHttpResponseHandlerCallback) {
		if(mAsyncHttpResponseHandlerCallback == null){
			
			mAsyncHttpResponseHandlerCallback = new AsyncHttpResponseHandler() {

				@Override
				public void onFailure(int statusCode, Header[] headers,
						byte[] responseBody, Throwable error) {
				}

				@Override
				public void onSuccess(int statusCode, Header[] headers,
						byte[] responseBody) {
				}
			};
		}
		
		if("GET".equals(method)){
			// GET appends the parameters to the URL by hand. A method other than GET or POST sends
			// nothing, and the handler is never called.
			client.get(url+"?"+params.toString(), mAsyncHttpResponseHandlerCallback);	
		}else if("POST".equals(method)){
			client.post(url,params, mAsyncHttpResponseHandlerCallback);	
		}
	}
}
