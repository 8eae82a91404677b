/*
 * Base adapter for vlayout's DelegateAdapter that keeps its items in its own list. Subclasses
 * create the view holders, and every bound position is passed to bindData along with its item. The
 * item count is the list size, and refresh replaces the whole list and clears the selection before
 * notifying.
 */
package com.valletor.bookkeeping.adapter.base.delegate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * 带数据列表的代理适配器：子类只需创建ViewHolder并绑定每一项数据
 */
public abstract class XDelegateAdapter<T, V extends RecyclerView.ViewHolder> extends DelegateAdapter.Adapter<V> {

    /**
     * Filled by copying the given elements into a new list, so later changes to the caller's
     * collection do not reach the adapter.
     */
    protected final List<T> mData = new ArrayList<>();

    /**
     * 当前选中的位置，-1 为未选中
     */
    protected int mSelectPosition = -1;

    public XDelegateAdapter() {
    }

    public XDelegateAdapter(@NonNull Collection<T> items) {
        mData.addAll(items);
    }

    public XDelegateAdapter(@NonNull T[] items) {
        mData.addAll(Arrays.asList(items));
    }

    @NonNull
    protected abstract V getViewHolder(@NonNull ViewGroup parent, int viewType);

    protected abstract void bindData(@NonNull V holder, int position, T item);

    protected View inflateView(@NonNull ViewGroup parent, @LayoutRes int layoutId) {
        // attachToRoot is false because RecyclerView adds item views itself; the parent only
        // supplies the layout params.
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    @NonNull
    @Override
    public V onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return getViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull V holder, int position) {
        bindData(holder, position, mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * 替换全部数据并刷新
     */
    public XDelegateAdapter refresh(Collection<T> collection) {
        mData.clear();
        mData.addAll(collection);
        // Reset to -1 because a stored position would point at an unrelated item once the data has
        // changed.
        mSelectPosition = -1;
        notifyDataSetChanged();
        return this;
    }
}
