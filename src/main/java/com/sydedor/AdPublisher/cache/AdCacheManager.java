/*
 * Keeps an in-memory copy of ad tasks and of the package names whose install succeeded, backed by
 * the AdStorage tables. Every call that changes data writes to AdStorage first and then sets the
 * dirty flag. The next read through ensureLoaded then rebuilds both collections from the database
 * instead of patching them. Incoming JSON goes through parseAds and parseAd, which insert or
 * update tasks. Usage reports go through reportProgress, which adds time to the matching task,
 * saves it now and then, and can trigger a service feedback call once the task is finished.
 */
package com.sydedor.AdPublisher.cache;

import android.content.Context;
import android.text.TextUtils;

import com.sydedor.AdPublisher.service.AdsService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;

public class AdCacheManager {
	/**
	 * Created on the first getInstance call; later calls ignore their Context argument.
	 */
	private static AdCacheManager instance2;
	private Context appContext;
	/**
	 * Used as a set: each key and its value are the same package name, filled from install_status
	 * rows with status 1.
	 */
	private HashMap cachedKeys = new HashMap();
	private ArrayList ads = new ArrayList();
	/**
	 * Set by every write; ensureLoaded reloads when it is true and then clears it.
	 */
	private boolean dirty = false;

	private AdCacheManager(Context context) {
		this.appContext = context.getApplicationContext();
	}

	public static AdCacheManager getInstance(Context context) {
		if (instance2 == null) {
			instance2 = new AdCacheManager(context);
		}

		return instance2;
	}

	public void removeAd(String taskId) {
		// deleteTask returns the number of rows removed, so a taskId with no row leaves the cache
		// flag untouched.
		int res = AdStorage.getInstance(this.appContext).deleteTask(taskId);
		if (res != 0) {
			this.markDirty();
		}
	}

	public void expireAds(long date) {
		// date is in seconds, like ActiveDate; 0 skips everything, including clearing failed
		// installs.
		if (date == 0L) {
			return;
		}

		this.ensureLoaded();
		long expiredDate = 0L;
		Iterator iterator = this.ads.iterator();

		while (iterator.hasNext()) {
			AdTask ad = (AdTask) iterator.next();
			// Both sides are in milliseconds. Example: activeDate 1,000,000 s with 2 effective
			// days expires once date exceeds 1,000,000 + 172,800 = 1,172,800 s.
			expiredDate = date * 1000L;
			if (expiredDate > ad.getActiveDate() * 1000L + ad.getEffectiveDays()
					* 24L * 60L * 60L * 1000L) {
				// removeAd only deletes the database row and sets the flag, so the list being
				// iterated is not changed here; the entry goes away on the next reload.
				this.removeAd(ad.getTaskId());
			}
		}

		// Rows with status 2, a failed install, are dropped on every expiry pass.
		AdStorage.getInstance(this.appContext).clearFailedInstalls();
		this.markDirty();
	}

	public boolean insertAd(AdTask ad) {
		// saveTask uses replace, so a row with the same task_id is overwritten; -1 means an
		// invalid task or a failed insert, and the install-status row is recorded either way.
		long res = AdStorage.getInstance(this.appContext).saveTask(ad);
		this.storeAd(ad);
		this.markDirty();
		return res != -1L;
	}

	// Accepts either a JSON array of tasks or a single task object; returns the first parsed task.
	public AdTask parseAds(String jsonString) {
		if (jsonString == null) {
			return null;
		}

		boolean notArray = true;
		AdTask adTask = null;
		try {
			JSONArray array = new JSONArray(jsonString);
			AdTask single = null;

			for (int i = 0; i < array.length(); ++i) {
				// Each element is passed back to parseAd as JSON text and stored, even after the
				// first valid task is found; only the return value is limited to that first task.
				single = this.parseAd(array.getString(i));
				if (adTask == null && single != null) {
					adTask = single;
				}
			}

			return adTask;
		} catch (JSONException e) {
			if (notArray) {
				// Input that does not parse as a JSON array is retried as a single task object.
				adTask = this.parseAd(jsonString);
			}

			return adTask;
		}
	}

