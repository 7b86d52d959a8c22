/*
 * Image element that fetches its bitmap through the binder's data cache. setValue clears the
 * current image and requests either the value's string form or, for a map value, an
 * orientation-specific URL that falls back to "image". onResponse shows the bitmap only while it
 * still matches the current value. The data source must be a ViewLoader, whose context supplies
 * the orientation.
 */
package com.sellevo.dr.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.sellevo.dr.action.ScriptRunner;
import com.sellevo.dr.adstate.FrameBounds;
import com.sellevo.dr.adstate.Logger;
import com.sellevo.dr.adstate.StringUtil2;
import com.sellevo.dr.http.HttpCallback;
import com.sellevo.dr.view.assist.ViewConfig;
import com.sellevo.dr.viewloader.ViewBinder;
import com.sellevo.dr.viewloader.ViewLoader;

import java.util.Map;

public final class ImageElementView extends ImageView implements
        HttpCallback, ViewElement {
    private FrameBounds style     = new FrameBounds();
    private Map         params    = null;
    private ViewBinder  loader    = null;
    private Object      data      = null;
    private ViewConfig  options   = null;
    private String      key       = null;
    private int           reserved1;
    private int           reserved2;

    public ImageElementView(Context context) {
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

    /**
     * For a string value, the bitmap is shown only when result equals that string; with value
     * "b.png", a response whose result is "a.png" is ignored. For a map value, any non-null bitmap
     * is shown, because the chosen URL is not kept.
     */
    @Override
    public final void onResponse(int which, String result, Object data) {
        if (data != null) {
            if (((this.data instanceof String) && this.data.equals(result))
                    || (this.data instanceof Map)) {
                Bitmap bit = (Bitmap) data;
                this.setImageBitmap(bit);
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
        if (this.options == null || options == null
                || !this.options.equals(options)) {
            this.options = options;
            StringUtil2.applyConfig(this, options);
        }
    }

    @Override
    public final void setValue(Object data) {
        this.data = data;
        // Clearing first means the previous image is not shown while the new one loads, or when
        // the load fails.
        this.setImageBitmap(null);

        if (data instanceof Map) {
            try {
                @SuppressWarnings("unchecked")
                Map<String, String> map = (Map<String, String>) data;
                // Orientation 1 reads "himage" and orientation 0 reads "vimage", and both fall
                // back to "image". For example, orientation 1 with only "image" set loads that
                // URL. Any other orientation value requests nothing, and an empty fallback logs
                // and returns.
                if (StringUtil2.getOrientation(((ViewLoader)this.loader).getContext()) == 1) {
                    // 宽屏图片
                    String url = map.get("himage");
                    if (StringUtil2.isEmpty(url)) {
                        // 退回默认图片
                        url = map.get("image");
                        if (StringUtil2.isEmpty(url)) {
                            Logger.d("DRImageView set image failure : image url is null");
                            return;
                        }
                    }
                    this.loader.getDataCache().load(url, this);
                } else if (StringUtil2.getOrientation(((ViewLoader) this.loader).getContext()) == 0) {
                    // 竖屏图片
                    String url = map.get("vimage");
                    if (StringUtil2.isEmpty(url)) {
                        // 退回默认图片
                        url = map.get("image");
                        if (StringUtil2.isEmpty(url)) {
                            Logger.d("DRImageView set image failure : image url is null");
                            return;
                        }
                    }
                    this.loader.getDataCache().load(url, this);
                }

            } catch (Exception e) {
                Logger.d("DRImageView set image failure:" + e);
            }

        } else {
            // A null value makes toString throw, which is caught and logged, leaving the view
            // blank.
            try {
                this.loader.getDataCache().load(data.toString(), this);

            } catch (Exception e) {
                Logger.d("DRImageView set image failure:" + e);
            }
        }

    }

    @Override
    public final void setName(String name) {
        this.key = name;
    }

    @Override
    public final void onError(Throwable error) {
        Logger.d("DRImageView set image failure:" + error);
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
     * Resets the view and requests the stored value again; the image stays blank until the
     * response arrives.
     */
    @Override
    public final void refresh() {
        StringUtil2.resetView(this);
        setValue(data);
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
