/*
 * Shows one month's bookkeeping totals and a day-by-day list of that month's records. setDate
 * turns a yyyy-MM month into day labels and timestamp bounds, updates the header and calls
 * loadData. loadData sums expense and income on a worker thread. If either sum is nonzero, it
 * calls initGroupListView on that same thread to group the records by day into list sections. View
 * changes from that thread are posted back through XUtil.runOnUiThread. The yyyy年MM月 text in
 * tvDateRange doubles as state that the previous/next buttons and onResume read back.
 */
package com.valletor.bookkeeping.fragment.business;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.sydevan.sdk.ad.listener.RewardAdListener;
import com.sydevan.sdk.common.dialog.LoadingDialog;
import com.sydevan.sdk.common.dialog.VipDialog;
import com.valletor.bookkeeping.utils.Utils;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.utils.XToastUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.grouplist.XUICommonListItemView;
import com.xuexiang.xui.widget.grouplist.XUIGroupListView;
import com.xuexiang.xutil.XUtil;
import com.valletor.bookkeeping.R;
import com.valletor.bookkeeping.common.dao.DbHelper;
import com.valletor.bookkeeping.common.utils.StringUtil;
import com.valletor.bookkeeping.core.BaseFragment;
import com.valletor.bookkeeping.dao.FinancialRecord;
import com.valletor.bookkeeping.dao.FinancialType;
import com.valletor.bookkeeping.databinding.FragmentIndexBinding;
import com.valletor.bookkeeping.utils.DrawableUtils;
import com.valletor.bookkeeping.utils.TimeUtils;
import com.valletor.bookkeeping.utils.YearMonthUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.litepal.LitePal;

import per.goweii.anylayer.AnyLayer;

/**
 * @describe 首页
 */
@Page(anim = CoreAnim.none)
public class IndexFragment extends BaseFragment<FragmentIndexBinding> implements View.OnClickListener {
    /**
     * Month-day labels such as MM月01日 for the period's first and last day, shown in tvDayRange and
     * in the question dialog.
     */
    private String startMd = "", endMd = "";
    /**
     * 所选月份日期范围
     */
    private String startDate, endDate;

    /**
     * Inclusive CreateTime bounds for both queries, kept as strings of the long from
     * TimeUtils.formatToLong so they can fill LitePal's ? placeholders; they stay null until
     * setDate runs.
     */
    private String whereFirstDay, whereLastDay;

    /**
     * Types loaded once in initViews from DbHelper.getType.
     */
    private Map<Integer, FinancialType> typeMap;

    @Override
    protected FragmentIndexBinding viewBindingInflate(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return FragmentIndexBinding.inflate(inflater, container, attachToRoot);
    }

    @Override
    protected TitleBar initTitle() {
        return null;
    }

    @Override
    protected void initViews() {
        typeMap = DbHelper.getType();
    }

    @Override
    protected void initListeners() {
        // All five controls go to onClick, which switches on the view id.
        binding.imgLeft.setOnClickListener(this);
        binding.imgRight.setOnClickListener(this);
        binding.imgCalendar.setOnClickListener(this);
        binding.imgQuestion.setOnClickListener(this);
        binding.btnBudget.setOnClickListener(this);
    }

