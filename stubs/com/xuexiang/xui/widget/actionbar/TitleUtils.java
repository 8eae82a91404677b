// Stand-in for XUI (not served here): puts a TitleBar at the top of a page's container.
package com.xuexiang.xui.widget.actionbar;

import android.view.View;
import android.view.ViewGroup;

public final class TitleUtils {

    private TitleUtils() {
    }

    /**
     * Creates a bar with the title and the back action, adds it as the container's first child
     * (full width) and returns it; null when there is no container to put it in.
     */
    public static TitleBar addTitleBarDynamic(ViewGroup container, String title, View.OnClickListener leftClickListener) {
        if (container == null) {
            return null;
        }
        TitleBar titleBar = new TitleBar(container.getContext());
        titleBar.setTitle(title);
        titleBar.setLeftClickListener(leftClickListener);
        container.addView(titleBar, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return titleBar;
    }
}
