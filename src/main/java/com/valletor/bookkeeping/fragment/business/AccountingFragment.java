/*
 * Runs the bookkeeping entry page, where a keypad builds an amount, two category grids (expense
 * and income) pick a type, and a date label picks the day. initViews reads the arguments, which
 * may hold a record to edit as JSON under "params" or a "date", and initListeners sends every key
 * to onClick. On the first resume, or when isReloadAccountingFragment is set, updateUI fills the
 * form from the edited record and loads both grids. The keys share rawAmount, tabIndex, the
 * per-tab selected type ids and recordDate. The complete key evaluates rawAmount, converts it to
 * cents and saves or updates a FinancialRecord through LitePal, but only after a VipDialog
 * callback.
 */
package com.valletor.bookkeeping.fragment.business;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.sydevan.sdk.ad.listener.RewardAdListener;
import com.sydevan.sdk.common.dialog.LoadingDialog;
import com.sydevan.sdk.common.dialog.VipDialog;
import com.sydevan.sdk.common.fragment.PowerDescFragment;
import com.sydevan.sdk.common.utils.SettingUtils;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xpage.utils.GsonUtils;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.xuexiang.xui.utils.XToastUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xutil.XUtil;
import com.xuexiang.xutil.common.logger.Logger;
import com.valletor.bookkeeping.R;
import com.valletor.bookkeeping.activity.MainActivity;
import com.valletor.bookkeeping.adapter.base.delegate.SimpleDelegateAdapter;
import com.valletor.bookkeeping.common.utils.StringUtil;
import com.valletor.bookkeeping.core.BaseFragment;
import com.valletor.bookkeeping.dao.FinancialRecord;
import com.valletor.bookkeeping.dao.FinancialType;
import com.valletor.bookkeeping.databinding.FragmentAccountingBinding;
import com.valletor.bookkeeping.enums.RequestCode;
import com.valletor.bookkeeping.utils.TimeUtils;
import com.valletor.bookkeeping.utils.VerifyUtils;
import com.valletor.bookkeeping.widget.calendar.BottomDialog;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.litepal.LitePal;

/**
 * 记账页
 */
@Page(anim = CoreAnim.none)
public class AccountingFragment extends BaseFragment<FragmentAccountingBinding> implements View.OnClickListener {

    /**
     * tabIndex is 0 for expense and 1 for income, and it picks which grid shows and which selected
     * id is saved. A type id of 0 means nothing is chosen yet, and the complete key refuses any id
     * of 0 or below.
     */
    private int tabIndex = 0, expenseTypeId = 0, incomeTypeId = 0;
    /**
     * rawAmount is the keypad input as typed, with at most one operator, as in "12.5+3". amount is
     * the last formatted display text. recordDate is the day as yyyy-MM-dd and stays empty until
     * initViews fills it.
     */
    private String rawAmount = "0", amount = "¥0.00", recordDate = "";
    /**
     * Record being edited, parsed from the "params" argument; when it is null, saving creates a
     * new record instead.
     */
    private FinancialRecord model;

    /**
     * Returns null, so this page supplies no TitleBar of its own.
     */
    @Override
    protected TitleBar initTitle() {
        return null;
    }

    /**
     * Inflates the generated view binding whose views the rest of the class reaches through
     * binding.
     */
    @Override
    protected FragmentAccountingBinding viewBindingInflate(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return FragmentAccountingBinding.inflate(inflater, container, attachToRoot);
    }

