/*
 * Compares a monthly or yearly budget with the spending counted toward it, and draws a ring chart
 * of what is left. setDate turns a period into start and end dates and query timestamps, then
 * calls loadData, which finds that period's BudgetRecord, sums qualifying expenses and redraws the
 * texts and the chart through initChart. tabIndex selects monthly (0) or yearly (1) mode and must
 * be set before setDate runs, because both methods branch on it. The period on screen is kept only
 * in the tvDateRange text, which the arrow, tab and dialog handlers parse back into a date string.
 */
package com.valletor.bookkeeping.fragment.business;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.utils.XToastUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.valletor.bookkeeping.R;
import com.valletor.bookkeeping.common.utils.StringUtil;
import com.valletor.bookkeeping.core.BaseFragment;
import com.valletor.bookkeeping.dao.BudgetRecord;
import com.valletor.bookkeeping.dao.FinancialRecord;
import com.valletor.bookkeeping.databinding.FragmentBudgetBinding;
import com.valletor.bookkeeping.utils.TimeUtils;
import com.valletor.bookkeeping.utils.YearMonthUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.litepal.LitePal;

import per.goweii.anylayer.AnyLayer;

@Page
public class BudgetFragment extends BaseFragment<FragmentBudgetBinding> implements View.OnClickListener, OnChartValueSelectedListener {


    /**
     * 0 selects the monthly view and 1 the yearly one; the same number is saved as a new
     * BudgetRecord's RecordType.
     */
    private Integer tabIndex = 0;
    /**
     * Budget for the period shown, or null if none is set; reloaded by each loadData and read by
     * the edit dialog and the details button.
     */
    private BudgetRecord model;
    /**
     * Both dates are in yyyy-MM-dd form, and in month mode the start is always the 1st, e.g.
     * 2025-07-01.
     */
    private String startDate;//起始日期
    private String endDate;//结束日期

    // WHERE条件的开始日期
    private String whereFirstDay;
    // WHERE条件的结束日期
    private String whereLastDay;


    /**
     * Start and end as month/day text, e.g. "07月01日"; year mode uses the fixed 1月1日 and 12月31日.
     */
    private String startMd = "";
    private String endMd = "";

    @Override
    protected FragmentBudgetBinding viewBindingInflate(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return FragmentBudgetBinding.inflate(inflater, container, attachToRoot);
    }


    @Override
    protected TitleBar initTitle() {
        return null;
    }

    @Override
    protected void initViews() {
        setDate("");
        binding.chartPie.animateY(1400, Easing.EaseInOutQuad);
        binding.chartPie.setOnChartValueSelectedListener(this);
    }

