/*
 * Starts the app's dialog and screen activities from a caller Activity, packing each one's inputs
 * as Intent extras under fixed key strings. Dialogs whose outcome matters are launched with
 * startActivityForResult and a request code, so their result returns to the calling Activity's
 * onActivityResult; login, message list and help screens use plain startActivity. The key strings
 * and codes here must match what the target activities read.
 */
package com.lordator.kww.manager;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.lordator.kww.activity.Dialog1BtnActivity;
import com.lordator.kww.activity.Dialog2BtnActivity;
import com.lordator.kww.activity.DialogDownloadActivity;
import com.lordator.kww.activity.DialogInputActivity;
import com.lordator.kww.activity.DialogLoginActivity;
import com.lordator.kww.activity.HelpActivity;
import com.lordator.kww.activity.g28.DialogG28MyModelsActivity;
import com.lordator.kww.activity.g28.DialogG28RateAndNumActivity;
import com.lordator.kww.activity.my.MessageListActivity;
import com.lordator.kww.common.Constant;

public class GoToManager implements Constant{
	/**
	 * Opens des as a VIEW intent; if no installed app handles the parsed URI, startActivity throws
	 * ActivityNotFoundException, which is not caught here.
	 */
	public static void toBrowser(Activity activity, String des) {
		Intent itWebSite = new Intent("android.intent.action.VIEW");
		itWebSite.setData(Uri.parse(des));
		activity.startActivity(itWebSite);
	}
	/**
	 * Shorthand that defaults cancelable to true.
	 */
	public static void toAlert1Btns(Activity activity, String desTitle, String des, String desBut, int cBut) {
		toAlert1Btns(activity, desTitle, des, desBut, cBut, true);
	}

	/**
	 * Defaults the red message to an empty string.
	 */
	public static void toAlert1Btns(Activity activity, String desTitle, String des, String desBut, int cBut,boolean cancelable) {
		toAlert1Btns(activity, desTitle, des, "", desBut, cBut, cancelable);
	}

	public static void toAlert1Btns(Activity activity, String desTitle, String des, String desRed, String desBut, int cBut,boolean cancelable) {
		Intent itAlert = new Intent(activity, Dialog1BtnActivity.class);
		itAlert.putExtra("com.lordator.kww.key_title", desTitle);
		itAlert.putExtra("com.lordator.kww.key_msg", des);
		itAlert.putExtra("com.lordator.kww.key_red_msg", desRed);
		// The single button's label and code go under the left-button keys.
		itAlert.putExtra("com.lordator.kww.key_left",desBut);
		itAlert.putExtra("com.lordator.kww.key_left_code", cBut);
		itAlert.putExtra("com.lordator.kww.key_cancelable", cancelable);
		// Request code 16407 is shared with toAlert2Btns, so a result handler cannot tell the two
		// dialogs apart by code alone.
		activity.startActivityForResult(itAlert, 16407);
	}

	public static void toAlert2Btns(Activity activity, String desTitle, String des, String desLeftBut, int cLeftBut, String desRightBut,
			int cRightBut) {
		// Defaults cancelable to true.
		toAlert2Btns(activity, desTitle, des, desLeftBut, cLeftBut, desRightBut, cRightBut, true);
	}

	public static void toAlert2Btns(Activity activity, String desTitle, String des, String desLeftBut, int cLeftBut, String desRightBut,
			int cRightBut,boolean cancelable) {
		Intent itAlert = new Intent(activity, Dialog2BtnActivity.class);
		itAlert.putExtra("com.lordator.kww.key_title", desTitle);
		itAlert.putExtra("com.lordator.kww.key_msg", des);
		itAlert.putExtra("com.lordator.kww.key_left",desLeftBut);
		itAlert.putExtra("com.lordator.kww.key_right", desRightBut);
		itAlert.putExtra("com.lordator.kww.key_left_code", cLeftBut);
		itAlert.putExtra("com.lordator.kww.key_right_code", cRightBut);
		itAlert.putExtra("com.lordator.kww.key_cancelable", cancelable);
		activity.startActivityForResult(itAlert, 16407);
	}

	public static void toInput(Activity activity, String title, String defaultValue,boolean isNumberic) {
		Intent itInput = new Intent(activity, DialogInputActivity.class);
		itInput.putExtra("com.lordator.kww.key_title", title);
		itInput.putExtra("com.lordator.kww.key_data", defaultValue);
		itInput.putExtra("com.lordator.kww.key_numberic", isNumberic);
		// The input dialog's reply comes back with request code 16418.
		activity.startActivityForResult(itInput, 16418);
	}

	public static void toMyModels(Activity activity, int type) {
		Intent itPanleG28MyModels = new Intent(activity, DialogG28MyModelsActivity.class);
		itPanleG28MyModels.putExtra("com.lordator.kww.key_type", type);
		activity.startActivityForResult(itPanleG28MyModels, 16417);
	}

	public static void toRateAndNum(Activity activity, long defaultNum) {
		Intent itPanleG28RateAndNumMoshi = new Intent(activity, DialogG28RateAndNumActivity.class);
		// defaultNum is stored as a long under key_data, while other methods here put a String or
		// an int under that same key, so each target must read it with the matching getter.
		itPanleG28RateAndNumMoshi.putExtra("com.lordator.kww.key_data", defaultNum);
		activity.startActivityForResult(itPanleG28RateAndNumMoshi, 16419);
	}
	public static void toLogin(Activity activity) {
		Intent itLogin = new Intent(activity, DialogLoginActivity.class);
		// Started without a request code, so no result comes back to the caller.
		activity.startActivity(itLogin);
	}
	public static void toDown(Activity activity, String des, String desUrl,boolean cancelable) {
		Intent itDown = new Intent(activity, DialogDownloadActivity.class);
		itDown.putExtra("com.lordator.kww.key_msg", des);
		itDown.putExtra("com.lordator.kww.key_data", desUrl);
		itDown.putExtra("com.lordator.kww.key_cancelable", cancelable);
		// desUrl travels under key_data and the result comes back with code 16421.
		activity.startActivityForResult(itDown, 16421);
	}
	public static void toMessageList(Activity activity) {
		Intent intent = new Intent(activity, MessageListActivity.class);
		activity.startActivity(intent);
	}
	
	public static void toHelp(Activity activity,int id) {
		Intent intent = new Intent(activity, HelpActivity.class);
		intent.putExtra("com.lordator.kww.key_data", id);
		activity.startActivity(intent);
	}
	public static void toHelp(Activity activity,String title,int tobrowser,String url) {
		Intent intent = new Intent(activity, HelpActivity.class);
		intent.putExtra("com.lordator.kww.key_url", url);
		intent.putExtra("com.lordator.kww.key_title", title);
		// tobrowser is stored as an int, so the receiver must read it with getIntExtra; the other
		// toHelp puts only an int id under key_data.
		intent.putExtra("com.lordator.kww.key_tobrowser", tobrowser);
		activity.startActivity(intent);
	}

}
