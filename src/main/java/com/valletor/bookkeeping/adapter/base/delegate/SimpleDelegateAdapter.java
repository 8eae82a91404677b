/*
 * Fixes one layout and one LayoutHelper when the adapter is built. Every row uses that same layout
 * whatever its view type, and the section is arranged by the helper the caller passed in.
 */
package com.valletor.bookkeeping.adapter.base.delegate;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.LayoutHelper;

import java.util.Collection;

public abstract class SimpleDelegateAdapter<T> extends BaseDelegateAdapter<T> {
    @LayoutRes
    private int mLayoutId;
    private LayoutHelper mLayoutHelper;

    public SimpleDelegateAdapter(@LayoutRes int layoutId, LayoutHelper layoutHelper) {
        super();
        mLayoutId = layoutId;
        mLayoutHelper = layoutHelper;
    }

    public SimpleDelegateAdapter(@LayoutRes int layoutId, LayoutHelper layoutHelper, @NonNull Collection<T> items) {
        super(items);
        mLayoutId = layoutId;
        mLayoutHelper = layoutHelper;
    }

    public SimpleDelegateAdapter(@LayoutRes int layoutId, LayoutHelper layoutHelper, @NonNull T[] items) {
        super(items);
        mLayoutId = layoutId;
        mLayoutHelper = layoutHelper;
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        // viewType is ignored, so all items inflate mLayoutId.
        return mLayoutId;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Returns the helper given to the constructor, so a null passed there comes back as null.
        return mLayoutHelper;
    }

}
