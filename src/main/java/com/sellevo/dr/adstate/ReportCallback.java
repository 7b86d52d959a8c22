package com.sellevo.dr.adstate;

import com.sellevo.dr.http.HttpRequest;
import com.sellevo.dr.http.StringCallback;

final class ReportCallback implements StringCallback {
    
    final String addedCache;
    final String previousCache;
    
    /**
     * reportChanges passes the added ids first and the full local list second.
     */
    ReportCallback(String driftedCaches, String previousCaches) {
        super();
        this.addedCache = driftedCaches;
        this.previousCache = previousCaches;
    }

    @Override
    public void callback(String url) {
        // An empty URL skips the request, so neither cache file is written.
        if (StringUtil2.isEmpty(url) == false) {
            HttpRequest.getString(url, new ReportResponseCallback(this));
        }
    }

}
