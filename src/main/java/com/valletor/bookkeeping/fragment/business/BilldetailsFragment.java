/*
 * Shows one saved bookkeeping entry, found by the integer "id" argument, and lets the user go
 * back, edit, delete it or toggle whether it counts toward the budget. initViews loads the entry
 * into the record field once, and every click handler then reads or writes that same object, so
 * initViews must succeed before any handler runs. Deleting and budget toggling write straight to
 * the LitePal database.
 */
package com.valletor.bookkeeping.fragment.business;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xpage.utils.GsonUtils;
import com.xuexiang.xui.utils.XToastUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.valletor.bookkeeping.R;
import com.valletor.bookkeeping.common.dao.DbHelper;
import com.valletor.bookkeeping.common.utils.StringUtil;
import com.valletor.bookkeeping.core.BaseFragment;
import com.valletor.bookkeeping.dao.FinancialRecord;
import com.valletor.bookkeeping.dao.FinancialType;
import com.valletor.bookkeeping.databinding.FragmentBilldetailsBinding;
import com.valletor.bookkeeping.utils.TimeUtils;

import java.util.Map;

import org.litepal.LitePal;

import per.goweii.anylayer.AnyLayer;

/**
 * 账单详情
 */
@Page
public class BilldetailsFragment extends BaseFragment<FragmentBilldetailsBinding> implements View.OnClickListener {


    /**
     * Category lookup keyed by category id, filled from DbHelper in initViews and used to resolve
     * the entry's icon and name.
     */
    private Map<Integer, FinancialType> typeMap;
    /**
     * The entry on screen; when initViews cannot find it, the page closes, so the click handlers
     * assume it is set.
     */
    private FinancialRecord record;

    @Override
    protected FragmentBilldetailsBinding viewBindingInflate(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return FragmentBilldetailsBinding.inflate(inflater, container, attachToRoot);
    }


    @Override
    protected TitleBar initTitle() {
        return null;
    }

    @Override
    protected void initViews() {
        // A missing or non-positive id (the default is 0) means there is nothing to show, so the
        // page closes at once.
        int id = getArguments().getInt("id", 0);
        if (id <= 0) {
            popToBack();
            return;
        }
        record = LitePal.find(FinancialRecord.class, id);
        if (record == null) {
            XToastUtils.error("记录不存在！");
            popToBack();
            return;
        }
        typeMap = DbHelper.getType();
        FinancialType financialType = typeMap.get(record.getFinancialTypeId());
        if (financialType != null) {
            // The category stores its icon as a drawable resource name, which is resolved to a
            // resource id at runtime against this app's package.
            binding.imgIcon.setImageDrawable(getContext().getDrawable(getContext().getResources().getIdentifier(financialType.getIcon(), "drawable", getContext().getPackageName())));
            binding.tvName.setText(financialType.getName());
        }
        binding.tvMoney.setText(StringUtil.fenToYuan(record.getMoney()));
        // Type 1 draws the amount in pink and type 2 in green; any other type keeps the layout's
        // default colour. Type 1 is the kind that BudgetFragment sums as budget spending.
        if (record.getRecordType() == 1) {
            binding.tvMoney.setTextColor(Color.parseColor("#FF4081"));
        } else if (record.getRecordType() == 2) {
            binding.tvMoney.setTextColor(Color.parseColor("#388E3C"));
        }

        binding.tvDate.setText(TimeUtils.dateToStr(record.getCreateTime()));
        binding.tvRemark.setText(record.getNotes().isEmpty()? "--" : record.getNotes());
        updateTvBudget();
    }

    /**
     * The label names the next action: a null or 0 IsBudget offers to include the entry, and 1
     * offers to cancel. Only type 1 entries show the label, since only those are summed into
     * budget spending.
     */
    private void updateTvBudget() {
        if (record.getRecordType() == 1) {
            if(record.getIsBudget() == null || record.getIsBudget() == 0) {
                binding.tvBudget.setText("计入预算");
            } else if (record.getIsBudget() == 1) {
                binding.tvBudget.setText("取消计入预算");
            }
            binding.tvBudget.setVisibility(View.VISIBLE);
        } else {
            binding.tvBudget.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListeners() {
        binding.imgBack.setOnClickListener(this);
        binding.btnDelete.setOnClickListener(this);
        binding.btnEdit.setOnClickListener(this);
        binding.tvBudget.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                popToBack();
                break;
            case R.id.btn_edit:
                // Editing hands the whole entry, serialized as JSON under "params", to the page
                // registered as "AccountingFragment".
                String json = GsonUtils.toJson(record);
                Bundle bundle = new Bundle();
                bundle.putString("params", json);
                openPage("AccountingFragment", bundle, CoreAnim.none, false);
                break;
            case R.id.btn_delete:
                showConfirm("您确定要删除这笔账单？", new ConfirmListener() {
                    @Override
                    public void onConfirm(AnyLayer layer) {
                        // After the delete, both reload flags are raised so the list and
                        // statistics screens rebuild from the database instead of showing the
                        // removed entry.
                        LitePal.delete(FinancialRecord.class, record.getId());
                        isReloadIndexFragment = true;
                        isReloadStatisticsFragment = true;
                        popToBack();
                    }

                    @Override
                    public void onCancel(AnyLayer layer) {

                    }
                });
                break;
            case R.id.tv_budget:
                // Flips IsBudget between 0 and 1, treating null as 0, saves it by id, then
                // refreshes the label so it offers the opposite action.
                if(record.getIsBudget() == null || record.getIsBudget() == 0) {
                    record.setIsBudget(1);
                    record.update(record.getId());
                } else if (record.getIsBudget() == 1) {
                    record.setIsBudget(0);
                    record.update(record.getId());
                }
                updateTvBudget();
                break;
        }
    }


}
