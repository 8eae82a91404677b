/*
 * Creates or edits one asset account record: an account type from the PropertyType enum, a bank
 * from the stored Bank table, a balance in fen, and an include-in-total switch. initViews reads
 * the arguments: an id above zero loads that PropertyRecord with LitePal and prefills the form,
 * and otherwise typeid preselects a type. The pickers and the save handler share the selected
 * indexes, which are positions in PropertyType.values() and in bankList, with -1 meaning nothing
 * chosen. Saving checks all three inputs, converts the amount to fen, stores a credit account's
 * balance as a negative number, and writes through LitePal before leaving.
 */
package com.valletor.bookkeeping.fragment.business;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.utils.XToastUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.picker.widget.OptionsPickerView;
import com.xuexiang.xui.widget.picker.widget.builder.OptionsPickerBuilder;
import com.valletor.bookkeeping.R;
import com.valletor.bookkeeping.common.utils.StringUtil;
import com.valletor.bookkeeping.core.BaseFragment;
import com.valletor.bookkeeping.dao.Bank;
import com.valletor.bookkeeping.dao.PropertyRecord;
import com.valletor.bookkeeping.databinding.FragmentPropertyAddBinding;
import com.valletor.bookkeeping.enums.PropertyType;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

/**
 * 财产新增
 */
@Page
public class PropertyAddFragment extends BaseFragment<FragmentPropertyAddBinding> implements View.OnClickListener {

    /**
     * Picker labels in the same order as PropertyType.values(), so a picker index is also an enum
     * index.
     */
    private List<String> typeList;
    /**
     * Bank names parallel to bankList, loaded once in initViews; the picker index selects the
     * matching Bank.
     */
    private List<String> bankNames;
    private List<Bank> bankList;
    /**
     * Index into PropertyType.values(), or -1 while nothing is chosen; save refuses -1, and
     * bankSelectOption follows the same rule for bankList.
     */
    private int typeSelectOption = -1;
    private int bankSelectOption = -1;
    /**
     * The record being edited, or null when saving creates a new one.
     */
    private PropertyRecord record;


    @Override
    protected FragmentPropertyAddBinding viewBindingInflate(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return FragmentPropertyAddBinding.inflate(inflater, container, attachToRoot);
    }

    @Override
    protected TitleBar initTitle() {
        return null;
    }

    @Override
    protected void initViews() {
        Bundle bundle = getArguments();
        // getArguments() is used without a null check, so a Bundle must be passed; missing keys
        // default to 0.
        int type = bundle.getInt("typeid", 0);
        int bankId = 0;
        int id = bundle.getInt("id", 0);
        if (id > 0) {
            record = LitePal.find(PropertyRecord.class, id);
            // An id with no matching row closes the page at once.
            if (record == null) {
                popToBack();
                return;
            } else {
                // The stored type and bank override typeid; the money is shown converted from fen
                // to yuan.
                type = record.getTypeId();
                bankId = record.getBankId();
                binding.etAccountBalance.setText(StringUtil.fenToYuan(record.getMoney()));
                binding.switchIncludeTotal.setChecked(record.getIsInclude() == 1);
            }
        }
        typeList = new ArrayList<>();
        int index = -1;
        for (PropertyType propertyType : PropertyType.values()){
            index++;
            typeList.add(propertyType.name());
            // When no code matches type, typeSelectOption stays -1 and the type is left unchosen.
            if (propertyType.getCode() == type) {
                typeSelectOption = index;
            }
        }
        bankList = LitePal.findAll(Bank.class);
        bankNames = new ArrayList<>();
        index = -1;
        for (Bank bank : bankList) {
            index++;
            bankNames.add(bank.getBankName());
            // A bankId of 0 means none, so a new record never preselects a bank.
            if (bankId > 0 && bankId == bank.getId()) {
                bankSelectOption = index;
            }
        }
        if (typeSelectOption >= 0) {
            binding.tvSelectedType.setText(typeList.get(typeSelectOption));
            // Credit accounts label the amount 欠款金额 instead of 账户余额; showTypePickerView applies
            // the same rule when the type changes.
            if (PropertyType.values()[typeSelectOption].getCode() == PropertyType.信用账户.getCode()) {
                binding.tvBalance.setText("欠款金额");
            } else {
                binding.tvBalance.setText("账户余额");
            }
        }
        if (bankSelectOption >= 0) {
            binding.tvSelectedName.setText(bankList.get(bankSelectOption).getBankName());
        }
    }

