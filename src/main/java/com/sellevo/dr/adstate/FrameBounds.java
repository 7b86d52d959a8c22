package com.sellevo.dr.adstate;

import android.graphics.Rect;
import android.view.ViewGroup;

public final class FrameBounds {

    public float x; // Rect 里面就是 left
    public float y; // Rect 里面就是 top
    public float width;
    public float height;

    public FrameBounds() {
        x = 0;
        y = 0;
        width = 0;
        height = 0;
    }

    public FrameBounds(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    /**
     * LayoutParams width and height may be the negative MATCH_PARENT (-1) or WRAP_CONTENT (-2)
     * values, and they are copied as they are. Null params leave both at 0.
     */
    public FrameBounds(float x, float y, ViewGroup.LayoutParams layoutParams) {
        this.x = x;
        this.y = y;
        this.width = 0;
        this.height = 0;

        if (null != layoutParams) {
            this.width = layoutParams.width;
            this.height = layoutParams.height;
        } else {
            Logger.print("drsdk layoutParams2Rect 的 layout没取出来 ");
        }
    }

    /**
     * Keeps the size and drops the origin.
     */
    public static FrameBounds fromSize(FrameBounds bounds) {
        return new FrameBounds(0, 0, bounds.width, bounds.height);
    }

    /**
     * Edges are truncated toward zero. For example, x 1.7 and width 2.6 give left 1 and right 4.
     */
    public final Rect toRect() {
        return new Rect((int) x, (int) y, (int) (x + width),
                (int) (y + height));
    }

    public final FrameSize toSize() { return new FrameSize(width, height); }
}
