/*
 * Retry button handler that rebuilds the activity's content view, then reloads by calling getHtml,
 * init(false) and show in that order.
 */
package com.valneno.pointwall;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {
    final ShowActivity activity;
    
    RetryClickListener(ShowActivity showactivity)
    {
        activity = showactivity;
    }
    public final void onClick(View v)
    {
    	activity.setContentView(activity.getContentView(activity));
    	activity.getHtml();
    	activity.init(false);
    	activity.show();
    }
}
