/*
 * Holds one ad task parsed from server JSON, with its details keyed by verifier, and tracks usage
 * time against it. totalPeriod grows through recordProgress; recordedPeriod and each detail's last
 * period mark what has been saved, and commitPeriod moves those marks forward. toTaskJson carries
 * the definition without progress and toPeriodJson carries only progress, and fromJson merges both
 * back. buildReportParams packs ids, a SHA-256 hash and Base64 progress into one encoded query
 * string.
 */
package com.sydedor.AdPublisher.cache;

import android.text.TextUtils;
import android.util.Base64;

import com.sydedor.AdPublisher.AdUtils;
import com.sydedor.AdPublisher.utils.DeviceUtils;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdTask {
	private String taskRequestId;
	private String taskId;
	private String adAppId;
	private String adAppName;
	private String packageName;
	private int taskType;
	private long activeDate;
	private long requestDate;
	private int effectiveDays;
	private String downloadUrl;
	private int totalTime;
	private int delayTime;
	private String tip;
	/**
	 * Keyed by verifier, so details sharing a verifier collapse to the last one parsed, and
	 * details with an empty verifier are dropped.
	 */
	private HashMap details = new HashMap();
	private int totalPeriod;
	private int recordedPeriod;

	public String getTaskRequestId() {
		return this.taskRequestId;
	}

	public String getTaskId() {
		return this.taskId;
	}

	public String getAdAppId() {
		return this.adAppId;
	}

	public String getAdAppName() {
		return this.adAppName;
	}

	public String getPackageName() {
		return this.packageName;
	}

	public long getActiveDate() {
		return this.activeDate;
	}

	public long getRequestDate() {
		return this.requestDate;
	}

	public int getEffectiveDays() {
		return this.effectiveDays;
	}

	public String getDownloadUrl() {
		return this.downloadUrl;
	}

	public int getDelayTime() {
		return this.delayTime;
	}

	public String getTip() {
		return this.tip;
	}

	public int getTotalPeriod() {
		return this.totalPeriod;
	}

	public void addPeriod(int time) {
		this.totalPeriod += time;
	}

	public int getRecordedPeriod() {
		return this.recordedPeriod;
	}

	/**
	 * Returns false only when the package differs. Otherwise the time is added to the total and to
	 * every detail with the given verifier, and true is returned even if no detail matched.
	 */
	public boolean recordProgress(String packageName, String verifier, int time) {
		if (!this.packageName.equals(packageName)) {
			return false;
		} else {
			this.addPeriod(time);
			if (this.details.size() == 0) {
				return true;
			} else {
				Collection list = this.details.values();
				Iterator iterator = list.iterator();

				while (iterator.hasNext()) {
					TaskDetail detail = (TaskDetail) iterator.next();
					if (detail.getVerifier() != null
							&& detail.getVerifier().equals(verifier)) {
						detail.addPeriodTime(time);
					}
				}

				return true;
			}
		}
	}

	/**
	 * Every must-do detail has to reach its stay time first. Then a total above totalTime finishes
	 * the task; otherwise every detail must be complete, and a task with no details is not
	 * finished. Example: totalTime 100, A (stay 30, must) at 40, B (stay 60) at 10: a total of 120
	 * finishes, a total of 90 does not because B is short.
	 */
	public boolean isFinished() {
		boolean isFinished = true;
		Collection list = this.details.values();
		Iterator iterator;
		TaskDetail detail;
		if (list.size() > 0) {
			iterator = list.iterator();

			while (iterator.hasNext()) {
				detail = (TaskDetail) iterator.next();
				if (detail.isMustDone() && !detail.isPeriodComplete()) {
					isFinished = false;
					break;
				}
			}

			if (!isFinished) {
				return false;
			}
		}

		if (this.totalPeriod > this.totalTime) {
			return true;
		} else if (list.size() == 0) {
			return false;
		} else {
			iterator = list.iterator();

			while (iterator.hasNext()) {
				detail = (TaskDetail) iterator.next();
				if (!detail.isPeriodComplete()) {
					isFinished = false;
					break;
				}
			}

			return isFinished;
		}
	}

	/**
	 * Makes the current totals the saved baseline; the cache manager calls this right after
	 * updatePeriod writes them.
	 */
	public void commitPeriod() {
		this.recordedPeriod = this.totalPeriod;
		Collection list = this.details.values();
		Iterator iterator = list.iterator();

		while (iterator.hasNext()) {
			TaskDetail detail = (TaskDetail) iterator.next();
			detail.setLastPeriodTime(detail.getPeriodTime());
		}

	}

	/**
	 * Progress fields are left out because they live in toPeriodJson; returns null if a put fails.
	 */
	public JSONObject toTaskJson() {
		JSONObject json = new JSONObject();

		try {
			json.put("TaskRequestID", this.taskRequestId);
			json.put("TaskID", this.taskId);
			json.put("AdAppID", this.adAppId);
			json.put("AdAppName", this.adAppName);
			json.put("PackageName", this.packageName);
			json.put("TaskType", this.taskType);
			json.put("ActiveDate", this.activeDate);
			json.put("RequestDate", this.requestDate);
			json.put("EffectiveDays", this.effectiveDays);
			json.put("DownloadUrl", this.downloadUrl);
			json.put("TotalTime", this.totalTime);
			json.put("DelayTime", this.delayTime);
			json.put("Tip", this.tip);
			JSONArray array = new JSONArray();
			Collection list = this.details.values();
			Iterator iterator = list.iterator();

			while (iterator.hasNext()) {
				TaskDetail detail = (TaskDetail) iterator.next();
				array.put(detail.toJson());
			}

			json.put("Detail", array);
			return json;
		} catch (JSONException e) {
			return null;
		}
	}

	/**
	 * Holds only verifier and periodTime for each detail; stayTime and mustDone stay in the task
	 * JSON.
	 */
	public JSONObject toPeriodJson() {
		JSONObject json = new JSONObject();

		try {
			json.put("PackageName", this.packageName);
			json.put("TotalPeriod", this.totalPeriod);
			JSONArray array = new JSONArray();
			Collection list = this.details.values();
			Iterator item = list.iterator();

			while (item.hasNext()) {
				TaskDetail detail = (TaskDetail) item.next();
				JSONObject detailJson = new JSONObject();
				detailJson.put("Verifier", detail.getVerifier());
				detailJson.put("PeriodTime", detail.getPeriodTime());
				array.put(detailJson);
			}

			json.put("DetailPeriod", array);
			return json;
		} catch (JSONException e) {
			return null;
		}
	}

	/**
	 * A null taskJson returns true and changes nothing. Missing keys become empty strings or 0,
	 * and invalid JSON in either string returns false.
	 */
	public boolean fromJson(String taskJson, String periodJson) {
		if (taskJson != null) {
			try {
				JSONObject task = new JSONObject(taskJson);
				this.taskRequestId = task.optString("TaskRequestID");
				this.taskId = task.optString("TaskID");
				this.adAppId = task.optString("AdAppID");
				this.adAppName = task.optString("AdAppName");
				this.packageName = task.optString("PackageName");
				this.taskType = task.optInt("TaskType");
				this.activeDate = task.optLong("ActiveDate");
				this.requestDate = task.optLong("RequestDate");
				this.effectiveDays = task.optInt("EffectiveDays");
				this.downloadUrl = task.optString("DownloadUrl");
				this.totalTime = task.optInt("TotalTime");
				this.delayTime = task.optInt("DelayTime");
				this.tip = task.optString("Tip");
				this.details.clear();
				JSONArray taskDetails = task.optJSONArray("Detail");
				if (taskDetails != null) {
					for (int i = 0; i < taskDetails.length(); ++i) {
						TaskDetail td = new TaskDetail();
						// Each element is turned back into text and parsed again by TaskDetail.
						td.fromJson(taskDetails.get(i).toString());
						if (!TextUtils.isEmpty(td.getVerifier())) {
							this.details.put(td.getVerifier(), td);
						}
					}
				}

				// Progress applies only to details already loaded from the task JSON, and each
				// saved value also becomes the last saved value. recordedPeriod is not restored,
				// so after a reload any total above 10 is saved on the next report.
				if (!TextUtils.isEmpty(periodJson)) {
					JSONObject period = new JSONObject(periodJson);
					this.totalPeriod = period.optInt("TotalPeriod");
					JSONArray periodDetails = period
							.optJSONArray("DetailPeriod");

					for (int i = 0; i < periodDetails.length(); ++i) {
						JSONObject p = periodDetails.getJSONObject(i);
						TaskDetail td = (TaskDetail) this.details.get(p
								.opt("Verifier"));
						if (td != null) {
							td.setPeriodTime(p.optInt("PeriodTime"));
							td.setLastPeriodTime(td.getPeriodTime());
						}
					}
				}

				return true;
			} catch (JSONException e) {
				return false;
			}
		} else {
			return true;
		}
	}

	/**
	 * Joins key=value pairs with &, without URL escaping. It then encodes the whole string with
	 * DeviceUtils.encode and puts info= in front.
	 */
	public String buildReportParams(String appKey, String userId, String udid,
			String aem, String ext) {
		String res = "";
		Object periodJson;

		String timestamp = String.valueOf(System.currentTimeMillis());

		res = res + "app_id=" + appKey + "&";
		res = res + "task_id=" + this.taskId + "&";
		res = res + "user_id=" + userId + "&";
		res = res + "udid=" + udid + "&";
		res = res + "request_task_id=" + this.taskRequestId + "&";
		res = res + "timestamp=" + timestamp + "&";
		res = res + "sdk_version=" + String.valueOf(14) + "&";
		// The hash input is appKey, task id, request id, aem, timestamp, udid and userId, joined
		// in that order; a different order gives a different hash.
		res = res
				+ "verifier="
				+ AdUtils.sha256Hex(appKey + this.taskId
						+ this.taskRequestId + aem + timestamp + udid + userId)
				+ "&";
		periodJson = this.toPeriodJson();
		if (periodJson == null) {
			periodJson = "";
		} else {
			periodJson = ((JSONObject) periodJson).toString();
		}

		// Flag 2 is Base64.NO_WRAP, which keeps the value on one line; getBytes uses the platform
		// default charset.
		res = res
				+ "period="
				+ Base64.encodeToString(((String) periodJson).getBytes(), 2)
				+ "&";
		res = res + "ext=" + ext;
		res = "info=" + DeviceUtils.encode(res);
		return res;
	}
}