    /**
     * 设置时间范围
     *
     * @param date yyyy-MM
     */
    public void setDate(String date) {
        // An empty string selects the current month; otherwise date must be yyyy-MM, because -01
        // is appended and later the first five characters are cut off.
        if (date.equals("")) {
            // 获取当月的第一天和最后一天
            startDate = YearMonthUtils.getCurrentYearMonth() + "-01";
            endDate = TimeUtils.dateToStr(TimeUtils.getLastDate(startDate));
            // Example: startDate yyyy-MM-01 gives MM-01 after substring(5), then MM月01 after the
            // replace, then MM月01日.
            startMd = startDate.substring(5).replace("-", "月") + "日";
            endMd = endDate.substring(5).replace("-", "月") + "日";
            // The month label is only written while the view binding exists.
            if (binding != null)
                binding.tvDateRange.setText(YearMonthUtils.getCurrentYearMonth().replace("-", "年") + "月");
        } else {
            startDate = date + "-01";
            endDate = TimeUtils.dateToStr(TimeUtils.getLastDate(startDate));
            startMd = startDate.substring(5).replace("-", "月") + "日";
            endMd = endDate.substring(5).replace("-", "月") + "日";
            if (binding != null)
                binding.tvDateRange.setText(date.replace("-", "年") + "月");
        }
        // Whole-day bounds: the first day from 00:00:00 and the last day through 23:59:59, so
        // records on the last day are still counted.
        this.whereFirstDay = String.valueOf(TimeUtils.formatToLong(startDate + " 00:00:00", "yyyy-MM-dd HH:mm:ss"));
        this.whereLastDay = String.valueOf(TimeUtils.formatToLong(endDate + " 23:59:59", "yyyy-MM-dd HH:mm:ss"));
        binding.tvDayRange.setText(startMd + "-" + endMd);
        // Every date change reloads both the totals and the list.
        loadData();
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        // The month arithmetic reads the label back: yyyy年MM月 becomes yyyy-MM by turning 年 into -
        // and dropping 月.
        switch (v.getId()) {
            case R.id.img_left:
                // 上月
                setDate(YearMonthUtils.getLastMonth(binding.tvDateRange.getText().toString().replace("年", "-").replace("月", "")));
                break;
            case R.id.img_right:
                // 下月
                String curDate = YearMonthUtils.getCurrentYearMonth().replace("-", "年") + "月";
                // Forward navigation stops at the current month: when the label already shows it,
                // only a toast appears and no date is set.
                if (binding.tvDateRange.getText().equals(curDate)) {
                    XToastUtils.info("还未到下一月");
                    return;
                }
                setDate(YearMonthUtils.getNextMonth(binding.tvDateRange.getText().toString().replace("年", "-").replace("月", "")));
                break;
            case R.id.img_calendar:
                // 日历
                openNewPage(CalendarFragment.class);
                break;
            case R.id.img_question:
                // 问号提示
                AnyLayer.with(getContext())
                        .contentView(R.layout.dialog_question)
                        .backgroundColorRes(R.color.app_color_gray08)
                        .gravity(Gravity.CENTER)
                        .cancelableOnTouchOutside(true)
                        .cancelableOnClickKeyBack(true)
                        .bindData(new AnyLayer.IDataBinder() {
                            @Override
                            public void bind(AnyLayer anyLayer) {
                                TextView textView = anyLayer.getView(R.id.tv_explain);
                                textView.setText("设置每月账本起始日，快捷方便统计指定周期账单数据。本月周期" +
                                        startMd + "至" + endMd + "。");
                            }
                        })
                        .onClickToDismiss(R.id.btn_confirm)
                        .show();
                break;
            case R.id.btn_budget:
                // 回调成功后才跳入预算页
                VipDialog.show(this, true, new RewardAdListener() {
                    @Override
                    public void onCallBack(int code) {
                        // Only callback code 1 opens the budget page; any other code leaves the
                        // user on this screen.
                        if (code == 1) {
                            openNewPage(BudgetFragment.class);
                        }
                    }
                });
                break;
        }
    }

