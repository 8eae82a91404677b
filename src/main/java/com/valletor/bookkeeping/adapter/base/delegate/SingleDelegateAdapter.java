/*
 * Adapter section that always shows exactly one item: getItemCount returns 1, and
 * onCreateViewHolder inflates the layout id given to the constructor. Each call to
 * onCreateLayoutHelper builds a new SingleLayoutHelper, and binding the single row is left to
 * subclasses.
 */
package com.valletor.bookkeeping.adapter.base.delegate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

/**
 * 一个单独的代理适配器
 */
public abstract class SingleDelegateAdapter extends DelegateAdapter.Adapter<RecyclerViewHolder> {

    @LayoutRes
    private int mLayoutId;

    public SingleDelegateAdapter(@LayoutRes int layoutId) {
        mLayoutId = layoutId;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new SingleLayoutHelper();
    }

    protected View inflateView(@NonNull ViewGroup parent, @LayoutRes int layoutId) {
        // attachToRoot is false so the RecyclerView, not the inflater, adds the row, while passing
        // parent still lets the layout's params resolve against it.
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerViewHolder(inflateView(parent, mLayoutId));
    }

    @Override
    public int getItemCount() {
        return 1;
    }
}
