/*
 * Describes one verifier entry of a task. stayTime and mustDone come from server JSON, while
 * periodTime adds up reported time and lastPeriodTime holds the value last saved; a detail is
 * complete once its time reaches its stay time.
 */
package com.sydedor.AdPublisher.cache;

import org.json.JSONException;
import org.json.JSONObject;

public class TaskDetail {
	private String verifier;
	private int stayTime;
	private int mustDone;
	private int periodTime;
	private int lastPeriodTime;

	public String getVerifier() {
		return this.verifier;
	}

	public int getPeriodTime() {
		return this.periodTime;
	}

	public void setPeriodTime(int periodTime) {
		this.periodTime = periodTime;
	}

	public void addPeriodTime(int time) {
		this.periodTime += time;
	}

	public void setLastPeriodTime(int periodTime) {
		this.lastPeriodTime = periodTime;
	}

	/**
	 * Example: with stayTime 30 the detail is complete at periodTime 30 or more; if StayTime is
	 * missing it is 0, so any non-negative time counts as complete.
	 */
	public boolean isPeriodComplete() {
		return this.periodTime >= this.stayTime;
	}

	public boolean isMustDone() {
		return this.mustDone == 1;
	}

	public JSONObject toJson() {
		JSONObject json = new JSONObject();

		try {
			json.put("Verifier", this.verifier);
			json.put("StayTime", this.stayTime);
			json.put("MustDone", this.mustDone);
			return json;
		} catch (JSONException e) {
			return null;
		}
	}

	/**
	 * Invalid JSON leaves the fields unchanged; a missing Verifier becomes an empty string, and
	 * AdTask then drops the detail.
	 */
	public void fromJson(String jsonString) {
		if (jsonString != null) {
			try {
				JSONObject json = new JSONObject(jsonString);
				this.verifier = json.optString("Verifier");
				this.stayTime = json.optInt("StayTime");
				this.mustDone = json.optInt("MustDone");
			} catch (JSONException e) {
			}
		}

	}
}
