package com.sellevo.dr.adstate;

import org.json.JSONArray;
import org.json.JSONException;

import com.sellevo.dr.cache.FileCache;
import com.sellevo.dr.http.StringCallback;

import java.util.List;

final class ProcessCacheParser implements StringCallback {

    private ProcessCacheCallback owner;

    ProcessCacheParser(ProcessCacheCallback owner) {
        super();

        this.owner = owner;
    }

    @Override
    public void callback(String object) {

        try {
            if (StringUtil2.isEmpty(object) == false) {
                JSONArray processCachesArr = new JSONArray(object);
                if (processCachesArr.length() > 0) {
                    StringBuilder processCacheAppendBuilder = new StringBuilder();
                    for (int i = 0; i < processCachesArr.length(); i++) {
                        String adID = processCachesArr.optString(i);
                        if (StringUtil2.isEmpty(adID) == false) {
                            processCacheAppendBuilder.append("$").append(adID);
                        }
                    }
                    if (processCacheAppendBuilder.length() > 0) {
                        FileCache.saveText(processCacheAppendBuilder.toString().substring(1), "process_cache");
                        AdStateDao.reportAddedCaches(owner.context);
                    }
                } else {
                    List<String> newAdids = StringUtil2.getLocalIds(owner.context);
                    String diffids = StringUtil2.join(newAdids);
                    AdStateDao.reportChanges(owner.context, diffids, diffids, "", "");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

}