    public void loadData() {
        // The dialog is shown before the thread starts and its dismissal is requested at the end
        // of run, after any list work.
        LoadingDialog.show(getContext(), "");
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Sums Money for RecordType 1, shown as expense, and RecordType 2, shown as
                // income, within the bounds from setDate, so setDate must have run before this.
                final Integer expense = LitePal.where("RecordType = ? and CreateTime >= ? and CreateTime <= ?", "1",
                        whereFirstDay, whereLastDay).sum(FinancialRecord.class, "Money", int.class);
                final Integer income = LitePal.where("RecordType = ? and CreateTime >= ? and CreateTime <= ?", "2",
                        whereFirstDay, whereLastDay).sum(FinancialRecord.class, "Money", int.class);

                // 前端展示
                XUtil.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        binding.tvExpense.setText(StringUtil.formatAmount(StringUtil.fenToYuan(expense)));
                        binding.tvIncome.setText(StringUtil.formatAmount(StringUtil.fenToYuan(income)));
                        // Balance is income minus expense, with any ¥ sign removed from the
                        // formatted text.
                        binding.tvBalance.setText(StringUtil.formatAmount(StringUtil.fenToYuan((income - expense))).replace("¥", ""));

                        // A month with both sums zero hides the list container and shows the empty
                        // layout instead.
                        if (expense == 0 && income == 0) {
                            binding.sllGroupview.setVisibility(View.GONE);
                            binding.includeEmpty.llEmpty.setVisibility(View.VISIBLE);
                        } else {
                            binding.sllGroupview.setVisibility(View.VISIBLE);
                            binding.includeEmpty.llEmpty.setVisibility(View.GONE);
                        }
                    }
                });

                // 初始化时间轴视图
                if (expense != 0 || income != 0) {
                    initGroupListView();
                }

                // Requested last, after the totals and any list sections.
                XUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LoadingDialog.dismiss();
                    }
                });
            }
        }).start();
    }

    /**
     * Shared by every row: the record id is read from the tag set on the row's text view while the
     * row was built, so both places must use that same view.
     */
    View.OnClickListener onClickListener = v -> {
        if (v instanceof XUICommonListItemView) {
            int recordId = Integer.parseInt(((XUICommonListItemView) v).getTextView().getTag().toString());
            openNewPage(BilldetailsFragment.class, "id", recordId);
        }
    };

    /**
     * 初始化时间轴视图
     */
    private void initGroupListView() {
        XUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Clearing first keeps a reload from stacking new sections under the old ones.
                binding.groupListView.removeAllViews();
            }
        });

        // Fetches every record in the period regardless of type; the id order is replaced by the
        // per-day time sort below.
        List<FinancialRecord> records = LitePal.where("CreateTime >= ? and CreateTime <= ? ", whereFirstDay, whereLastDay).order("id desc").find(FinancialRecord.class);
        Map<String, List<FinancialRecord>> recordsByDateMap = new ConcurrentHashMap<>();
        if (!records.isEmpty()) {
            for (FinancialRecord record : records) {
                // Records are grouped under their day string, the same yyyy-MM-dd form setDate
                // parses with " 23:59:59" appended.
                String titleDate = TimeUtils.dateToStr(record.getCreateTime());
                if (!recordsByDateMap.containsKey(titleDate)) {
                    recordsByDateMap.put(titleDate, new ArrayList<>());
                }
                recordsByDateMap.get(titleDate).add(record);
            }
        }

        List<String> dateList = new ArrayList<>(recordsByDateMap.keySet());
        // Newest day first: zero-padded yyyy-MM-dd keys sort by date when compared as strings, so
        // reversing the comparison reverses the dates.
        Collections.sort(dateList, new Comparator<String>() {
            @Override
            public int compare(String str1, String str2) {
                return str2.compareTo(str1);
            }
        });

        for (String date : dateList) {
            List<FinancialRecord> oneDayList = recordsByDateMap.get(date);

            // The weekday is taken before date is replaced by 今日 or 昨日, because the lookup needs
            // the yyyy-MM-dd form; judgeFlag 0 marks today and 1 yesterday.
            String week = TimeUtils.getWeekdayFromYyyyMmDd(date);
            Integer judgeFlag = TimeUtils.judgeTodayOrYesterday(date);
            if (judgeFlag == 0) {
                date = "今日";
            } else if (judgeFlag == 1) {
                date = "昨日";
            }

            XUIGroupListView.Section section = XUIGroupListView.newSection(getContext());
            // Per-day totals for the section header, added up from the same records shown as rows.
            Integer income = 0;
            Integer expense = 0;

            // Within a day, rows run from the latest CreateTime to the earliest.
            Collections.sort(oneDayList, new Comparator<FinancialRecord>() {
                @Override
                public int compare(FinancialRecord o1, FinancialRecord o2) {
                    return o2.getCreateTime().compareTo(o1.getCreateTime());
                }
            });

            for (FinancialRecord item : oneDayList) {
                // A record whose type is not found keeps an empty title and icon and an unsigned
                // amount.
                FinancialType type = DbHelper.getType().get(item.getFinancialTypeId());
                String title = "", icon = "", money = StringUtil.fenToYuan(item.getMoney());
                if (type != null) {
                    title = type.getName();
                    icon = type.getIcon();
                    // The sign follows the type's ModelType, 1 for minus and 2 for plus, while the
                    // colour and day totals below follow the record's own RecordType.
                    if (type.getModelType() == 1) {
                        money = "-" + money;
                    } else if (type.getModelType() == 2) {
                        money = "+" + money;
                    }
                }
                XUICommonListItemView itemWithChevron = binding.groupListView.createItemView(title);
                // The icon string is a drawable resource name resolved at runtime with
                // getIdentifier, then wrapped by DrawableUtils with the two theme colours.
                if (!icon.isEmpty()) {
                    Drawable drawable = DrawableUtils.createCircleDrawableWithIcon(getResources(), 100,
                            ContextCompat.getColor(getContext(), R.color.app_color_theme_main3),
                            ContextCompat.getColor(getContext(), R.color.app_color_theme_main), 1, getContext()
                                    .getDrawable(getContext().getResources()
                                            .getIdentifier(icon, "drawable", getContext().getPackageName())), 0.6f);
                    itemWithChevron.setImageDrawable(drawable);
                }
                itemWithChevron.setAccessoryType(XUICommonListItemView.ACCESSORY_TYPE_CUSTOM);
                final TextView textView = new TextView(getActivity());
                textView.setText(money);
                textView.setTextSize(16.0f);
                textView.setTypeface(Typeface.DEFAULT_BOLD);
                // RecordType 1 adds to the day's expense and 2 to its income; any other value gets
                // neither the colour nor the total.
                if (item.getRecordType().equals(1)) {
                    textView.setTextColor(Color.parseColor("#E77898"));
                    expense += item.getMoney();
                } else if (item.getRecordType().equals(2)) {
                    textView.setTextColor(Color.parseColor("#388E3C"));
                    income += item.getMoney();
                }
                itemWithChevron.addAccessoryCustomView(textView);
                // The record id stored here is what onClickListener parses to open the details
                // page.
                itemWithChevron.getTextView().setTag(item.getId());
                itemWithChevron.setOrientation(LinearLayout.HORIZONTAL);
                itemWithChevron.setDetailText(item.getNotes());

                section.addItemView(itemWithChevron, onClickListener);
            }

            // The header puts the date and weekday at the left and the income and expense figures
            // at the right, with spaces between.
            String left = date + " " + week;
            String middle = "收入 ￥" + StringUtil.fenToYuan(income);
            String right = "   支出 ￥" + StringUtil.fenToYuan(expense);

            // 计算需要填充的空白文本
            int targetWidth = Utils.getScreenWidth(getContext()) - DensityUtils.dp2px(getContext(), 88);
            Typeface typeface = Typeface.defaultFromStyle(Typeface.NORMAL);
            Paint paint = new Paint();
            paint.setTextSize(com.xuexiang.xutil.display.DensityUtils.sp2px(12));
            paint.setTypeface(Typeface.defaultFromStyle(typeface.getStyle()));
            String middleBlankText = Utils.buildSpaces(paint, Math.max(0, (targetWidth - paint.measureText(left) - paint.measureText(middle) - paint.measureText(right))));
            SpannableStringBuilder builder = new SpannableStringBuilder();
            // start and end walk along the builder so each span covers only the segment just
            // appended; the blank padding gets no span.
            int start = 0;
            int end = left.length();
            builder.append(left);
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.setSpan(new AbsoluteSizeSpan(12, true), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.setSpan(new StyleSpan(typeface.getStyle()), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            start = end;
            end = start + middleBlankText.length();
            builder.append(middleBlankText);
            start = end;
            end = start + middle.length();
            builder.append(middle);
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#6BB396")), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.setSpan(new AbsoluteSizeSpan(12, true), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.setSpan(new StyleSpan(typeface.getStyle()), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            start = end;
            end = start + right.length();
            builder.append(right);
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#E77898")), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.setSpan(new AbsoluteSizeSpan(12, true), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.setSpan(new StyleSpan(typeface.getStyle()), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            section.setTitle(builder);

            // Each finished section is attached on the UI thread, one per day, in the sorted
            // order.
            XUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    section.addTo(binding.groupListView);
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 首次显示时初始化默认日期范围
        if (isFirstLoad) {
            isFirstLoad = false;
            String date = binding.tvDateRange.getText().toString();
            // A label already present is turned back from yyyy年MM月 into yyyy-MM; an empty one
            // falls back to the current month.
            if (!date.isEmpty()) {
                setDate(date.replace("年", "-").replace("月", ""));
            } else {
                setDate("");
            }
        }
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Intent data) {
        super.onFragmentResult(requestCode, resultCode, data);
        if (data != null) {
            Bundle bundle = data.getExtras(); //得到data中的Bundle
        }
    }
}