    @Override
    protected void initListeners() {
        binding.llAccountType.setOnClickListener(this);
        binding.llAccountName.setOnClickListener(this);
        binding.tvSave.setOnClickListener(this);
        binding.imgBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                popToBack();
                break;
            case R.id.ll_account_type:
                showTypePickerView();
                break;
            case R.id.ll_account_name:
                showBankPickerView();
                break;
            case R.id.tv_save: {
                if (typeSelectOption < 0) {
                    XToastUtils.error("请选择账户类型");
                    return;
                }
                if (bankSelectOption < 0) {
                    XToastUtils.error("请选择账户银行");
                    return;
                }
                String moneyStr = binding.etAccountBalance.getText().toString();
                if (moneyStr.isEmpty()) {
                    XToastUtils.error("请输入账户余额");
                    return;
                }
                // The amount is parsed a second time from the field, as a decimal, so every fen
                // is kept: "12.34" gives 1234 fen. Any fraction beyond fen is dropped. Input that is
                // not numeric, or more fen than an int holds, is refused.
                int fen;
                try {
                    BigDecimal b = new BigDecimal(binding.etAccountBalance.getText().toString()).movePointRight(2);
                    fen = b.setScale(0, RoundingMode.DOWN).intValueExact();
                } catch (NumberFormatException | ArithmeticException e) {
                    XToastUtils.error("请输入正确的账户余额");
                    return;
                }
                // A credit account's positive amount is flipped: 500.00 entered gives 50000 fen
                // and is stored as -50000. Zero, or an amount already negative, is kept as it is.
                if (PropertyType.values()[typeSelectOption].getCode() == PropertyType.信用账户.getCode() && fen > 0) {
                    fen = fen * -1;
                }
                // Editing updates the loaded record in place; otherwise a local record, shadowing
                // the field, is built and saved as a new row.
                if (record != null) {
                    record.setTypeId(PropertyType.values()[typeSelectOption].getCode());
                    record.setBankId(bankList.get(bankSelectOption).getId());
                    record.setMoney(fen);
                    record.setIsInclude(binding.switchIncludeTotal.isChecked() ? 1 : 0);
                    record.save();
                } else {
                    PropertyRecord record = new PropertyRecord(PropertyType.values()[typeSelectOption].getCode(), fen, bankList.get(bankSelectOption).getId(), binding.switchIncludeTotal.isChecked() ? 1 : 0);
                    record.save();
                }
                XToastUtils.success("操作成功！");
                popToBack();
                break;
            }
        }
    }

    /**
     * 展示账户类型选择器
     */
    private void showTypePickerView() {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(getContext(), (v, option1, option2, option3) -> {
            // Stores option1 as the new index and relabels the amount field to match the chosen
            // type.
            binding.tvSelectedType.setText(typeList.get(option1));
            typeSelectOption = option1;
            if (PropertyType.values()[typeSelectOption].getCode() == PropertyType.信用账户.getCode()) {
                binding.tvBalance.setText("欠款金额");
            } else {
                binding.tvBalance.setText("账户余额");
            }
            return false;
        })
                .setTitleText("类型选择")
                .setSelectOptions(typeSelectOption)
                .build();
        pvOptions.setPicker(typeList);
        pvOptions.show();
    }

    /**
     * 展示银行选择器
     */
    private void showBankPickerView() {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(getContext(), (v, option1, option2, option3) -> {
            // Only the index is kept; the bank id is looked up from bankList when saving.
            binding.tvSelectedName.setText(bankList.get(option1).getBankName());
            bankSelectOption = option1;
            return false;
        })
                .setTitleText("银行选择")
                .setSelectOptions(bankSelectOption)
                .build();
        pvOptions.setPicker(bankNames);
        pvOptions.show();
    }

}
