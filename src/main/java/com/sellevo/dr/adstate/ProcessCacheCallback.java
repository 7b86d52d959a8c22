package com.sellevo.dr.adstate;

import android.content.Context;

import com.sellevo.dr.http.HttpRequest;
import com.sellevo.dr.http.StringCallback;

final class ProcessCacheCallback implements StringCallback {
    
    final Context context;
    
    ProcessCacheCallback(Context context) {
        super();
        this.context = context;
    }

    /**
     * An empty URL means nothing is fetched. The response goes to ProcessCacheParser, which holds
     * this callback and its context.
     */
    @Override
    public void callback(String url) {
        if (StringUtil2.isEmpty(url) == false) {
            HttpRequest.getString(url, new ProcessCacheParser(this));
        }
    }

}
