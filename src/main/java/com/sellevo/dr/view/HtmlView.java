/*
 * Web element that loads its bound value as a URL. When the value changes, setValue exposes a
 * JSInterface to page scripts under the name "drsdk", sets a light grey background, enables
 * JavaScript (including opening windows automatically) and then loads the value's string form. The
 * other members store bounds, config, actions, name and binder for the ViewElement getters.
 */
package com.sellevo.dr.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.sellevo.dr.action.ScriptRunner;
import com.sellevo.dr.adstate.FrameBounds;
import com.sellevo.dr.adstate.StringUtil2;
import com.sellevo.dr.view.assist.JSInterface;
import com.sellevo.dr.view.assist.ViewConfig;
import com.sellevo.dr.viewloader.ViewBinder;

import java.util.Map;

@SuppressLint("SetJavaScriptEnabled")
public final class HtmlView extends WebView implements ViewElement {

    private FrameBounds style    = new FrameBounds();
    private Map         params   = null;
    private ViewBinder  loader   = null;
    private Object      data     = null;
    private ViewConfig  options  = null;
    private String      key      = null;

    @SuppressWarnings("deprecation")
    public HtmlView(Context context) {
        super(context);
    }

    @Override
    public final void runLoadScript() {

        if (params != null) {
            ScriptRunner loadRun = (ScriptRunner) params.get("loadscript");

            if (loadRun != null) {
                loadRun.restart();
            }
        }
    }

    @Override
    public final void setDataSource(ViewBinder dataSource) {
        this.loader = dataSource;
    }

    @Override
    public final void setBounds(FrameBounds style) {
        this.style = style;
        StringUtil2.applyBounds(this, style);
    }

    @Override
    public final void setConfig(ViewConfig options) {
        // Reapplies only when either config is null or the two differ; a null config is stored and
        // passed to applyConfig.
        if (this.options == null || options == null
                || !this.options.equals(options)) {
            this.options = options;
            StringUtil2.applyConfig(this, options);

        }
    }

    @Override
    public final void setValue(Object data) {
        // An equal value skips everything, including the reload. Every change registers the
        // interface again under the same name and reapplies the settings.
        if (this.data == null || data == null || !this.data.equals(data)) {
            this.data = data;
            // Page scripts reach the JSInterface object as the JavaScript global drsdk.
            this.addJavascriptInterface(new JSInterface(this), "drsdk");
            this.setBackgroundColor(Color.parseColor("#EEEEEE"));
            WebSettings webSettings = this.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            // A null value still configures the view and clears the stored data, but loads
            // nothing.
            if (this.data != null) {
                this.loadUrl(this.data.toString());
            }
        }
    }

    @Override
    public final void setName(String name) {
        this.key = name;
    }

    @Override
    public final void setActions(Map actions) {
        this.params = actions;
    }

    @Override
    public final Object getValue() {
        return data;
    }

    /**
     * Only resets the view; the stored URL is not loaded again.
     */
    @Override
    public final void refresh() {
        StringUtil2.resetView(this);
    }

    @Override
    public final ViewConfig getConfig() {
        return options;
    }

    @Override
    public final String getName() {
        return key;
    }

    @Override
    public final ViewBinder getDataSource() {
        return loader;
    }

    @Override
    public final Map getActions() {
        return params;
    }

    @Override
    public final FrameBounds getBounds() {
        return style;
    }

}