    /**
     * 初始化分类网格
     */
    private void initData(RecyclerView view, List<FinancialType> gridItems) {
        // Builds one category grid on the given RecyclerView: a VirtualLayoutManager with a
        // DelegateAdapter that holds a single five-column grid adapter. updateUI calls this once
        // per grid each time it runs, and each call sets a new adapter on the view.
        final VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(getContext());
        view.setLayoutManager(virtualLayoutManager);
        final RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        view.setRecycledViewPool(viewPool);
        // Keeps up to ten recycled views of view type 0 in this list's own pool.
        viewPool.setMaxRecycledViews(0, 10);

        // Five columns, matching the padding in the grid item lists, which are filled up to a
        // multiple of five.
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(5);
        gridLayoutHelper.setPadding(0, 16, 0, 0);
        gridLayoutHelper.setVGap(10); // 垂直间距
        gridLayoutHelper.setHGap(0); // 水平间距

        SimpleDelegateAdapter gridAdapter = new SimpleDelegateAdapter<FinancialType>(R.layout.adapter_add_grid_item, gridLayoutHelper, gridItems) {
            @Override
            protected void bindData(RecyclerViewHolder holder, int position, FinancialType item) {
                if (item != null) {
                    // The icon is looked up by drawable name from the item; getIdentifier returns
                    // 0 when no drawable has that name.
                    holder.image(R.id.img_icon, getContext().getResources().getIdentifier(item.getIcon(), "drawable", getContext().getPackageName()));
                    holder.text(R.id.tv_sub_title, item.getName());
                    FrameLayout round = holder.findViewById(R.id.fl_round);//背景圆色
                    // An item is drawn selected when it is this adapter's last clicked position or
                    // when its id equals the chosen id for its model type. The id match is what
                    // highlights a category loaded by update before any click. Type 1 uses the
                    // expense highlight, and any other type uses the income one.
                    if (item.getModelType() == 1) {
                        if (mSelectPosition != position && expenseTypeId != item.getId())
                            round.setBackgroundResource(R.drawable.bg_add_grid_circle);
                        else
                            round.setBackgroundResource(R.drawable.bg_add_grid_circle_selected);
                    } else {
                        if (mSelectPosition != position && incomeTypeId != item.getId())
                            round.setBackgroundResource(R.drawable.bg_add_grid_circle);
                        else
                            round.setBackgroundResource(R.drawable.bg_income_grid_circle_selected);
                    }

                    holder.click(R.id.ll_container, (v) -> {
                        // Blank padding entries have an empty name and ignore clicks.
                        if (item.getName().isEmpty())
                            return;
                        // The id -1 entry opens CategoryFragment only when the VipDialog callback
                        // reports 1. The "type" extra is tabIndex + 1, so 1 for expense and 2 for
                        // income.
                        if (item.getId() == -1) {
                            //调用视频看完回调方法
                            VipDialog.show(AccountingFragment.this, false, new RewardAdListener() {
                                @Override
                                public void onCallBack(int eventData) {
                                    if (eventData == 1) {
                                        openNewPage(CategoryFragment.class, "type", tabIndex + 1);
                                    }
                                }
                            });
                        } else {
                            // Any other entry becomes the selection of the tab now shown, and the
                            // whole grid is redrawn so the old highlight clears.
                            mSelectPosition = position;
                            if (tabIndex == 0)
                                expenseTypeId = item.getId();
                            else if (tabIndex == 1)
                                incomeTypeId = item.getId();
                            notifyDataSetChanged();
                        }
                    });

                    // Id 0 marks a padding entry, whose content is hidden.
                    if (item.getId() != 0) {
                        holder.visible(R.id.ll_container, View.VISIBLE);
                    } else {
                        holder.visible(R.id.ll_container, View.GONE);
                    }
                }
            }
        };
        // The DelegateAdapter lays out each added adapter with that adapter's own layout helper,
        // here the grid above.
        DelegateAdapter delegateAdapter = new DelegateAdapter(virtualLayoutManager);
        delegateAdapter.addAdapter(gridAdapter);
        view.setAdapter(delegateAdapter);
    }

