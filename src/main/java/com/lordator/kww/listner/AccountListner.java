/*
 * Callbacks for an account refresh: start, result entity, failure and completion.
 */
package com.lordator.kww.listner;

import com.lordator.kww.entity.AccountEntity;

public interface AccountListner {
	public void onSuccess(AccountEntity entity);
	public void onBegin();
	public void onFinish();
	public void onFail();
}
