/*
 * Refreshes the current account by posting an AccountRequest and reporting through AccountListner;
 * the first record of an "ok" reply is taken as the account.
 */
package com.lordator.kww.manager;

import android.content.Context;

import com.lordator.kww.YdApplication;
import com.lordator.kww.common.Constant;
import com.lordator.kww.common.http.YdAsyncHttpResponseHandler;
import com.lordator.kww.common.http.request.AccountRequest;
import com.lordator.kww.common.util.HttpUtil;
import com.lordator.kww.entity.AccountEntity;
import com.lordator.kww.listner.AccountListner;
import com.lordator.kww.result.AccountResult;
import com.lordator.kww.result.BaseResult;

public class AccountManager implements Constant {
	
	/**
	 * 刷新下数据的方法
	 * @param listner
	 * @param context
	 */
	public static void refreshData(final AccountListner listner, Context context) {
		// When logged out only onFinish fires, with no onBegin, so callers cannot count on paired
		// begin and finish calls.
		if (YdApplication.getInstance().isLoginState() == false) {
			listner.onFinish();
			return;
		}
		listner.onBegin();
		HttpUtil.post(new AccountRequest(), new YdAsyncHttpResponseHandler(context, AccountResult.class) {
			@Override
			public void onASuccess(BaseResult bresult) {
				AccountResult result = (AccountResult) bresult;
				// Success needs the message "ok" in any letter case and at least one record;
				// anything else, including a null result, counts as failure.
				if (result == null || result.Message == null || !result.Message.toLowerCase().equals("ok") || result.Records == null || result.Records.size() <= 0) {
					listner.onFail();
				} else {
					AccountEntity entity = result.Records.get(0);
					listner.onSuccess(entity);
				}
			}
			@Override
			public void onAError() {
				listner.onFail();
			}
			@Override
			public void onAFinish() {
				listner.onFinish();
			}
		});
	}
}
