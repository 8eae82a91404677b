// Stand-in for XUI (not served here): reads colours from the current theme.
package com.xuexiang.xui.utils;

import android.content.Context;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

public final class ThemeUtils {

    private ThemeUtils() {
    }

    /**
     * The theme's primary colour (android:colorPrimary, which AppCompat and Material themes set).
     */
    public static int getMainThemeColor(Context context) {
        return resolveColor(context, android.R.attr.colorPrimary);
    }

    /**
     * Resolves a colour attribute of the theme; 0 when the theme does not define it.
     */
    public static int resolveColor(Context context, int attr) {
        TypedValue value = new TypedValue();
        if (!context.getTheme().resolveAttribute(attr, value, true)) {
            return 0;
        }
        if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            return value.data;
        }
        if (value.resourceId != 0) {
            return ContextCompat.getColor(context, value.resourceId);
        }
        return 0;
    }
}
