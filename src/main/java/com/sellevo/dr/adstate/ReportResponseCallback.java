package com.sellevo.dr.adstate;

import org.json.JSONException;
import org.json.JSONObject;

import com.sellevo.dr.cache.FileCache;
import com.sellevo.dr.http.StringCallback;

final class ReportResponseCallback implements StringCallback {

    private ReportCallback parent;
    
    ReportResponseCallback(ReportCallback parent) {
        super();
        
        this.parent = parent;
    }

    /**
     * The files are written only when the reply has message "success". On any other reply, or on a
     * JSON error, both caches stay unchanged and the next sync computes the same diff again.
     */
    @Override
    public void callback(String object) {
        try {
            if (StringUtil2.isEmpty(object) == false) {
                JSONObject jsonobject = new JSONObject(object);
                String key_code = jsonobject.optString("message");
                if ("success".equals(key_code)) {
                    if (StringUtil2.isEmpty(parent.addedCache) == false) {
                        // The leading "$" joins the new ids onto the existing list. For example,
                        // "a$b" plus "$d" gives "a$b$d".
                        FileCache.appendText("$"+ parent.addedCache, "process_cache"); // 保存adids增量到process_cache
                    }
                    // Overwritten with the full local list taken before the added ids were split
                    // off.
                    FileCache.overwriteText(parent.previousCache, "previous_cache"); // 保存本地列表到previous_cache
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
