// Stand-in for XUI (not served here): resource lookups.
package com.xuexiang.xui.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

public final class ResUtils {

    private ResUtils() {
    }

    /**
     * Loads a drawable resource, vector drawables included.
     */
    public static Drawable getVectorDrawable(Context context, int resId) {
        return AppCompatResources.getDrawable(context, resId);
    }
}
