/*
 * Receives a response body as a plain string.
 */
package com.sellevo.dr.http;

public interface StringCallback {
	public void callback(String result);
}
