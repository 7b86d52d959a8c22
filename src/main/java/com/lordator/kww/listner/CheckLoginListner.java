/*
 * Single callback fired when an action requires the user to log in.
 */
package com.lordator.kww.listner;

public interface CheckLoginListner {
	public void onNeedLogin();
}
