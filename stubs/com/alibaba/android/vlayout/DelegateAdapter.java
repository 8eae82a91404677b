// Stand-in for vlayout (not served here): a RecyclerView adapter that shows its sub-adapters one
// after another, each laid out by the LayoutHelper it creates, passing view creation and binding
// through to them and refreshing when one of them changes.
package com.alibaba.android.vlayout;

import android.graphics.Rect;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings({"unchecked", "rawtypes"})
public class DelegateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final VirtualLayoutManager mLayoutManager;
    private final List<Adapter> mAdapters = new ArrayList<>();
    private final List<LayoutHelper> mHelpers = new ArrayList<>();
    // Global view type <-> (sub-adapter index, its own view type).
    private final Map<Long, Integer> mTypeIds = new HashMap<>();
    private final List<long[]> mTypeKeys = new ArrayList<>();

    public DelegateAdapter(VirtualLayoutManager layoutManager) {
        mLayoutManager = layoutManager;
        layoutManager.setDelegateAdapter(this);
    }

    public void addAdapter(Adapter adapter) {
        mAdapters.add(adapter);
        mHelpers.add(adapter.onCreateLayoutHelper());
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }
        });
        mLayoutManager.updateSpanCount();
        notifyDataSetChanged();
    }

    List<LayoutHelper> getLayoutHelpers() {
        return Collections.unmodifiableList(mHelpers);
    }

    /** {sub-adapter index, position in it} of a global position, or null. */
    private int[] locate(int position) {
        int start = 0;
        for (int i = 0; i < mAdapters.size(); i++) {
            int count = mAdapters.get(i).getItemCount();
            if (position < start + count) {
                return new int[]{i, position - start};
            }
            start += count;
        }
        return null;
    }

    LayoutHelper findLayoutHelper(int position) {
        int[] at = locate(position);
        return at == null ? null : mHelpers.get(at[0]);
    }

    void getItemOffsets(Rect outRect, int position, int width) {
        int[] at = locate(position);
        if (at == null) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        mHelpers.get(at[0]).getItemOffsets(outRect, at[1], mAdapters.get(at[0]).getItemCount(), width);
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Adapter a : mAdapters) {
            count += a.getItemCount();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int[] at = locate(position);
        int subType = mAdapters.get(at[0]).getItemViewType(at[1]);
        long key = ((long) at[0] << 32) | (subType & 0xFFFFFFFFL);
        Integer id = mTypeIds.get(key);
        if (id == null) {
            id = mTypeKeys.size();
            mTypeIds.put(key, id);
            mTypeKeys.add(new long[]{at[0], subType});
        }
        return id;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        long[] key = mTypeKeys.get(viewType);
        return mAdapters.get((int) key[0]).onCreateViewHolder(parent, (int) key[1]);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int[] at = locate(position);
        mAdapters.get(at[0]).onBindViewHolder(holder, at[1]);
    }

    /** A sub-adapter: an ordinary RecyclerView adapter that also says how its items are laid out. */
    public abstract static class Adapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
        public abstract LayoutHelper onCreateLayoutHelper();
    }
}
