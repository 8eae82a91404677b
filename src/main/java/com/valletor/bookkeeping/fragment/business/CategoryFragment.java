/*
 * Shows the stored expense and income categories, loaded through LitePal, as five-column icon
 * grids. A "type" argument of 1 or 2 shows a single grid with a title and no tabs; any other
 * value, or no arguments, builds both grids and lets the tabs switch between them. The shared
 * tabIndex decides which grid the add button and item clicks refresh and is passed to
 * IconSelectorDialog as the category kind. Each dialog callback re-queries the database and
 * rebuilds that grid's layout manager and adapter through initData.
 */
package com.valletor.bookkeeping.fragment.business;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.valletor.bookkeeping.R;
import com.valletor.bookkeeping.adapter.base.delegate.SimpleDelegateAdapter;
import com.valletor.bookkeeping.core.BaseFragment;
import com.valletor.bookkeeping.dao.FinancialType;
import com.valletor.bookkeeping.databinding.FragmentCategoryBinding;
import com.valletor.bookkeeping.widget.dialog.IconSelectorDialog;

import java.util.List;

import org.litepal.LitePal;

@Page
public class CategoryFragment extends BaseFragment<FragmentCategoryBinding> implements View.OnClickListener {
    /**
     * 0 means the expense grid and 1 the income grid; dialog callbacks read this field when they
     * fire, not when the click happened.
     */
    private int tabIndex = 0;
    /**
     * 选中的消费分类图标id
     */
    private int expenseTypeId = 0;
    /**
     * 选中收入来源图标id
     */
    private int incomeTypeId = 0;

    @Override
    protected FragmentCategoryBinding viewBindingInflate(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return FragmentCategoryBinding.inflate(inflater, container, attachToRoot);
    }

