// Stand-in for XUI (not served here): tints a drawable.
package com.xuexiang.xui.utils;

import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;

public final class DrawableUtils {

    private DrawableUtils() {
    }

    /**
     * Returns a tinted copy of the drawable (null stays null).
     */
    public static Drawable setTint(Drawable drawable, int color) {
        if (drawable == null) {
            return null;
        }
        Drawable wrapped = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(wrapped, color);
        return wrapped;
    }
}
