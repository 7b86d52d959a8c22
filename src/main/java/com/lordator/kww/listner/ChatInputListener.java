/*
 * Lets a chat input supply its parent view and report text to send.
 */
package com.lordator.kww.listner;

import android.view.View;

public interface ChatInputListener {
	public View getParentView();
	public void onClickSendText(String text);
}