    @Override
    protected void initViews() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Only 1 and 2 select a single-grid mode; every other value, including the default 0
            // when the key is absent, falls through to the tabbed layout below.
            int type = arguments.getInt("type", 0);
            tabIndex = type;
            if (type == 1) {
                tabIndex = 0;
                initData(binding.recyclerView, getExpenseGridItems());
                binding.llTab.setVisibility(View.GONE);
                binding.tvTitle.setText("支出分类管理");
                binding.tvTitle.setVisibility(View.VISIBLE);
                binding.recyclerView.setVisibility(View.VISIBLE);
                binding.recyclerViewIncome.setVisibility(View.GONE);
                // Returning here skips the tab setup, so the hidden income grid never gets an
                // adapter.
                return;
            } else if (type == 2) {
                tabIndex = 1;
                initData(binding.recyclerViewIncome, getIncomeGridItems());
                binding.llTab.setVisibility(View.GONE);
                binding.tvTitle.setText("收入分类管理");
                binding.tvTitle.setVisibility(View.VISIBLE);
                binding.recyclerView.setVisibility(View.GONE);
                binding.recyclerViewIncome.setVisibility(View.VISIBLE);
                return;
            }
        }
        // Both grids are built up front in tabbed mode so that changeTab only has to toggle
        // visibility.
        binding.llTab.setVisibility(View.VISIBLE);
        binding.tvTitle.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.VISIBLE);
        binding.recyclerViewIncome.setVisibility(View.GONE);
        initData(binding.recyclerView, getExpenseGridItems());
        initData(binding.recyclerViewIncome, getIncomeGridItems());
    }

    @Override
    protected void initListeners() {
        binding.imgBack.setOnClickListener(this);
        binding.imgAdd.setOnClickListener(this);
        binding.tabExpense.setOnClickListener(this);
        binding.tabIncome.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                popToBack();
                break;
            case R.id.img_add:
                // Passing null instead of an existing item opens the dialog for a new category;
                // the callback then rebuilds whichever grid tabIndex names at that moment.
                IconSelectorDialog.show(getActivity(), tabIndex, null, savedCategory -> {
                    if (tabIndex == 0) {
                        initData(binding.recyclerView, getExpenseGridItems());
                    } else if (tabIndex == 1) {
                        initData(binding.recyclerViewIncome, getIncomeGridItems());
                    }
                });
                break;
            case R.id.tab_expense:
                changeTab(0);
                break;
            case R.id.tab_income:
                changeTab(1);
                break;
        }
    }

    /**
     * 支出
     */
    private List<FinancialType> getExpenseGridItems() {
        // Pads the list to a multiple of 5 so the last grid row is full. For example, 12 rows give
        // remainder 2, so 3 placeholders are added for 15 cells; 10 rows or an empty result add
        // nothing.
        List<FinancialType> items = LitePal.where("ModelType = ? ", "1").find(FinancialType.class);
        // 计算需要添加的空栏位数量
        int remainder = items.size() % 5;

        // 如果不是5的倍数，则需要添加额外的空栏位来填满最后一行
        if (remainder != 0) {
            int itemsToAdd = 5 - remainder; // 计算需要添加的项数
            for (int i = 0; i < itemsToAdd; i++) {
                // Placeholders carry 0 and empty strings; bindData hides cells whose id is 0, and
                // the click handler ignores items with an empty name.
                items.add(new FinancialType(0, 1, "", ""));
            }
        }
        return items;
    }

    /**
     * 收入
     */
    private List<FinancialType> getIncomeGridItems() {
        // Same padding as the expense list, using ModelType 2. For example, 7 rows give remainder
        // 2, so 3 placeholders make 10 cells.
        List<FinancialType> items = LitePal.where("ModelType = ? ", "2").find(FinancialType.class);
        // 计算需要添加的空栏位数量
        int remainder = items.size() % 5;

        // 如果不是5的倍数，则需要添加额外的空栏位来填满最后一行
        if (remainder != 0) {
            int itemsToAdd = 5 - remainder; // 计算需要添加的项数
            for (int i = 0; i < itemsToAdd; i++) {
                items.add(new FinancialType(0, 2, "", ""));
            }
        }
        return items;
    }

    /**
     * Every call replaces the layout manager, view pool and adapter, so a refresh discards the
     * adapter's mSelectPosition. The highlight survives only through expenseTypeId and
     * incomeTypeId, which live on the fragment.
     */
    private void initData(RecyclerView recyclerView, List<FinancialType> items) {
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(0, 10);

        // Five columns match the multiple-of-5 padding done by the two list builders.
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(5);
        gridLayoutHelper.setPadding(0, 16, 0, 0);
        gridLayoutHelper.setVGap(10);
        gridLayoutHelper.setHGap(0);
        SimpleDelegateAdapter<FinancialType> gridAdapter = new SimpleDelegateAdapter<FinancialType>(R.layout.adapter_add_grid_item, gridLayoutHelper, items) {
            @Override
            protected void bindData(RecyclerViewHolder holder, int position, FinancialType item) {
                if (item != null) {
                    // The icon is looked up by drawable name at runtime; a name with no matching
                    // drawable gives resource id 0.
                    holder.image(R.id.img_icon, getContext().getResources().getIdentifier(item.getIcon(), "drawable", getContext().getPackageName()));
                    holder.text(R.id.tv_sub_title, item.getName());
                    FrameLayout flRound = holder.findViewById(R.id.fl_round);
                    // Model type 1 uses the expense highlight, and any other type uses the income
                    // highlight. A cell is highlighted if it is at the clicked position or its id
                    // matches the id remembered for that type.
                    if (item.getModelType() == 1) {
                        if (mSelectPosition == position || expenseTypeId == item.getId()) {
                            flRound.setBackgroundResource(R.drawable.bg_add_grid_circle_selected);
                        } else {
                            flRound.setBackgroundResource(R.drawable.bg_add_grid_circle);
                        }
                    } else {
                        if (mSelectPosition == position || incomeTypeId == item.getId()) {
                            flRound.setBackgroundResource(R.drawable.bg_income_grid_circle_selected);
                        } else {
                            flRound.setBackgroundResource(R.drawable.bg_add_grid_circle);
                        }
                    }
                    holder.click(R.id.ll_container, v -> {
                        // 空白占位项不响应点击
                        if (!item.getName().isEmpty()) {
                            // The position is stored before notifyDataSetChanged further down,
                            // which rebinds every cell so that the highlight moves.
                            mSelectPosition = position;
                            // 支出
                            if (tabIndex == 0) {
                                expenseTypeId = item.getId();
                                // Passing the clicked item opens it for editing; on save, the
                                // expense grid is rebuilt from a fresh query.
                                IconSelectorDialog.show(getActivity(), tabIndex, item, savedCategory -> {
                                    initData(binding.recyclerView, getExpenseGridItems());
                                });
                            } else if (tabIndex == 1) {
                                incomeTypeId = item.getId();
                                // Same as the expense branch, but the income grid is refreshed.
                                IconSelectorDialog.show(getActivity(), tabIndex, item, savedCategory -> {
                                    initData(binding.recyclerViewIncome, getIncomeGridItems());
                                });
                            }
                            notifyDataSetChanged();
                        }
                    });
                    // Hiding only the inner container keeps the placeholder's grid slot, so the
                    // real items stay aligned in five columns.
                    if (item.getId() == 0) {
                        holder.visible(R.id.ll_container, View.GONE);
                    } else {
                        holder.visible(R.id.ll_container, View.VISIBLE);
                    }
                }
            }
        };

        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        delegateAdapter.addAdapter(gridAdapter);
        recyclerView.setAdapter(delegateAdapter);
    }

    /**
     * Only restyles the two tabs and swaps grid visibility; no data is reloaded, since tabbed mode
     * built both grids in initViews.
     */
    private void changeTab(int index) {
        tabIndex = index;
        if (index == 0) {
            binding.tabExpense.setTextColor(getResources().getColor(R.color.white));
            binding.tabExpense.setBackgroundResource(R.drawable.statistics_bg_solid_round);
            binding.tabIncome.setTextColor(getResources().getColor(R.color.app_color_theme_main));
            binding.tabIncome.setBackground(null);
            binding.recyclerViewIncome.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.VISIBLE);
        } else {
            binding.tabExpense.setTextColor(getResources().getColor(R.color.app_color_theme_main));
            binding.tabExpense.setBackground(null);
            binding.tabIncome.setTextColor(getResources().getColor(R.color.white));
            binding.tabIncome.setBackgroundResource(R.drawable.statistics_bg_solid_round);
            binding.recyclerViewIncome.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    protected TitleBar initTitle() {
        // Returning null means no title bar is created; the layout supplies its own back and add
        // buttons.
        return null;
    }

}
