/*
 * Lets callers show and dismiss a loading indicator on demand.
 */
package com.lordator.kww.listner;

public interface LoadingListner {
	public void show();
	public void dismiss();
}
