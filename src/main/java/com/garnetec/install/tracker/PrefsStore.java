package com.garnetec.install.tracker;

import android.content.Context;
import android.content.SharedPreferences;

public final class PrefsStore {
    Context context;
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    
    public PrefsStore(final Context context, final String s) {
        super();
        this.context = context;
        this.prefs = this.context.getSharedPreferences(s, Context.MODE_PRIVATE);
        this.editor = this.prefs.edit();
    }
    
    public final String getString(final String s) {
        return this.prefs.getString(s, (String)null);
    }
    
    public final void putInt(final String s, final int n) {
        this.editor = this.prefs.edit();
        this.editor.putInt(s, n);
        this.editor.commit();
    }
    
    public final void putLong(final String s, final Long value) {
        this.editor = this.prefs.edit();
        this.editor.putLong(s, (long)value);
        this.editor.commit();
    }
    
    public final void putString(final String s, final String s2) {
        this.editor = this.prefs.edit();
        this.editor.putString(s, s2);
        this.editor.commit();
    }
    
    public final long getLong(final String s) {
        return this.prefs.getLong(s, 1111111111L);
    }
    
    public final int getInt(final String s) {
        return this.prefs.getInt(s, 0);
    }
}