    /**
     * 初始化控件
     */
    @Override
    protected void initViews() {
        Logger.iTag("Accounting", "=================initViews=================");
        // A privacy value of 2 makes the status bar translucent and shows the button that opens
        // PowerDescFragment; the date picker instead needs the value 1.
        if (SettingUtils.isAgreePrivacy() == 2) {
            StatusBarUtils.translucent(getActivity());
            binding.basefunBtnSet.setVisibility(View.VISIBLE);
        }
        // The date comes from the arguments in this order: an edited record's creation day first,
        // then a valid "date" argument, and otherwise today.
        Bundle arguments = getArguments();
        if (arguments != null) {
            String modelJson = arguments.getString("params");
            if (modelJson != null && !modelJson.isEmpty()) {
                // With a record, only its date is applied here; its amount, tab and category are
                // filled in later by updateUI on the first resume.
                model = GsonUtils.fromJson(modelJson, FinancialRecord.class);
                if (model != null) {
                    SimpleDateFormat dtFormat = new SimpleDateFormat("MM/dd");
                    binding.tvDate.setText(dtFormat.format(model.getCreateTime()));
                    recordDate = new SimpleDateFormat("yyyy-MM-dd").format(model.getCreateTime());
                    // Returning early means a "date" argument is ignored whenever a record was
                    // parsed.
                    return;
                }
            }
            String date = arguments.getString("date");
            // The "date" argument is used only when VerifyUtils.isDate accepts it, and it becomes
            // recordDate unchanged.
            if (date != null && !date.isEmpty() && VerifyUtils.isDate(date)) {
                recordDate = date;
                Date dt = TimeUtils.strToDateLong(recordDate + " 00:00:00");
                SimpleDateFormat dtFormat = new SimpleDateFormat("MM/dd");
                binding.tvDate.setText(dtFormat.format(dt));
            }
        }
        // When neither source gave a date, today is used: the label shows MM/dd and recordDate
        // holds yyyy-MM-dd.
        if (model == null && recordDate.isEmpty()) {
            SimpleDateFormat dtFormat = new SimpleDateFormat("MM/dd");
            binding.tvDate.setText(dtFormat.format(new Date()));
            recordDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        }
    }

