// Stand-in for XUtil (not served here): unit conversion with the app's display metrics.
package com.xuexiang.xutil.display;

import com.xuexiang.xutil.XUtil;

public final class DensityUtils {

    private DensityUtils() {
    }

    /** Scaled pixels to pixels, rounded. */
    public static int sp2px(float spValue) {
        float scale = XUtil.getContext().getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * scale + 0.5f);
    }
}
