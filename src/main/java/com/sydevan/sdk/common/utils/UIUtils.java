/*
 * Reads the screen size in pixels from an activity's display metrics, and detaches a view from its
 * parent.
 */
package com.sydevan.sdk.common.utils;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

/**
 * 屏幕尺寸与视图工具
 */
public class UIUtils {

    public static int getScreenWidthInPx(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // Taken from the activity's resource DisplayMetrics; the height getter reads heightPixels
        // from the same metrics.
        return metrics.widthPixels;
    }

    public static int getScreenHeightInPx(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }

    public static void removeFromParent(View view) {
        // A null view, or a parent that is not a ViewGroup (such as a detached view with no
        // parent), does nothing. Detaching is needed before a view is added to another parent,
        // because Android throws when the child already has one.
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
