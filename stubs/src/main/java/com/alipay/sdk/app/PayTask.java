/*
 * Stand-in for the Alipay payment SDK's PayTask (com.alipay.sdk.app), which is not rebuilt: no payment is made.
 * pay() answers every order unpaid (resultStatus 6001, cancelled); only a test's own call to paid(order) lets it
 * answer that order paid (resultStatus 9000).
 */
package com.alipay.sdk.app;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import android.app.Activity;

public class PayTask {

	private static final Set<String> PAID = Collections.synchronizedSet(new HashSet<String>());

	public PayTask(Activity activity) {
	}

	public String pay(String orderInfo, boolean isShowPayLoading) {
		return "resultStatus={" + (PAID.contains(orderInfo) ? "9000" : "6001") + "};memo={};result={}";
	}

	/** For tests only: the order counts as paid from now on. */
	public static void paid(String orderInfo) {
		PAID.add(orderInfo);
	}
}
