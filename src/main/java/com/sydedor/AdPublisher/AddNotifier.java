/*
 * Callback for an ad result: download URL and amount, or a failure message.
 */
package com.sydedor.AdPublisher;

public interface AddNotifier {

	public abstract void GetAddResponse(String downloadUrl, float amount);

	public abstract void GetAddResponseFailed(String failedMessage);
}