    /**
     * All three amounts are in fen. With a budget set, the centre shows the remaining share
     * rounded down: budget 100000 and surplus 25000 give 25000*100/100000 = 25%. Spending above
     * the budget forces surplus to 0, so the text reads 0%. The long multiplication keeps large
     * amounts from overflowing int.
     */
    protected void initChart(Integer budget, Integer surplus, Integer expense) {
        Description description = new Description(); // 创建新实例
        description.setEnabled(false); // 禁用描述文本
        binding.chartPie.setDescription(description); // 应用描述设置
        binding.chartPie.getLegend().setEnabled(false);
        String text = "";
        if (budget > 0) {
            if (expense > budget) {
                surplus = 0;
            }
            text = "剩余\n" + ((surplus * 100L) / budget) + "%";
        } else {
            text = "未设置";
        }
        // 设置中心文字
        SpannableString spannableString = generateCenterSpannableText(text);
        binding.chartPie.setCenterText(spannableString);
        binding.chartPie.setDrawCenterText(true);

        binding.chartPie.setDrawHoleEnabled(true); // 启用中心孔洞（关键）
        binding.chartPie.setHoleRadius(65f);       // 孔洞半径（调整为合适尺寸）
        binding.chartPie.setTransparentCircleRadius(0f); // 透明圈（隐藏）
        binding.chartPie.setHoleColor(Color.WHITE); // 孔洞背景色
        binding.chartPie.setDrawEntryLabels(false); // 隐藏标签文字
        binding.chartPie.setUsePercentValues(true);
        binding.chartPie.getDescription().setEnabled(false);
        binding.chartPie.setRotationAngle(0);
        binding.chartPie.setRotationEnabled(true);
        binding.chartPie.setHighlightPerTapEnabled(true);


        // 绑定数据
        List<PieEntry> pieEntries = new ArrayList<>();
        // Without a budget the spent slice gets a placeholder weight of 1, and since loadData has
        // clamped the surplus to 0, the ring is drawn fully grey. The first slice takes the first
        // colour (grey) and the second takes pink.
        pieEntries.add(new PieEntry(budget > 0 ? expense : 1, "消费"));
        pieEntries.add(new PieEntry(surplus, "剩余"));
        PieDataSet pieDataSet = new PieDataSet(pieEntries, "");
        // 设置颜色
        pieDataSet.setColors(Color.parseColor("#CCCCCC"), Color.parseColor("#FF6B8E"));

        pieDataSet.setSliceSpace(0f); // 扇区间距为0
        pieDataSet.setSelectionShift(0f); // 选中时不偏移
        pieDataSet.setDrawValues(false); // 不显示数值（关键设置）
        PieData pieData = new PieData(pieDataSet);
        pieData.setDrawValues(false); // 同样不显示数值（双重保障）
        // Percent mode is on and value drawing is off, so this formatter only makes sure any value
        // text that is still drawn stays empty.
        pieData.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return ""; // 显示为空
            }
        });


        binding.chartPie.setData(pieData);
        binding.chartPie.invalidate();
    }

    /**
     * For "剩余\n25%", the two-character label at indexes 0–1 is smaller and grey, index 2 is the
     * line break, and from index 3 on the percentage is dark. Any other text, such as 未设置, is pink
     * throughout.
     */
    private SpannableString generateCenterSpannableText(String data) {
        SpannableString s = new SpannableString(data);
        s.setSpan(new StyleSpan(Typeface.NORMAL), 0, s.length(), 0);
        if (data.indexOf("剩余") >= 0) {
            s.setSpan(new RelativeSizeSpan(0.8f), 0, 2, 0);
            s.setSpan(new ForegroundColorSpan(Color.GRAY), 0, 2, 0);
            s.setSpan(new RelativeSizeSpan(1f), 3, s.length(), 0);
            s.setSpan(new ForegroundColorSpan(Color.parseColor("#222222")), 3, s.length(), 0);
        } else {
            s.setSpan(new RelativeSizeSpan(1f), 0, s.length(), 0);
            s.setSpan(new ForegroundColorSpan(Color.parseColor("#E77898")), 0, s.length(), 0);
        }
        return s;
    }

    /**
     * 设置日期
     * @param date String 时间，2025-07
     */
    public void setDate(String date) {
        // tabIndex = 0 是月预算
        if (tabIndex == 0) {
            // An empty date means the current month; otherwise date is yyyy-MM, e.g. "2025-07"
            // gives startDate 2025-07-01, endDate from TimeUtils.getLastDate, and the header
            // 2025年07月. The header format matters, because the other handlers rebuild the date by
            // turning 年 into - and dropping 月.
            if (date.equals("")) {
                startDate = YearMonthUtils.getCurrentYearMonth() + "-01"; // 当月初
                Date lastDate = TimeUtils.getLastDate(startDate);
                endDate = TimeUtils.dateToStr(lastDate);
                startMd = startDate.substring(5).replace("-", "月") + "日";
                endMd = endDate.substring(5).replace("-", "月") + "日";
                binding.tvDateRange.setText(YearMonthUtils.getCurrentYearMonth().replace("-", "年") + "月");
            } else {
                startDate = date + "-01";
                Date lastDate = TimeUtils.getLastDate(startDate);
                endDate = TimeUtils.dateToStr(lastDate);
                startMd = startDate.substring(5).replace("-", "月") + "日";
                endMd = endDate.substring(5).replace("-", "月") + "日";
                binding.tvDateRange.setText(date.replace("-", "年") + "月");
            }

            // WHERE条件的开始时间戳
            whereFirstDay = String.valueOf(TimeUtils.formatToLong(startDate + " 00:00:00", "yyyy-MM-dd HH:mm:ss"));
            // WHERE条件的结束时间戳
            whereLastDay = String.valueOf(TimeUtils.formatToLong(endDate + " 23:59:59", "yyyy-MM-dd HH:mm:ss"));
            // whereFirstDay is also the key a budget is stored under, so loadData finds a period's
            // budget only when its CreateTime equals the first instant of the period.
            binding.tvDayRange.setText(startMd + "-" + endMd);
        } else if (tabIndex == 1) {
            startMd = "1月1日";
            endMd = "12月31日";
            binding.tvDayRange.setText(startMd + "-" + endMd);

            // Year mode keeps only the first four characters of date, so both "2025-07" and
            // "2025-" (made from the year header "2025年") select 2025.
            if (date.equals("")) {
                String year = YearMonthUtils.getCurrentYearMonth().substring(0, 4);
                startDate = year+"-01-01";
                endDate = year+"-12-31";
                binding.tvDateRange.setText(year + "年");
            } else {
                String year = date.substring(0, 4);
                startDate = year+"-01-01";
                endDate = year+"-12-31";
                binding.tvDateRange.setText(year + "年");
            }

            // WHERE条件的开始时间戳
            whereFirstDay = String.valueOf(TimeUtils.formatToLong(startDate + " 00:00:00", "yyyy-MM-dd HH:mm:ss"));
            // WHERE条件的结束时间戳
            whereLastDay = String.valueOf(TimeUtils.formatToLong(endDate + " 23:59:59", "yyyy-MM-dd HH:mm:ss"));

        }

        // Each period change ends in a reload, so the dates and timestamps above must be set
        // first.
        loadData();

    }


    public void loadData() {
        if (tabIndex == 0) {
            // Month budgets are those with RecordType 0 or null, and year budgets those with 1,
            // matched exactly on the period's first-instant timestamp.
            model = LitePal.where(" CreateTime = ? and (RecordType=0 or RecordType IS NULL)", whereFirstDay).findFirst(BudgetRecord.class);
        } else if (tabIndex == 1) {
            model = LitePal.where(" CreateTime = ? and RecordType=1", whereFirstDay).findFirst(BudgetRecord.class);
        }

        // Only entries of RecordType 1 flagged IsBudget=1 with CreateTime inside the period, both
        // ends inclusive, are summed. The result is in fen.
        Integer expenseSum = LitePal.where("IsBudget=1 and RecordType = 1 and CreateTime >= ? and CreateTime <= ?", whereFirstDay, whereLastDay).sum(FinancialRecord.class, "Money", int.class);
        Integer budget = 0;
        if (model != null) {
            budget = model.getMoney();
        }
        // Overspending makes surplus negative, and it is shown that way in the text; it is clamped
        // to 0 only further down, for the chart.
        Integer surplus = budget - expenseSum;
        binding.tvSurplus.setText(StringUtil.formatAmount(StringUtil.fenToYuan(surplus)));
        if (budget > 0) {
            binding.tvTotalBudget.setText(StringUtil.formatAmount(StringUtil.fenToYuan(budget)));
            binding.tvTotalBudget.setTextColor(Color.parseColor("#4A322E"));
        } else {
            binding.tvTotalBudget.setText("设置预算");
            binding.tvTotalBudget.setTextColor(Color.parseColor("#E77898"));
        }

        binding.tvExpense.setText(StringUtil.formatAmount(StringUtil.fenToYuan(expenseSum)));

        // 使用 TimeUtils 计算天数
        long days = TimeUtils.calculateDays(startDate, endDate);
        // The per-day figures use integer division, so leftover fen are dropped: 10000 fen over 30
        // days gives 333 fen. A non-positive day count shows 0.00 instead of dividing.
        if (days > 0) {
            binding.tvDayExpense.setText(StringUtil.formatAmount(StringUtil.fenToYuan(expenseSum / days)));
            binding.tvDaySurplus.setText(StringUtil.formatAmount(StringUtil.fenToYuan(budget / days)));
        } else {
            binding.tvDayExpense.setText("0.00");
            binding.tvDaySurplus.setText("0.00");
        }
        if (surplus < 0) {
            surplus = 0;
        }
        initChart(budget, surplus, expenseSum);
    }

    /**
     * 切换Tab
     * @param index 0 月预算，1 年预算
     */
    private void changeTab(int index) {
        // Tapping the tab that is already active does nothing. tabIndex is changed before setDate
        // so the date is read in the new mode.
        if (tabIndex == index) {
            return;
        }
        tabIndex = index;
        if (index == 0) {
            binding.tvMonthBudget.setTextColor(getResources().getColor(R.color.white));
            binding.tvMonthBudget.setBackgroundResource(R.drawable.statistics_bg_solid_round);

            binding.tvYearBudget.setTextColor(getResources().getColor(R.color.app_color_theme_main));
            binding.tvYearBudget.setBackground(null);
            // The year header "2025年" becomes "2025". The current year opens the current month,
            // and any other year opens its January through "2025-01".
            String date = binding.tvDateRange.getText().toString().replace("年", "");
            if (date.equals(YearMonthUtils.getCurrentYearMonth().substring(0, 4))) {
                setDate("");
            } else {
                setDate(date + "-01");
            }
        } else {
            binding.tvYearBudget.setTextColor(getResources().getColor(R.color.white));
            binding.tvYearBudget.setBackgroundResource(R.drawable.statistics_bg_solid_round);

            binding.tvMonthBudget.setTextColor(getResources().getColor(R.color.app_color_theme_main));
            binding.tvMonthBudget.setBackground(null);
            // The month header "2025年07月" becomes "2025-07", and setDate keeps only its year.
            String date = binding.tvDateRange.getText().toString().replace("年", "-").replace("月", "");
            setDate(date);
        }

    }


    @Override
    protected void initListeners() {
        binding.imgLeft.setOnClickListener(this);
        binding.imgRight.setOnClickListener(this);
        binding.ivBack.setOnClickListener(this);
        binding.ivEditBudget.setOnClickListener(this);
        binding.llDetails.setOnClickListener(this);
        binding.tvMonthBudget.setOnClickListener(this);
        binding.tvYearBudget.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_left:
                // Month mode turns the header back into yyyy-MM for YearMonthUtils.getLastMonth.
                // Year mode parses the year, subtracts one and passes a string like "2024-01", of
                // which only the year is used.
                if (tabIndex == 0) {
                    setDate(YearMonthUtils.getLastMonth(binding.tvDateRange.getText().toString().replace("年", "-").replace("月", "")));
                } else if (tabIndex == 1) {
                    int lastYear = Integer.parseInt(binding.tvDateRange.getText().toString().replace("年", "")) - 1;
                    setDate(lastYear + "-01");
                }
                break;
            case R.id.img_right:
                if (tabIndex == 0) {
                    // Mirrors the left arrow: the next month through YearMonthUtils.getNextMonth,
                    // or the year plus one as "yyyy-01".
                    setDate(YearMonthUtils.getNextMonth(binding.tvDateRange.getText().toString().replace("年", "-").replace("月", "")));
                } else if (tabIndex == 1) {
                    int nextYear = Integer.parseInt(binding.tvDateRange.getText().toString().replace("年", "")) + 1;
                    setDate(nextYear + "-01");
                }
                break;
            case R.id.iv_back:
                popToBack();
                break;
            case R.id.iv_edit_budget:
                // The amount is entered in whole yuan. The field is prefilled with the stored
                // budget divided by 100, so any fen below one yuan are not shown.
                AnyLayer.with(getContext()).contentView(R.layout.dialog_budget)
                        .backgroundColorRes(R.color.app_color_gray08)
                        .gravity(Gravity.CENTER)
                        .cancelableOnTouchOutside(true)
                        .cancelableOnClickKeyBack(true)
                        .bindData(new AnyLayer.IDataBinder() {
                            @Override
                            public void bind(AnyLayer layer) {
                                TextView tv = layer.getView(R.id.tv_title);
                                if (tabIndex == 0) {
                                    // Both modes build the same title from the header, e.g.
                                    // 设置2025年07月度预算 or 设置2025年度预算.
                                    tv.setText("设置" + binding.tvDateRange.getText().toString()+"度预算");
                                } else if (tabIndex == 1) {
                                    tv.setText("设置" + binding.tvDateRange.getText().toString()+"度预算");
                                }

                                EditText et = layer.getView(R.id.et_number);
                                if (model != null) {
                                    et.setText(String.valueOf(model.getMoney() / 100));
                                } else {
                                    et.setText("");
                                }
                            }
                        })
                        .onClickToDismiss(new AnyLayer.OnLayerClickListener() {
                            @Override
                            public void onClick(AnyLayer anyLayer, View view) {
                                EditText et = anyLayer.getView(R.id.et_number);
                                Integer yuan;
                                try {
                                    // Empty or non-numeric input becomes 0 and is rejected with
                                    // the same message as a non-positive amount, before anything
                                    // is written.
                                    yuan = Integer.parseInt(et.getText().toString());
                                } catch (NumberFormatException e) {
                                    // 空或非法输入按0处理，提示额度错误
                                    yuan = 0;
                                }
                                if (yuan <= 0) {
                                    XToastUtils.error("预算额度必须大于0");
                                    return;
                                }
                                BudgetRecord budgetRecord = null;
                                // The record is looked up again by the timestamp of startDate,
                                // with the same RecordType test as loadData, so month and year
                                // budgets that share a start day stay separate.
                                String strDate = String.valueOf(TimeUtils.formatToLong(startDate, "yyyy-MM-dd"));
                                if (tabIndex == 0) {
                                    budgetRecord = LitePal.where(" CreateTime = ? and (RecordType=0 or RecordType IS NULL) ", strDate).findFirst(BudgetRecord.class);
                                } else if (tabIndex == 1) {
                                    budgetRecord = LitePal.where(" CreateTime = ? and RecordType=1", strDate).findFirst(BudgetRecord.class);
                                }

                                // A new record is keyed by startDate, stored in fen (yuan × 100)
                                // with RecordType equal to tabIndex, and model then becomes the
                                // last saved BudgetRecord. An existing record only has its amount
                                // replaced.
                                if (budgetRecord == null) {
                                    BudgetRecord newModel = new BudgetRecord();
                                    newModel.setCreateTime(TimeUtils.strToDate(startDate));
                                    newModel.setMoney(yuan*100);
                                    newModel.setNotes("");
                                    newModel.setFinancialTypeId(0);
                                    newModel.setRecordType(tabIndex);
                                    newModel.save();
                                    model = LitePal.findLast(BudgetRecord.class);
                                } else {
                                    budgetRecord.setMoney(yuan*100);
                                    budgetRecord.update(budgetRecord.getId());
                                }
                                anyLayer.dismiss();
                                XToastUtils.success("设置成功");
                                // Re-applies the header's period so loadData reloads model and
                                // redraws the figures with the new amount.
                                setDate(binding.tvDateRange.getText().toString().replace("年", "-").replace("月", ""));

                            }
                        }, R.id.btn_confirm)
                        .onClickToDismiss(R.id.img_close)
                        .show();
                break;
            case R.id.ll_details:
                // Details need a saved budget; its id is passed as "id" to BudgetdetailsFragment.
                if (model != null) {
                    openNewPage(BudgetdetailsFragment.class, "id", model.getId());
                } else {
                    XToastUtils.error("未设置预算");
                }
                break;
            case R.id.tv_month_budget:
                changeTab(0);
                break;
            case R.id.tv_year_budget:
                changeTab(1);
                break;
            default:
                break;
        }
    }

    /**
     * Slice taps are registered as a listener but change nothing on screen.
     */
    @Override
    public void onValueSelected(Entry e, Highlight h) {

    }

    @Override
    public void onNothingSelected() {

    }
}
