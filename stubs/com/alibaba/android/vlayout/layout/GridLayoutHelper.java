// Stand-in for vlayout (not served here): lays its items out in rows of spanCount equal columns,
// with padding around the section and gaps between rows (vGap) and columns (hGap), in pixels.
package com.alibaba.android.vlayout.layout;

import android.graphics.Rect;

import com.alibaba.android.vlayout.LayoutHelper;

public class GridLayoutHelper extends LayoutHelper {

    private final int mSpanCount;
    private int mPaddingLeft;
    private int mPaddingTop;
    private int mPaddingRight;
    private int mPaddingBottom;
    private int mVGap;
    private int mHGap;

    public GridLayoutHelper(int spanCount) {
        mSpanCount = Math.max(1, spanCount);
    }

    public void setPadding(int left, int top, int right, int bottom) {
        mPaddingLeft = left;
        mPaddingTop = top;
        mPaddingRight = right;
        mPaddingBottom = bottom;
    }

    public void setVGap(int vGap) {
        mVGap = Math.max(0, vGap);
    }

    public void setHGap(int hGap) {
        mHGap = Math.max(0, hGap);
    }

    @Override
    public int getSpanCount() {
        return mSpanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, int index, int itemCount, int width) {
        int row = index / mSpanCount;
        int col = index % mSpanCount;
        int lastRow = (itemCount - 1) / mSpanCount;
        // All columns keep the same width: the horizontal padding and gaps are shared out evenly.
        int extraPerItem = (mPaddingLeft + mPaddingRight + (mSpanCount - 1) * mHGap) / mSpanCount;
        int left = mPaddingLeft + col * mHGap - col * extraPerItem;
        outRect.set(left, row == 0 ? mPaddingTop : mVGap, extraPerItem - left, row == lastRow ? mPaddingBottom : 0);
    }
}
