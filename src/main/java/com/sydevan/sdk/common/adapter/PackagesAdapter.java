/*
 * Binds BuyPackage items to rows and keeps one selected index, which binding and clicks share.
 * onBindViewHolder reads selectedPosition to choose each row's background. The click handler
 * writes selectedPosition, asks the old and new rows to rebind, and then reports the chosen
 * package. refresh() replaces the data and resets the selection.
 */
package com.sydevan.sdk.common.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sydevan.sdk.R;
import com.sydevan.sdk.databinding.AdapterPackagesItemBinding;
import com.valletor.bookkeeping.common.utils.StringUtil;
import com.valletor.bookkeeping.dao.BuyPackage;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值套餐列表：每行显示套餐名、价格（分转元）与描述，选中的一行高亮，点击一行即选中它。
 * 第一个套餐起初就是选中的。调用方自己给RecyclerView设置布局管理器与本适配器。
 */
public class PackagesAdapter extends RecyclerView.Adapter<PackagesAdapter.ViewHolder> {

    /**
     * The adapter's own list: refresh copies the given items into it, so later changes to the
     * caller's list are not shown until the next refresh.
     */
    private final List<BuyPackage> mList = new ArrayList<>();
    private final PackagesAdapterListener listener;
    /**
     * Stays 0 even when the list is empty; no row binds then, so nothing is highlighted.
     */
    private int selectedPosition = 0;

    // 定义事件回调接口
    public interface PackagesAdapterListener {
        void onClicked(BuyPackage bp, int position);
    }

    /**
     * The listener may be null; clicks then only move the highlight.
     */
    public PackagesAdapter(RecyclerView recyclerView, PackagesAdapterListener listener) {
        this.listener = listener;
    }

    /**
     * 换上新的套餐列表（null即为空），选中回到第一个
     */
    public void refresh(List<BuyPackage> packages) {
        mList.clear();
        if (packages != null) {
            mList.addAll(packages);
        }
        selectedPosition = 0;
        // Full refresh, because both the size and the contents of the list may have changed.
        notifyDataSetChanged();
    }

    /**
     * 调用方在onPause与onDestroy里都调用它。本适配器没有倒计时之类要停的东西，
     * 列表与监听要留着：从支付应用回来时页面还要显示并可选择套餐。
     */
    public void destroy() {
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(AdapterPackagesItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        BuyPackage buyPackage = mList.get(position);
        AdapterPackagesItemBinding binding = holder.binding;
        binding.buyPackagesName.setText(buyPackage.getName());
        binding.buyPackagesDiscountPrice.setText("¥" + StringUtil.fenToYuan(buyPackage.getPrice()));
        // A null or empty description hides the tag, so no blank badge is shown.
        if (!TextUtils.isEmpty(buyPackage.getDescription())) {
            binding.tvTag.setText(buyPackage.getDescription());
            binding.tvTag.setVisibility(View.VISIBLE);
        } else {
            binding.tvTag.setVisibility(View.GONE);
        }
        // 没有原价与倒计时可显示
        binding.buyPackagesInitialPrice.setVisibility(View.GONE);
        binding.llTimer.setVisibility(View.GONE);
        // The background is chosen on every bind, so a recycled row cannot keep a stale highlight.
        binding.buyItemLayout.setBackgroundResource(position == selectedPosition ? R.drawable.round_vip_pink : R.drawable.round_vip_white);
        binding.buyItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks the holder for its current position instead of using the captured position,
                // because rows can move after binding. NO_POSITION means the row is being removed
                // or re-laid out, so the click is ignored.
                int pos = holder.getBindingAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                // Example: row 0 is selected and row 2 is tapped. selectedPosition becomes 2, rows
                // 0 and 2 rebind, row 0 turns white and row 2 pink. Tapping the already selected
                // row notifies that row twice and still calls the listener.
                int previous = selectedPosition;
                selectedPosition = pos;
                notifyItemChanged(previous);
                notifyItemChanged(pos);
                if (listener != null) {
                    listener.onClicked(mList.get(pos), pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final AdapterPackagesItemBinding binding;

        ViewHolder(AdapterPackagesItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
