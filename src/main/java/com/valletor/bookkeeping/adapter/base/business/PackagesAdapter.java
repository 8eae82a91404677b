/*
 * Shows purchasable packages in a RecyclerView and tracks one selected row. bindData fills each
 * row with its name, an optional tag, the prices and a countdown, and gives the row a click
 * handler that calls selectItem. selectItem updates the look of the old and new rows, stores the
 * new selectedPosition and reports the choice to the listener. Because bindData reads
 * selectedPosition, rows bound later pick up the current selection. Each row with a description
 * registers a listener with the shared CountdownManager singleton and keeps it in the timer view's
 * tag so it can be swapped when the row is rebound.
 */
package com.valletor.bookkeeping.adapter.base.business;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xutil.common.StringUtils;
import com.valletor.bookkeeping.R;
import com.valletor.bookkeeping.dao.BuyPackage;
import com.valletor.bookkeeping.utils.CountdownManager;

import java.text.DecimalFormat;

public class PackagesAdapter extends BaseRecyclerAdapter<BuyPackage> {

    /**
     * Used to look up the previously selected row's holder by adapter position.
     */
    private RecyclerView recyclerView;
    /**
     * Drops trailing zeros: 1990 cents becomes 19.9 and prints "19.9", while 2000 prints "20".
     */
    private DecimalFormat priceFormat = new DecimalFormat("#.##"); // 保留2位小数
    /**
     * Starts at 0, so the first row is drawn as selected without the listener being called;
     * bindData treats a negative value as no selection.
     */
    protected int selectedPosition = 0;
    private PackagesAdapterListener listener;

    // 定义事件回调接口
    public interface PackagesAdapterListener {
        void onPackageSelected(BuyPackage packages, int position);
    }

    public PackagesAdapter(RecyclerView recyclerView,
                           PackagesAdapterListener listener) {
        super();
        this.recyclerView = recyclerView;
        this.listener = listener;
    }

    /**
     * Does nothing when the tapped row is already selected. If the old row is off screen, its
     * holder is null and only the stored position changes; that row gets the white drawable the
     * next time bindData runs for it.
     */
    private void selectItem(View v, BuyPackage buyPackage, int position) {
        if (position != selectedPosition) {
            // 取消之前选中的
            RecyclerViewHolder preHolder = (RecyclerViewHolder) recyclerView.findViewHolderForAdapterPosition(selectedPosition);
            if (preHolder != null) {
                preHolder.a(R.id.buy_item_layout, R.drawable.round_vip_white);
            }
            // 设置当前选中
            v.setBackground(v.getContext().getResources().getDrawable(R.drawable.round_vip_pink));
            selectedPosition = position;
            // 通过回调通知选中的数据
            if (listener != null) {
                listener.onPackageSelected(buyPackage, position);
            }
        }
    }

    // 条目布局
    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.adapter_packages_item;
    }

    // 绑定条目数据
    @Override
    protected void bindData(@NonNull RecyclerViewHolder holder, int position, BuyPackage buyPackage) {
        if (buyPackage != null) {
            holder.text(R.id.buy_packages_name, buyPackage.getName());
            if (!StringUtils.isEmpty(buyPackage.getDescription())) {
                holder.text(R.id.tv_tag, buyPackage.getDescription());
                holder.visible(R.id.tv_tag, View.VISIBLE);
            } else {
                holder.visible(R.id.tv_tag, View.GONE);
            }
            // "价格¥"
            String discountPrice = "¥" + priceFormat.format(buyPackage.getPrice() / 100d);
            holder.text(R.id.buy_packages_discountPrice, discountPrice);
            TextView initialPrice = holder.findViewById(R.id.buy_packages_initialPrice);
            // The amount shown is duration minus price, in cents: 3000 and 1990 give "立减 ¥10.1".
            initialPrice.setText("立减 ¥" + priceFormat.format(((buyPackage.getDuration() - buyPackage.getPrice()) / 100d)));
            // 加删除线
            initialPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 添加删除线
            // Uses the pink drawable for the stored selected position and the white one for every
            // other row.
            boolean isSelected = selectedPosition >= 0 && position == selectedPosition;
            if (isSelected) {
                holder.a(R.id.buy_item_layout, R.drawable.round_vip_pink);
            } else {
                holder.a(R.id.buy_item_layout, R.drawable.round_vip_white);
            }
            // position is captured at bind time, so a click reports the position the row had when
            // it was last bound.
            holder.click(R.id.buy_item_layout, new View.OnClickListener() {
                @SingleClick
                @Override
                public void onClick(View view) {
                    selectItem(view,buyPackage,position);
                }
            });
            // 初始化倒计时显示
            if (!StringUtils.isEmpty(buyPackage.getDescription())) {
                holder.visible(R.id.ll_timer, View.VISIBLE);
                final TextView timerView = holder.findViewById(R.id.tv_timer);
                // 设置倒计时监听器，先移除这个视图上次绑定时加的
                CountdownManager.getInstance().removeListener((CountdownManager.OnCountdownChangeListener) timerView.getTag(R.id.tv_timer));
                CountdownManager.OnCountdownChangeListener timerListener = new CountdownManager.OnCountdownChangeListener() {
                    @Override
                    public void onCountdownChanged(String formattedTime) {
                        timerView.setText(formattedTime);
                    }

                };
                timerView.setTag(R.id.tv_timer, timerListener);
                CountdownManager.getInstance().addListener(timerListener);
            } else {
                holder.visible(R.id.ll_timer, View.GONE);
            }
        }
    }

    public void stopCountdown() {
        CountdownManager.getInstance().removeListener(null);
    }
}
