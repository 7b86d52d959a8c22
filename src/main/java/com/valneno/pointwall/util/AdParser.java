/*
 * Builds an AdItem from one ad's JSON. Fields are set in order, so a missing key or non-JSON input
 * returns a partly filled item rather than null, and setStatus(0) is then skipped.
 */
package com.valneno.pointwall.util;

import com.valneno.pointwall.AdItem;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdParser {

	public static AdItem parseAdInfo(String jsonStr){
		AdItem item = new AdItem(); 
		try {
			JSONObject obj = new JSONObject(jsonStr);
			item.adId = obj.getString("adid");
			item.setPackageName(obj.getString("adpackagename"));
			item.setAdName(obj.getString("adname"));
			item.setTrackId(obj.getString("adtrackid"));
			// A non-numeric timeneed throws NumberFormatException, which is not a JSONException
			// and so propagates to the caller.
			item.setTimeNeed(Integer.valueOf(obj.getString("timeneed")));  
			item.setStatus(0); 
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return item;
	}
	
	
}