    /**
     * 初始化监听
     */
    @Override
    protected void initListeners() {
        // Every keypad key, both tabs, the date row and the settings button are routed to onClick.
        binding.tabExpense.setOnClickListener(this);
        binding.tabIncome.setOnClickListener(this);
        binding.btn0.setOnClickListener(this);
        binding.btn1.setOnClickListener(this);
        binding.btn2.setOnClickListener(this);
        binding.btn3.setOnClickListener(this);
        binding.btn4.setOnClickListener(this);
        binding.btn5.setOnClickListener(this);
        binding.btn6.setOnClickListener(this);
        binding.btn7.setOnClickListener(this);
        binding.btn8.setOnClickListener(this);
        binding.btn9.setOnClickListener(this);
        binding.btnDelete.setOnClickListener(this);
        binding.btnPlus.setOnClickListener(this);
        binding.btnMinus.setOnClickListener(this);
        binding.btnRecall.setOnClickListener(this);
        binding.btnDot.setOnClickListener(this);
        binding.btnComplete.setOnClickListener(this);
        binding.llCalendar.setOnClickListener(this);
        binding.basefunBtnSet.setOnClickListener(this);
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        int id = v.getId();

        switch (id) {
            case R.id.btn_0:
            case R.id.btn_1:
            case R.id.btn_2:
            case R.id.btn_3:
            case R.id.btn_4:
            case R.id.btn_5:
            case R.id.btn_6:
            case R.id.btn_7:
            case R.id.btn_8:
            case R.id.btn_9:
                // Digit keys pass their own label text, so that text is the character appended.
                appendNum(((Button) v).getText().toString());
                break;
            case R.id.btn_delete:
                deleteNum();
                break;
            case R.id.btn_plus:
                appendOp("+");
                break;
            case R.id.btn_minus:
                appendOp("-");
                break;
            case R.id.btn_recall:
                // Recall clears the whole input back to 0.
                rawAmount = "0";
                formatAmount();
                break;
            case R.id.btn_dot:
                appendNum(".");
                break;
            case R.id.tab_expense:
                changeTab(0);
                break;
            case R.id.tab_income:
                changeTab(1);
                break;
            case R.id.ll_calendar:
                // The date picker opens only when the privacy value is 1.
                if (SettingUtils.isAgreePrivacy() != 1) return;
                BottomDialog.show(getContext(), new BottomDialog.OnCalendarListener() {
                    @Override
                    public void onSelected(String dateTime) {
                        // The picked day replaces recordDate and the MM/dd label, and a later save
                        // reads it.
                        recordDate = dateTime;
                        Date dt = TimeUtils.strToDate(dateTime + " 00:00:00");
                        SimpleDateFormat dtFormat = new SimpleDateFormat("MM/dd");
                        binding.tvDate.setText(dtFormat.format(dt));
                    }
                });
                break;
            case R.id.btn_complete:
                // A category must be chosen on the current tab, since tabIndex decides which of
                // expenseTypeId or incomeTypeId is stored with the record.
                if ((tabIndex == 0 ? expenseTypeId : incomeTypeId) <= 0) {
                    XToastUtils.info("请先选择一个类型");
                    return;
                }
                // Refreshes the display from rawAmount before evaluating it; an expression such as
                // "5+3" stays shown as typed.
                formatAmount();
                // total is the evaluated result with exactly two decimals and a dot in any locale,
                // for example "5+3.5" gives "8.50". Later steps read it as a plain number, not as
                // an expression; rawAmount keeps the input as typed for a refused or cancelled save.
                String total = String.format(Locale.US, "%.2f", calculateExpression(rawAmount));
                // The total is stored in cents as a whole number: "12.50" times 100 gives 1250.
                // total already has two decimals at this point, so the rounding step only
                // removes the scale.
                BigDecimal money = new BigDecimal(total.replace("¥", "")).multiply(new BigDecimal("100")).setScale(0, RoundingMode.HALF_DOWN);
                // This limit counts every character of the formatted value, including the dot and
                // the two decimals. For example, "12345678.90" is 11 characters and passes. The
                // cents must also fit the int they are stored in: "50000000.00" is too large.
                if (total.length() > 11 || money.compareTo(new BigDecimal(Integer.MAX_VALUE)) > 0) {
                    XToastUtils.info("您输入的数字太大了！！");
                    return;
                }
                // The check above keeps the cents within int range, so intValue keeps the exact
                // value.
                int fen = money.intValue();
                // Zero and negative totals are refused. "0-5" evaluates to -5.00, and an
                // unfinished "5+" or an unparsable input evaluates to 0.
                if (fen <= 0) {
                    XToastUtils.info("记账金额必须大于0");
                    return;
                }
                // recordDate is normally set by initViews; this stops a save if it stayed empty.
                if (recordDate.isEmpty()) {
                    XToastUtils.error("请选择记账日期");
                    return;
                }
                //调用广告
                VipDialog.show(this, true, new RewardAdListener() {
                    @Override
                    public void onCallBack(int eventData) {
                        if (eventData == 1) {
                            try {
                                if (model == null) {
                                    // A new record stores the day at midnight, recordType tabIndex
                                    // + 1 (1 for expense, 2 for income) and the amount in cents.
                                    // Each new record also gets isBudget 1 and an empty title.
                                    FinancialRecord record = new FinancialRecord();
                                    record.setCreateTime(TimeUtils.strToDateLong(recordDate + " 00:00:00"));
                                    record.setNotes(binding.etNote.getText().toString());
                                    record.setRecordType(tabIndex + 1);
                                    record.setMoney(fen);
                                    record.setIsBudget(1);
                                    record.setTitle("");
                                    if (tabIndex == 0)
                                        record.setFinancialTypeId(expenseTypeId);
                                    else if (tabIndex == 1)
                                        record.setFinancialTypeId(incomeTypeId);
                                    record.save();
                                    XToastUtils.success("记账成功！");
                                    // After the save, the amount and note are cleared for the next
                                    // entry, while the tab, selected category and date stay as
                                    // they were.
                                    rawAmount = "0";
                                    binding.etNote.setText("");
                                    binding.tvAmount.setText("0.00");

                                    // Sets the two inherited reload flags, of the same kind as the
                                    // isReloadAccountingFragment flag that onResume here checks.
                                    isReloadIndexFragment = true;
                                    isReloadStatisticsFragment = true;

                                    // If the host is not a MainActivity, the cast throws. The page
                                    // then returns an empty result under the 编辑账单 request code and
                                    // pops back, as edit mode does.
                                    try {
                                        ((MainActivity)getActivity()).refreshIndex("");
                                    } catch (Exception e) {
                                        //回传数据
                                        Intent intent = new Intent();
                                        intent.putExtra("params", "");
                                        setFragmentResult(RequestCode.编辑账单.getCode() , intent);
                                        //返回页面
                                        popToBack();
                                    }
                                } else {
                                    // Edit mode overwrites the notes, type, cents, category and
                                    // date on the parsed record and keeps its other fields, such
                                    // as isBudget.
                                    model.setNotes(binding.etNote.getText().toString());
                                    model.setRecordType(tabIndex + 1);
                                    model.setMoney(fen);
                                    model.setTitle("");
                                    if (tabIndex == 0)
                                        model.setFinancialTypeId(expenseTypeId);
                                    else if (tabIndex == 1)
                                        model.setFinancialTypeId(incomeTypeId);
                                    model.setCreateTime(TimeUtils.strToDateLong(recordDate + " 00:00:00"));
                                    // Edit mode: the existing row is updated by its id.
                                    model.update(model.getId());
                                    XToastUtils.success("修改记账成功！");

                                    isReloadIndexFragment = true;
                                    isReloadStatisticsFragment = true;
                                    //回传数据
                                    Intent intent = new Intent();
                                    intent.putExtra("params", "");
                                    // The result carries only an empty "params" extra under the
                                    // 编辑账单 request code, and then the page pops back.
                                    setFragmentResult(RequestCode.编辑账单.getCode(), intent);
                                    //返回页面
                                    popToBack();
                                }
                            } catch (Exception e) {
                                // Any exception from the date parsing or the database call lands
                                // here, and the form keeps its input so the save can be tried
                                // again.
                                XToastUtils.error("操作失败，请重试");
                            }
                        }
                    }
                });
                break;
            case R.id.basefun_btn_set:
                // initViews shows this button when the privacy value is 2.
                openNewPage(PowerDescFragment.class);
                break;
            default:
                break;
        }
    }

