/*
 * Shows a looping frame animation cut from a single horizontal strip image. setValue parses a
 * "url,frameCount,frameInterval" string, keeps the count and interval in fields, and asks the
 * binder's data cache to load the url with this view as the callback. onResponse then receives the
 * bitmap, slices it into equal-width columns, and installs and starts an AnimationDrawable as the
 * background. The remaining setters store bounds, config, actions, name and binder for the
 * ViewElement getters, and refresh resets the view and replays the stored value. setDataSource
 * must come before setValue, because the load goes through loader.
 */
package com.sellevo.dr.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.sellevo.dr.action.ScriptRunner;
import com.sellevo.dr.adstate.FrameBounds;
import com.sellevo.dr.adstate.Logger;
import com.sellevo.dr.adstate.StringUtil2;
import com.sellevo.dr.http.HttpCallback;
import com.sellevo.dr.view.assist.ImageFrame;
import com.sellevo.dr.view.assist.ViewConfig;
import com.sellevo.dr.viewloader.ViewBinder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class AnimationView extends ImageView implements HttpCallback, ViewElement {

    /**
     * Comma-split pieces of the last value, in the order url, frame count, frame interval.
     */
    private String[] parts = null;
    /**
     * frameCount and frameDuration are written by setValue before the load starts and read back in
     * onResponse, so a response uses whatever values were parsed most recently.
     */
    private int      frameCount;
    private int      frameDuration;
    private FrameBounds style     = new FrameBounds();
    /**
     * Replaced by a new drawable on every successful response; stopAnimation acts on whichever one
     * is current.
     */
    private AnimationDrawable animation;
    /**
     * Actions keyed by event name; runLoadScript reads the ScriptRunner stored under "loadscript".
     */
    private Map               params  = null;
    private ViewBinder        loader  = null;
    private Object            data    = null;
    private ViewConfig        options = null;
    private String   key  = null;

    public AnimationView(Context context) {
        super(context);
    }

    /**
     * Restarts the "loadscript" runner; does nothing when no actions map is set or it has no such
     * entry.
     */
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
     * which and result are ignored; data is cast to Bitmap and cut into frameCount columns, each
     * shown for frameDuration milliseconds.
     */
    @SuppressWarnings("unchecked")
    @Override
    public final void onResponse(int which, String result, Object data) {
        if (data != null) {
            // 获取数据
            int num = frameCount;
            int frameInterval = frameDuration;
            
            List<ImageFrame> mFrames = null;
            Bitmap bitmap = (Bitmap) data;

            mFrames = new ArrayList<ImageFrame>(num);
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // Integer division, so leftover pixels on the right are dropped: a 403x100 strip with
            // 4 frames gives frameWidth 100, frames start at x 0, 100, 200 and 300, and the last 3
            // columns are never shown. A frame count of 0 throws ArithmeticException here.
            int frameWidth = width / num;
            // A fresh drawable per response, which replaces the previous background below.
            animation = new AnimationDrawable();
            for (int i = 0; i < num; i++) {
                ImageFrame frame = new ImageFrame();
                frame.bitmap = Bitmap.createBitmap(bitmap, i * frameWidth, 0,
                        frameWidth, height);
                mFrames.add(frame);
                BitmapDrawable drawable = new BitmapDrawable(
                        mFrames.get(i).bitmap);

                animation.addFrame(drawable, frameInterval);
            }
            // setOneShot(false) makes the frames loop until stopAnimation is called.
            animation.setOneShot(false);
            this.setBackgroundDrawable(animation);
            animation.start();

        }
    }

    /**
     * Performs the same slicing, looping and start as onResponse, but takes the bitmap, frame
     * count and interval as arguments instead of reading the fields.
     */
    private void buildFrames(Bitmap bitmap, int num, int frameInterval) {
        List<ImageFrame> mFrames = null;
        mFrames = new ArrayList<ImageFrame>(num);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int frameWidth = width / num;
        animation = new AnimationDrawable();
        for (int i = 0; i < num; i++) {
            ImageFrame frame = new ImageFrame();
            frame.bitmap = Bitmap.createBitmap(bitmap, i * frameWidth, 0,
                    frameWidth, height);
            mFrames.add(frame);
            @SuppressWarnings("deprecation")
            BitmapDrawable drawable = new BitmapDrawable(mFrames.get(i).bitmap);

            animation.addFrame(drawable, frameInterval);
        }
        animation.setOneShot(false);
        this.setBackgroundDrawable(animation);
        animation.start();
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

    /**
     * Reapplies only when either config is null or the two differ, so an equal config is skipped;
     * a null config is still stored and passed to applyConfig.
     */
    @Override
    public final void setConfig(ViewConfig options) {
        if (this.options == null || options == null
                || !this.options.equals(options)) {
            this.options = options;
            StringUtil2.applyConfig(this, options);
        }
    }

    /**
     * Example: "a.png,4,120" loads a.png, then shows 4 frames of 120 ms each. Too few parts, a
     * non-numeric count, a null value or a null loader all end in the catch, which only logs; data
     * is stored first, and frameDuration may already be updated when frameCount fails.
     */
    @Override
    public final void setValue(Object data) {
        this.data = data;
        try {
            // 格式: 图片地址,帧数,帧间隔
            parts = data.toString().split(",");
            frameDuration = Integer.parseInt(parts[2], 10);
            frameCount = Integer.parseInt(parts[1], 10);
            String url = parts[0];
            loader.getDataCache().load(url.toString(), this);
        } catch (Exception e) {
            Logger.d("DRAnimationView set image failure" + e);
        }

    }

    @Override
    public final void setName(String name) {
        this.key = name;
    }

    @Override
    public final void onError(Throwable error) {
        Logger.d("DRAnimationView set image failure" + error);
    }

    @Override
    public final void setActions(Map actions) {
        this.params = actions;
    }

    public final void stopAnimation() {
        if (animation != null) {
            animation.stop();
        }
    }

    @Override
    public final Object getValue() {
        return data;
    }

    /**
     * Because the stored value is replayed, refresh issues a new load, and the next response
     * builds a new drawable.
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
