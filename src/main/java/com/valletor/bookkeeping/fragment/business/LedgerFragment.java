/*
 * Shows totals over every stored record with no date filter: the record count, the sums for
 * RecordType 1 as expense and 2 as income, and their difference as balance. initViews runs the
 * queries on a new thread behind a loading dialog. The results are posted to the UI thread, where
 * the dialog is also dismissed. The only control is a back button that pops the page.
 */
package com.valletor.bookkeeping.fragment.business;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sydevan.sdk.common.dialog.LoadingDialog;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xutil.XUtil;
import com.valletor.bookkeeping.R;
import com.valletor.bookkeeping.common.utils.StringUtil;
import com.valletor.bookkeeping.core.BaseFragment;
import com.valletor.bookkeeping.dao.FinancialRecord;
import com.valletor.bookkeeping.databinding.FragmentLedgerBinding;

import org.litepal.LitePal;

/**
 * @describe 账本汇总
 */
@Page
public class LedgerFragment extends BaseFragment<FragmentLedgerBinding> implements View.OnClickListener {
    @Override
    protected FragmentLedgerBinding viewBindingInflate(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return FragmentLedgerBinding.inflate(inflater, container, attachToRoot);
    }

    @Override
    protected TitleBar initTitle() {
        return null;
    }

    @Override
    protected void initViews() {
        LoadingDialog.show(getContext(), "");
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Counting and summing happen off the UI thread; the dialog shown above is closed
                // only inside the posted UI runnable.
                final Integer count = LitePal.count(FinancialRecord.class);
                final Integer expense = LitePal.where("RecordType = ?", "1").sum(FinancialRecord.class, "Money", int.class);
                final Integer income = LitePal.where("RecordType = ?", "2").sum(FinancialRecord.class, "Money", int.class);

                // 前端展示
                XUtil.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        binding.tvCount.setText(String.valueOf(count));
                        binding.tvExpense.setText(StringUtil.formatAmount(StringUtil.fenToYuan(expense)));
                        binding.tvIncome.setText(StringUtil.formatAmount(StringUtil.fenToYuan(income)));
                        // Balance keeps formatAmount's text as is, unlike the month screen, which
                        // strips the ¥ sign.
                        binding.tvBalance.setText(StringUtil.formatAmount(StringUtil.fenToYuan(income - expense)));
                        LoadingDialog.dismiss();
                    }
                });
            }
        }).start();
    }

    @Override
    protected void initListeners() {
        binding.imgBack.setOnClickListener(this);
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Back leaves the page through popToBack.
            case R.id.img_back:
                popToBack();
                break;
        }
    }
}