    /**
     * Shows a plain number as yuan with at most two decimals and trailing zeros dropped. For
     * example, "12.5" becomes "¥12.50" and then "¥12.5". Input that holds an operator is shown raw
     * instead.
     */
    private void formatAmount() {
        if (rawAmount.contains("+") || rawAmount.contains("-")) {
            binding.tvAmount.setText(rawAmount);
            return;
        }
        // split drops trailing empty strings, so "7." yields the single part "7". Its decimals
        // default to empty, pad to "¥7.00" and the result ends as "¥7".
        String[] parts = rawAmount.split("\\.");
        String intPart = parts[0];
        if (intPart == null)
            intPart = "0";
        String floatPart = "";
        if (parts.length > 1)
            floatPart = parts[1];
        // Short decimals are padded on the right with zeros ("5" becomes "50"); longer ones are
        // cut to two digits.
        if (floatPart.length() < 2)
            floatPart = String.format("%1$-2s", floatPart).replace(' ', '0');
        else
            floatPart = floatPart.substring(0, 2);
        amount = "¥" + intPart + "." + floatPart;
        // The first pattern removes zeros after the last nonzero decimal ("¥3.40" becomes "¥3.4");
        // the second removes an all-zero fraction ("¥3.00" becomes "¥3").
        amount = amount.trim().replaceAll("(\\.\\d*?[1-9])0+$", "$1").replaceAll("\\.0+$", "");
        binding.tvAmount.setText(amount);
    }