	private AdTask parseAd(String jsonString) {
		try {
			AdTask ad = new AdTask();
			if (ad.fromJson(jsonString, "")) {
				// Matching is by task id in the cached list: a known id updates only the info
				// column and keeps saved progress, while a new id is inserted as a fresh row.
				AdTask oldAd = this.findByPackage(ad.getTaskId());
				if (oldAd != null) {
					AdStorage.getInstance(this.appContext).updateTaskInfo(ad);
					this.storeAd(ad);
					this.markDirty();
					return ad;
				} else {
					this.insertAd(ad);
					return ad;
				}
			} else {
				return null;
			}
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * success writes status 1, otherwise 2, to every install_status row with this package; a null
	 * or empty name is ignored.
	 */
	public void setInstallFinished(String packageName, boolean success) {
		if (!TextUtils.isEmpty(packageName)) {
			this.ensureLoaded();
			AdStorage.getInstance(this.appContext).setInstallStatus(
					packageName, success);
			this.markDirty();
		}
	}

	private void storeAd(AdTask ad) {
		// Writes status 0 unless the package already has status 1, which recordInstallStatus
		// keeps.
		AdStorage.getInstance(this.appContext).recordInstallStatus(
				ad.getAdAppId(), ad.getPackageName(), 0);
		this.markDirty();
	}

	public boolean containsPackage(String packageName) {
		if (TextUtils.isEmpty(packageName)) {
			return false;
		} else {
			this.ensureLoaded();
			return this.cachedKeys.containsKey(packageName);
		}
	}

	public AdTask findByPackage(String taskId) {
		this.ensureLoaded();
		Iterator iterator = this.ads.iterator();

		AdTask ad;
		do {
			if (!iterator.hasNext()) {
				return null;
			}

			ad = (AdTask) iterator.next();
		} while (!ad.getTaskId().equals(taskId));

		return ad;
	}

	public AdTask findByKey(String packageName) {
		this.ensureLoaded();
		Iterator iterator = this.ads.iterator();

		AdTask ad;
		do {
			if (!iterator.hasNext()) {
				return null;
			}

			ad = (AdTask) iterator.next();
		} while (!ad.getPackageName().equals(packageName));

		return ad;
	}

	public int count() {
		this.ensureLoaded();
		return this.ads.size();
	}

	/**
	 * The set is keyed by package name, so the argument is compared against package names.
	 */
	public boolean isCached(String adAppId) {
		this.ensureLoaded();
		return this.cachedKeys.containsKey(adAppId);
	}

	/**
	 * Only packages with a successful install get credit. The first task whose package matches
	 * receives the time and is saved if enough unsaved time has built up; that task is returned,
	 * or null.
	 */
	public AdTask reportProgress(String packageName, String verifier, int time) {
		if (packageName == null) {
			return null;
		} else {
			this.ensureLoaded();
			AdTask ad = null;
			if (this.cachedKeys.containsKey(packageName)) {
				Iterator iterator = this.ads.iterator();

				while (iterator.hasNext()) {
					AdTask candidate = (AdTask) iterator.next();
					if (candidate.recordProgress(packageName, verifier, time)) {
						ad = candidate;
						this.removeIfStale(candidate);
						break;
					}
				}
			}

			return ad;
		}
	}

	// Persists progress once more than 10 units have accumulated since the last save.
	private void removeIfStale(AdTask ad) {
		if (ad != null) {
			// Example: totalPeriod 25 and recordedPeriod 12 give 13 > 10, so progress is written;
			// at 22 the gap of 10 is not enough.
			if (ad.getTotalPeriod() - ad.getRecordedPeriod() > 10) {
				this.deleteAd(ad);
			}
		}
	}

	/**
	 * Writes the period column, then makes the current totals the saved baseline. A finished task
	 * triggers a feedback call with its task id on this save and again on every later save.
	 */
	private void deleteAd(AdTask ad) {
		if (ad != null) {
			AdStorage.getInstance(this.appContext).updatePeriod(ad);
			ad.commitPeriod();
			if (ad.isFinished()) {
				AdsService.callAdsServiceFeedBack(this.appContext,
						ad.getTaskId());
			}

		}
	}

	private void reload() {
		// The database is read outside the lock. The list and the key set are then replaced under
		// separate locks, so a reader can briefly see new tasks next to old keys.
		ArrayList ads = AdStorage.getInstance(this.appContext).loadTasks();
		synchronized (this.ads) {
			this.ads.clear();
			Iterator iterator = ads.iterator();

			while (iterator.hasNext()) {
				AdTask ad = (AdTask) iterator.next();
				this.ads.add(ad);
			}
		}

		synchronized (this.cachedKeys) {
			this.cachedKeys.clear();
			ArrayList installedPackages = AdStorage.getInstance(
					this.appContext).loadInstalledPackages();

			String key;
			for (Iterator iterator = installedPackages.iterator(); iterator.hasNext(); this.cachedKeys
					.put(key, key)) {
				key = (String) iterator.next();
			}

		}
	}

	// Reloads from the database when either cache is empty or has been marked dirty.
	private void ensureLoaded() {
		int keyCount;
		synchronized (this.cachedKeys) {
			keyCount = this.cachedKeys.size();
		}

		int keyCount2;
		synchronized (this.ads) {
			keyCount2 = this.ads.size();
		}

		// Empty collections look unloaded, so an empty table causes a database read on every call.
		if (keyCount2 == 0 || keyCount == 0 || this.dirty) {
			this.reload();
		}

		this.dirty = false;
	}

	private void markDirty() {
		this.dirty = true;
	}
}
