/*
 * Shows placeholder blocks in each row until the first refresh call, then binds real data. One
 * Broccoli is kept per row view, so a recycled view reuses its placeholder set, and that set is
 * cleared on every bind once data has loaded.
 */
package com.valletor.bookkeeping.adapter.base.broccoli;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.LayoutHelper;
import com.valletor.bookkeeping.adapter.base.delegate.SimpleDelegateAdapter;
import com.valletor.bookkeeping.adapter.base.delegate.XDelegateAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import me.samlss.broccoli.Broccoli;

/**
 * 数据加载前显示占位块的代理适配器：首次 refresh 之后才绑定真实数据
 */
public abstract class BroccoliSimpleDelegateAdapter<T> extends SimpleDelegateAdapter<T> {

    /**
     * Becomes true on the first refresh and never goes back, even if that refresh passes an empty
     * collection.
     */
    private boolean mHasLoad = false;

    /**
     * Keyed by the holder's item view. Entries are added on first bind and never removed, so the
     * map grows with the number of distinct row views created.
     */
    private final Map<View, Broccoli> mBroccoliMap = new HashMap<>();

    public BroccoliSimpleDelegateAdapter(@LayoutRes int layoutId, LayoutHelper layoutHelper, @NonNull Collection<T> items) {
        super(layoutId, layoutHelper, items);
    }

    @Override
    protected void bindData(@NonNull RecyclerViewHolder holder, int position, T item) {
        Broccoli broccoli = mBroccoliMap.get(holder.itemView);
        if (broccoli == null) {
            broccoli = new Broccoli();
            mBroccoliMap.put(holder.itemView, broccoli);
        }
        if (mHasLoad) {
            broccoli.removeAllPlaceholders();
            onBindData(holder, item, position);
        } else {
            onBindBroccoli(holder, broccoli);
            broccoli.show();
        }
    }

    @Override
    public XDelegateAdapter refresh(Collection<T> collection) {
        // Set before super.refresh so that the rebind triggered by notifyDataSetChanged already
        // takes the data branch.
        mHasLoad = true;
        return super.refresh(collection);
    }

    protected abstract void onBindData(RecyclerViewHolder holder, T model, int position);

    protected abstract void onBindBroccoli(RecyclerViewHolder holder, Broccoli broccoli);
}