    /**
     * Evaluates at most one plus or minus between two numbers; anything it cannot evaluate counts
     * as 0.
     */
    private double calculateExpression(String expression) {
        try {
            if (expression != null && !expression.equals("0")) {
                if (expression.contains("+") || expression.contains("-")) {
                    if (expression.contains("+")) {
                        // split drops the empty trailing part, so "5+" gives one part and falls
                        // through to 0, while "5+3.5" gives 8.5.
                        String[] parts = expression.split("\\+");
                        if (parts.length == 2) {
                            return Double.parseDouble(parts[0]) + Double.parseDouble(parts[1]);
                        }
                    }
                    if (expression.contains("-")) {
                        // "8-3" gives 5; "0-5", from a minus typed onto the initial 0, gives -5.
                        String[] parts = expression.split("-");
                        if (parts.length == 2) {
                            return Double.parseDouble(parts[0]) - Double.parseDouble(parts[1]);
                        }
                    }
                    // An operator with a missing side evaluates to 0, which the complete key then
                    // refuses.
                    return 0;
                }
                return Double.parseDouble(expression);
            }
            return 0;
        } catch (Exception ex) {
            // A side that is not a number, such as "." in "5+.", throws here and also yields 0.
            ex.printStackTrace();
            return 0;
        }
    }

    /**
     * Adds one key to rawAmount, then reformats. The dot and decimal rules apply to the operand
     * after the last plus or minus. With no operator, both lastIndexOf calls return -1, so the
     * operand is the whole input.
     */
    private void appendNum(String num) {
        // A key labelled 再记 clears the amount instead of appending.
        if (num.equals("再记")) {
            rawAmount = "0";
            formatAmount();
            return;
        }
        // The number being typed is the part after the operator, if there is one.
        String operand = rawAmount.substring(Math.max(rawAmount.lastIndexOf("+"), rawAmount.lastIndexOf("-")) + 1);
        // A second dot in the same operand is ignored. "1.2+3" still takes a dot, because only "3"
        // is checked.
        if (num.equals(".")) {
            if (operand.contains("."))
                return;
            rawAmount += ".";
        } else {
            // A lone 0 is replaced rather than extended: "0" then "7" gives "7". A dot after it
            // gives "0.", because dots take the other branch.
            if (rawAmount.equals("0"))
                rawAmount = num;
            else {
                // For example, "1.25" ignores a further 9, while "1.2" becomes "1.29".
                String[] parts = operand.split("\\.");
                // Only two decimal places are accepted in each number; any digit after that is
                // ignored.
                if (parts.length > 1)
                    if (parts[1].length() >= 2)
                        return;
                rawAmount += num;
            }
        }
        formatAmount();
    }

    /**
     * Removes the last typed character: "5+" becomes "5" and shows as "¥5". A one-character or
     * empty input falls back to "0".
     */
    private void deleteNum() {
        if (rawAmount.length() <= 1) {
            rawAmount = "0";
            formatAmount();
            return;
        }
        rawAmount = rawAmount.substring(0, rawAmount.length() - 1);
        formatAmount();
    }

    /**
     * Adds plus or minus only when rawAmount holds neither, so the input has at most one operator.
     * The display shows the raw text, such as "12.5+".
     */
    private void appendOp(String op) {
        if (rawAmount.contains("+") || rawAmount.contains("-"))
            return;
        rawAmount += op;
        binding.tvAmount.setText(rawAmount);
    }

    /**
     * Loads the expense categories (ModelType 1) and appends one 分类管理 entry. Blank entries then
     * follow until the size is a multiple of five, so the last row is full. For example, 7
     * categories plus that entry make 8, and 2 blanks bring it to 10.
     */
    private List<FinancialType> getExpenseGridItems() {
        List<FinancialType> list = LitePal.where("ModelType = ? ", "1").find(FinancialType.class);
        list.add(new FinancialType(-1, 1, "分类管理", "ic_class1_class"));
        int divisor = 5;
        int remainder = list.size() % divisor;
        if (remainder != 0) {
            int diff = divisor - remainder;
            for (int i = 0; i < diff; i++) {
                list.add(new FinancialType(0, 1, "", ""));
            }
        }
        return list;
    }

