// Stand-in for vlayout (not served here): a vertical grid layout manager that lays out the
// sections of its DelegateAdapter, each as its LayoutHelper says (columns, padding, gaps).
package com.alibaba.android.vlayout;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Extends GridLayoutManager and turns each helper's column count into span sizes in one shared
 * grid. The real vlayout VirtualLayoutManager is a linear layout manager that leaves each
 * section's layout to its LayoutHelper.
 */
public class VirtualLayoutManager extends GridLayoutManager {

    private DelegateAdapter mDelegateAdapter;
    private RecyclerView.ItemDecoration mDecoration;

    public VirtualLayoutManager(Context context) {
        super(context, 1, RecyclerView.VERTICAL, false);
        setSpanSizeLookup(new SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (mDelegateAdapter == null) {
                    return getSpanCount();
                }
                LayoutHelper helper = mDelegateAdapter.findLayoutHelper(position);
                return helper == null ? getSpanCount() : getSpanCount() / Math.max(1, helper.getSpanCount());
            }
        });
    }

    void setDelegateAdapter(DelegateAdapter adapter) {
        mDelegateAdapter = adapter;
    }

    /** Makes the grid fine enough for every helper's columns (least common multiple). */
    void updateSpanCount() {
        int spans = 1;
        for (LayoutHelper helper : mDelegateAdapter.getLayoutHelpers()) {
            int s = Math.max(1, helper.getSpanCount());
            spans = spans / gcd(spans, s) * s;
        }
        if (spans != getSpanCount()) {
            setSpanCount(spans);
        }
    }

    private static int gcd(int a, int b) {
        return b == 0 ? a : gcd(b, a % b);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        if (mDecoration == null) {
            mDecoration = new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View child, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    int position = parent.getChildAdapterPosition(child);
                    if (mDelegateAdapter == null || position == RecyclerView.NO_POSITION) {
                        outRect.set(0, 0, 0, 0);
                        return;
                    }
                    mDelegateAdapter.getItemOffsets(outRect, position,
                            parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight());
                }
            };
            view.addItemDecoration(mDecoration);
        }
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        if (mDecoration != null) {
            view.removeItemDecoration(mDecoration);
            mDecoration = null;
        }
    }
}
