package com.sydedor.AdPublisher.cache;

import android.content.Context;
import android.text.TextUtils;

import com.sydedor.AdPublisher.service.AdsService;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 推荐管理器
 */
public class AdCacheManager {
	private static AdCacheManager instance;
	private Context appContext;

	private HashMap<String, String> cachedKeys = new HashMap();
	private ArrayList<AdTask> ads = new ArrayList();

	private AdCacheManager(Context context) {
		appContext = context.getApplicationContext();
	}
	public static AdCacheManager getInstance(Context context) {
		if (instance == null) {
			instance = new AdCacheManager(context);
		}
		return instance;
	}
	private void reload() {
		ArrayList ads = AdStorage.getInstance(appContext).loadTasks();

		synchronized (this.ads) {
			this.ads.clear();
			for (AdTask ad : (ArrayList<AdTask>) ads) {
				this.ads.add(ad);
			}
		}

		synchronized (cachedKeys) {
			cachedKeys.clear();
			for (String key : (ArrayList<String>) AdStorage.getInstance(appContext).loadInstalledPackages()) {
				cachedKeys.put(key, key);
			}
		}
	}
	private void storeAd(AdTask ad) {
		AdStorage.getInstance(appContext).recordInstallStatus(ad.getAdAppId(), ad.getPackageName(), 0);
		markDirty();
	}
	private void ensureLoaded() {
		int size = 0;
		synchronized (cachedKeys) {
			size = cachedKeys.size();
		}
		int size2 = 0;
		synchronized (ads) {
			size2 = ads.size();
		}
		if (size2 == 0 || size == 0 || dirty) {
			reload();
		}
		dirty = false;
	}
	private void removeIfStale(AdTask ad) {
		if (ad == null) return;
		if (ad.getTotalPeriod() - ad.getRecordedPeriod() > 10) {
			deleteAd(ad);
		}
	}
	public int count() {
		ensureLoaded();
		return ads.size();
	}
	public AdTask reportProgress(String packageName, String url, int period) {
		AdTask ret = null;
		if (packageName == null) return ret;
		ensureLoaded();

		boolean exists = cachedKeys.containsKey(packageName);
		if (exists) {
			for (AdTask ad : ads) {
				if (ad.recordProgress(packageName, url, period)) {
					removeIfStale(ad);
					ret = ad;
					break;
				}
			}
		}

		return ret;
	}
	public void expireAds(long now) {
		if (now == 0) return;

		ensureLoaded();
		for (AdTask ad : ads) {
			if (now * 1000 > ad.getActiveDate() * 1000L + ad.getEffectiveDays() * 86400000L) {
				removeAd(ad.getTaskId());
			}
		}

		AdStorage.getInstance(appContext).clearFailedInstalls();
		markDirty();
	}
	public void removeAd(String taskId) {
		int ret = AdStorage.getInstance(appContext).deleteTask(taskId);
		if (ret != 0) {
			markDirty();
		}
	}
	public void setInstallFinished(String packageName, boolean yes) {
		if (TextUtils.isEmpty(packageName)) return;

		ensureLoaded();
		AdStorage.getInstance(appContext).setInstallStatus(packageName, yes);
		markDirty();
	}
	public boolean insertAd(AdTask ad) {
		long ret = AdStorage.getInstance(appContext).insertTask(ad);
		storeAd(ad);
		markDirty();

		return ret != -1;
	}
	public boolean notifyFeedback(AdTask ad, boolean positive) {
        boolean ret = false;
		if (ad != null && ad.setFeedback(positive)) {
			AdsService.callAdsServiceFeedBack(appContext, ad.getTaskId());
            ret = true;
		}
        return ret;
	}

	private AdTask parseAd(String data) {
		try {
			AdTask ad = new AdTask();
			if (ad.fromJson(data,"")) {
				AdTask currAd = findByPackage(ad.getTaskId());
				if (currAd != null) {
					AdStorage.getInstance(appContext).saveTask(ad);
					storeAd(ad);
					markDirty();
				} else {
					insertAd(ad);
				}
				return ad;
			}
		} catch (Exception e) {
			
		}
		return null;
	}
	
	public AdTask parseAds(String data) {

		AdTask adOne = null;

		if (data == null) return adOne;
		
		try{
			
			JSONArray array = new JSONArray(data);
			for(int i=0; i<array.length(); i++){
				
				String eachAd =  array.getString(i);
			
				AdTask ad = parseAd(eachAd);
				if(adOne == null && ad != null){
					adOne = ad;
				}
			}

		}catch (JSONException e) {
		
			adOne = parseAd(data);	
		}
		
		return adOne;
	}
	

	public boolean containsPackage(String packageName) {

		if(TextUtils.isEmpty(packageName)){
			return false;
		}

		ensureLoaded();
		return cachedKeys.containsKey(packageName);
	}
	public AdTask findByPackage(String packageName)
	{
		AdTask ret = null;
		ensureLoaded();

		for (AdTask ad : ads) {

			if (ad.getTaskId().equals(packageName)) {
				ret = ad;
                break;
			}
		}
		return ret;
	}
	public AdTask findByKey(String packageName) {
		AdTask ret = null;
		ensureLoaded();
		for (AdTask ad : ads) {
			if (ad.getPackageName().equals(packageName)) {

				ret = ad;
				break;
			}
		}
		return ret;
	}
	public boolean isCached(String packageName) {
		ensureLoaded();
		return cachedKeys.containsKey(packageName);
	}
	private boolean dirty = false;
	private void markDirty() { dirty = true; }
	private void deleteAd(AdTask ad) {
		if (ad != null) {
			AdStorage.getInstance(appContext).removeTask(ad);
			ad.isFinished();
		}
	}

}
