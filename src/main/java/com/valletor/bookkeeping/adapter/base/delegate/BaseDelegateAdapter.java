/*
 * Base for list adapters whose rows all use RecyclerViewHolder: getViewHolder inflates the layout
 * that getItemLayoutId returns for the view type and wraps it. A subclass therefore only supplies
 * a layout id per view type and binds its data.
 */
package com.valletor.bookkeeping.adapter.base.delegate;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.Collection;

public abstract class BaseDelegateAdapter<T> extends XDelegateAdapter<T, RecyclerViewHolder> {

    public BaseDelegateAdapter() {
        super();
    }

    public BaseDelegateAdapter(@NonNull Collection<T> items) {
        super(items);
    }

    public BaseDelegateAdapter(@NonNull T[] items) {
        super(items);
    }

    @NonNull
    @Override
    protected RecyclerViewHolder getViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerViewHolder(inflateView(parent, getItemLayoutId(viewType)));
    }

    /**
     * 获取item layout id
     */
    @LayoutRes
    protected abstract int getItemLayoutId(int viewType);
}