    /**
     * Builds the income list the same way from ModelType 2; here the blank entries take 2 as their
     * second constructor argument.
     */
    private List<FinancialType> getIncomeGridItems() {
        List<FinancialType> list = LitePal.where("ModelType = ? ", "2").find(FinancialType.class);
        list.add(new FinancialType(-1, 1, "分类管理", "ic_class1_class"));
        int divisor = 5;
        int remainder = list.size() % divisor;
        if (remainder != 0) {
            int diff = divisor - remainder;
            for (int i = 0; i < diff; i++) {
                list.add(new FinancialType(0, 2, "", ""));
            }
        }
        return list;
    }

    /**
     * Switches the active tab and the visible grid. The other tab's selected id is kept, and a
     * save uses only the current tab's id.
     */
    private void changeTab(int position) {
        tabIndex = position;
        //修改UI显示界面
        if (position == 0) {
            binding.tabExpense.setTextColor(getResources().getColor(R.color.white));
            binding.tabExpense.setBackgroundResource(R.drawable.statistics_bg_solid_round);
            binding.tabIncome.setTextColor(getResources().getColor(R.color.app_color_theme_main));
            binding.tabIncome.setBackground(null);
            binding.recyclerViewIncome.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.VISIBLE);
        } else {
            //收入为1
            binding.tabExpense.setTextColor(getResources().getColor(R.color.app_color_theme_main));
            binding.tabExpense.setBackground(null);
            binding.tabIncome.setTextColor(getResources().getColor(R.color.white));
            binding.tabIncome.setBackgroundResource(R.drawable.statistics_bg_solid_round);
            binding.recyclerViewIncome.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the form from a record. rawAmount is emptied, so appendNum takes the whole yuan string
     * from StringUtil.fenToYuan in one step. The decimal check then sees an empty operand. The tab
     * follows recordType, and that tab's type id is set so bindData highlights the category. The
     * date is left as initViews set it.
     */
    public void update(FinancialRecord record) {
        rawAmount = "";
        appendNum(StringUtil.fenToYuan(record.getMoney()));
        binding.etNote.setText(record.getNotes() == null || record.getNotes().isEmpty() ? "" : record.getNotes());
        if (record.getRecordType() == 1) {
            //切换到支出
            changeTab(0);
            expenseTypeId = record.getFinancialTypeId();
        } else if (record.getRecordType() == 2) {
            //改变收入Tab显示
            changeTab(1);
            incomeTypeId = record.getFinancialTypeId();
        }
    }

    /**
     * Restores the tab or the edited record, then reloads both category lists on a worker thread
     * while a loading dialog shows.
     */
    public void updateUI() {
        if (model == null) {
            changeTab(tabIndex);
        } else {
            //改变记录的显示UI
            update(model);
        }
        LoadingDialog.show(getContext(),"");
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The database reads for both lists run off the UI thread.
                List<FinancialType> expenseItems = getExpenseGridItems();
                List<FinancialType> incomeItems = getIncomeGridItems();
                // onResume clears isFirstLoad before calling here, so on that path this check is
                // false. The grids are then attached in the UI-thread block below, which dismisses
                // the dialog in either case.
                if (isFirstLoad) {
                    initData(binding.recyclerView, expenseItems);
                    initData(binding.recyclerViewIncome, incomeItems);
                }
                // 在UI线程上更新UI
                XUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // 在这里更新UI控件
                        if (!isFirstLoad) {
                            initData(binding.recyclerView, expenseItems);
                            initData(binding.recyclerViewIncome, incomeItems);
                        }
                        // 更新UI完成后，关闭弹框
                        LoadingDialog.dismiss();
                    }
                });
            }
        }).start();
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.iTag("Accounting", "=================onResume=================");
        // The grids and the tab state are built on the first resume, and again when a category
        // page changed the categories (back from it while this tab shows).
        if (isFirstLoad || isReloadAccountingFragment) {
            // Both flags are cleared before the reload, so later resumes skip it until one of them
            // is set again.
            isFirstLoad = false;
            isReloadAccountingFragment = false;
            updateUI();
        }
    }

    /**
     * 只记录日志，不做其他处理
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.iTag("onActivityResult", "=========================>");
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // This override only logs and does not call super, so an intent passed here is not started
        // by this method.
        Logger.iTag("startActivityForResult", "=========================>");
    }
}
