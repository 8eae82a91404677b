// Stand-in for vlayout (not served here): how the items of one sub-adapter of a DelegateAdapter
// are laid out: how many go side by side in a row, and the space around each.
package com.alibaba.android.vlayout;

import android.graphics.Rect;

public abstract class LayoutHelper {

    /** Items side by side in one row. */
    public int getSpanCount() {
        return 1;
    }

    /**
     * Space around the item at index (of itemCount) of this helper's section, for a list of the
     * given inner width; none by default.
     */
    public void getItemOffsets(Rect outRect, int index, int itemCount, int width) {
        outRect.set(0, 0, 0, 0);
    }
}
