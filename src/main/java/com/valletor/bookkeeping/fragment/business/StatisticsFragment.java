/*
 * Shows one month of bookkeeping figures: expense and income totals with per-day averages, plus
 * two lists, one per record type, of amounts summed per day and per financial type. setDate fixes
 * the month, stores its bounds in the date fields and calls loadData, which queries LitePal on a
 * worker thread and posts the totals to the UI thread. The same worker thread then runs the
 * private loadData(boolean), which groups the month's records and refreshes both adapters.
 * doRefresh uses the LoadStatus it returns to choose between list and empty views. The arrow
 * buttons step the month by parsing the displayed month label, and onResume loads the current
 * month the first time the fragment is shown.
 */
package com.valletor.bookkeeping.fragment.business;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.sydevan.sdk.common.dialog.LoadingDialog;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xui.utils.XToastUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xutil.XUtil;
import com.valletor.bookkeeping.R;
import com.valletor.bookkeeping.adapter.base.business.StatisticsRecyclerAdapter;
import com.valletor.bookkeeping.adapter.entity.StatisticsRecord;
import com.valletor.bookkeeping.common.dao.DbHelper;
import com.valletor.bookkeeping.common.utils.StringUtil;
import com.valletor.bookkeeping.core.BaseFragment;
import com.valletor.bookkeeping.dao.FinancialRecord;
import com.valletor.bookkeeping.dao.FinancialType;
import com.valletor.bookkeeping.databinding.FragmentStatisticsBinding;
import com.valletor.bookkeeping.enums.LoadStatus;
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
 * @description: 经营-统计
 **/
public class StatisticsFragment extends BaseFragment<FragmentStatisticsBinding> implements View.OnClickListener{

    /**
     * Day-of-month labels in the form MM月dd日, built by setDate and shown in the range text and the
     * help dialog; startMd starts empty, which is what makes the first setDate call in onResume
     * pick the current month.
     */
    private  String startMd = "";
    private  String endMd = "";

    /**
     * Adapters for the expense and income lists, created in initViews and filled by
     * loadData(boolean) on the UI thread.
     */
    private StatisticsRecyclerAdapter mAdapterExpense;
    private StatisticsRecyclerAdapter mAdapterIncome;

    /**
     * Financial types keyed by type id, loaded in initViews and reloaded on each grouping pass.
     */
    private Map<Integer, FinancialType> typeMap;

    /**
     * First and last day of the selected month as yyyy-MM-dd strings; loadData passes both to
     * TimeUtils.calculateDays for the per-day averages.
     */
    private String startDate;
    private String endDate;

    /**
     * Month bounds as string forms of the long values from TimeUtils.formatToLong, from the start
     * of the first day to 23:59:59 of the last; every query binds them as the inclusive CreateTime
     * range, so setDate must set them before either loadData runs.
     */
    private String whereFirstDay;
    private String whereLastDay;

    @Override
    protected FragmentStatisticsBinding viewBindingInflate(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return FragmentStatisticsBinding.inflate(inflater, container, attachToRoot);
    }

    @Override
    protected TitleBar initTitle() {
        return null;
    }

    @Override
    protected void initViews() {
        typeMap = DbHelper.getType();

        //支出的Adapter
        mAdapterExpense = new StatisticsRecyclerAdapter(getContext(), binding.recyclerViewExpense);
        binding.recyclerViewExpense.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerViewExpense.setItemAnimator(new DefaultItemAnimator());
        // Nested scrolling is turned off so the list does not run its own nested scroll against a
        // scrolling parent.
        binding.recyclerViewExpense.setNestedScrollingEnabled(false);
        binding.recyclerViewExpense.setAdapter(mAdapterExpense);

        //收入的Adapter
        mAdapterIncome = new StatisticsRecyclerAdapter(getContext(), binding.recyclerViewIcome);
        binding.recyclerViewIcome.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerViewIcome.setItemAnimator(new DefaultItemAnimator());
        binding.recyclerViewIcome.setNestedScrollingEnabled(false);
        binding.recyclerViewIcome.setAdapter(mAdapterIncome);
    }

    /**
     * 设置时间
     * @param ym : 格式为 "yyyy-MM"，为空时取本月
     */
    public void setDate(String ym){

        // An empty string selects the current month; any other value must be yyyy-MM, since the
        // first day is built by appending -01 to it, and ym must not be null because equals is
        // called on it.
        if(ym.equals("")){
            // 获取本月的日期范围
            startDate = YearMonthUtils.getCurrentYearMonth() + "-01";
            endDate = TimeUtils.dateToStr(TimeUtils.getLastDate(startDate));

            // substring(5) drops the year and its dash, so yyyy-MM-dd becomes MM-dd and then
            // MM月dd日.
            startMd = startDate.substring(5).replace("-", "月") + "日";
            endMd = endDate.substring(5).replace("-", "月") + "日";

            binding.tvDateRange.setText( YearMonthUtils.getCurrentYearMonth().replace("-", "年") + "月" );

        }else{
            // 获取所选月份的日期范围
            startDate = ym + "-01";
            endDate = TimeUtils.dateToStr(TimeUtils.getLastDate(startDate));

            startMd = startDate.substring(5).replace("-", "月") + "日";
            endMd = endDate.substring(5).replace("-", "月") + "日";

            // The label is written as yyyy年MM月; onClick parses this exact text back into yyyy-MM
            // to step months, so the two formats must stay in step.
            binding.tvDateRange.setText( ym.replace("-", "年") + "月" );
        }

        // The bounds cover the whole first and last day, seconds included, so a record stamped at
        // 23:59:59 on the last day still falls inside the range.
        whereFirstDay = String.valueOf(TimeUtils.formatToLong(startDate + " 00:00:00", "yyyy-MM-dd HH:mm:ss"));
        whereLastDay = String.valueOf(TimeUtils.formatToLong( endDate + " 23:59:59", "yyyy-MM-dd HH:mm:ss"));

        binding.tvDayRange.setText(" 月起始日：" + startMd + "—" + endMd);

        // Totals and lists are reloaded for the new range each time the month changes.
        loadData();
    }

    @Override
    protected void initListeners() {
        binding.imgLeft.setOnClickListener(this);
        binding.imgRight.setOnClickListener(this);
        binding.imgCalendar.setOnClickListener(this);
        binding.imgQuestion.setOnClickListener(this);
        binding.tabIncome.setOnClickListener(this);
        binding.tabExpense.setOnClickListener(this);
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_left: // 切换上月
                // Turns the label yyyy年MM月 back into yyyy-MM by mapping 年 to a dash and dropping
                // 月, then asks YearMonthUtils for the month before.
                String monthLeftStr = binding.tvDateRange.getText().toString();
                //String上一月的字符串
                String lastMonthStr = YearMonthUtils.getLastMonth(monthLeftStr.replace("年", "-").replace("月", ""));
                setDate(lastMonthStr);
                break;
            case R.id.img_right: // 切换下月
                // The current month's label, built the same way as in setDate; when the shown
                // month matches it, the step forward is refused with a toast, so the user cannot
                // move past the current month.
                String currentYearMonth = YearMonthUtils.getCurrentYearMonth().replace("-", "年") + "月";
                if(binding.tvDateRange.getText().equals(currentYearMonth)){
                    XToastUtils.info("还未到下一月");
                    return;
                }

                String monthRightStr = binding.tvDateRange.getText().toString();
                //String下一月的字符串
                String nextMonthStr = YearMonthUtils.getNextMonth(monthRightStr.replace("年", "-").replace("月", ""));
                setDate(nextMonthStr);
                break;
            case R.id.img_calendar: // 切换到日历模式
                // Opens CalendarFragment as a new page; the selected month is not passed to it
                // here.
                openNewPage(CalendarFragment.class);
                break;
            case R.id.img_question: // 帮助
                // The help text is bound when the dialog is shown, so it quotes startMd and endMd
                // of the month selected at that moment; tapping outside, pressing back or tapping
                // the confirm button dismisses it.
                AnyLayer.with(getContext())
                        .contentView(R.layout.dialog_question)
                        .backgroundColorRes(R.color.app_color_gray08)
                        .gravity(Gravity.CENTER)
                        .cancelableOnTouchOutside(true)
                        .cancelableOnClickKeyBack(true)
                        .bindData(new AnyLayer.IDataBinder() {
                            @Override
                            public void bind(AnyLayer anyLayer) {
                                TextView tvExplain = anyLayer.getView(R.id.tv_explain);
                                tvExplain.setText("设置每月账本起始日，快捷方便统计指定周期账单数据。本月周期" + startMd + "至" + endMd +"。");
                            }
                        })
                        .onClickToDismiss(R.id.btn_confirm)
                        .show();
                break;

            case R.id.tab_income: //切换到收入
                // Index 1 shows the income list and 0 the expense list; see changeTab.
                changeTab(1);
                break;
            case R.id.tab_expense: //切换到支出
                changeTab(0);
                break;
        }
    }

    public void loadData(){
        // This dialog is dismissed at the end of the worker thread, after doRefresh has run on the
        // UI thread.
        LoadingDialog.show(getContext(), "");
        new Thread(new Runnable() {
            @Override
            public void run() {
                //总支出
                Integer expense = LitePal.where("RecordType = ? and CreateTime >= ? and CreateTime <= ?", "1", whereFirstDay, whereLastDay).sum(FinancialRecord.class, "Money", int.class);
                //总收入
                Integer income = LitePal.where("RecordType = ? and CreateTime >= ? and CreateTime <= ?", "2", whereFirstDay, whereLastDay).sum(FinancialRecord.class, "Money", int.class);
                //平均收支
                long days = TimeUtils.calculateDays(startDate, endDate);

                XUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Amounts go through StringUtil.fenToYuan before formatting; the balance
                        // is income minus expense and can be negative.
                        binding.tvExpense.setText(StringUtil.formatAmount(StringUtil.fenToYuan(expense)));
                        binding.tvIncome.setText(StringUtil.formatAmount(StringUtil.fenToYuan(income)));
                        binding.tvBalance.setText(StringUtil.formatAmount(StringUtil.fenToYuan(income - expense)));
                        if(days > 0){
                            // The totals are divided by a long day count with integer division, so
                            // the remainder is dropped before conversion: 1000 over 30 days gives
                            // 33.
                            binding.tvDayExpense.setText(StringUtil.formatAmount(StringUtil.fenToYuan(expense / days)));
                            binding.tvDayIncome.setText(StringUtil.formatAmount(StringUtil.fenToYuan(income / days)));
                            binding.tvDayBalance.setText(StringUtil.formatAmount(StringUtil.fenToYuan((income - expense) / days)));
                        }else{
                            binding.tvDayExpense.setText("0.00");
                            binding.tvDayIncome.setText("0.00");
                            binding.tvDayBalance.setText("0.00");
                        }

                    }
                });

                // Grouping runs on this same worker thread; loadData(true) posts its own adapter
                // refresh, and the LoadStatus it returns is then posted to doRefresh, which is
                // followed by closing the loading dialog.
                LoadStatus loadStatus = StatisticsFragment.this.loadData(true);
                XUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        doRefresh(loadStatus);
                        LoadingDialog.dismiss();
                    }
                });
            }
        }).start();
    }

    //切换标签
    private void changeTab(int tabIndex) {
        // Only the look of the two tabs and which refresh layout is visible change; the lists are
        // not reloaded.
        if (tabIndex == 0) {
            binding.tabExpense.setTextColor(getResources().getColor(R.color.white));
            binding.tabExpense.setBackgroundResource(R.drawable.statistics_bg_solid_round);
            binding.tabIncome.setTextColor(getResources().getColor(R.color.app_color_theme_main));
            binding.tabIncome.setBackground(null);
            binding.refreshLayoutExpense.setVisibility(View.VISIBLE);
            binding.refreshLayoutIncome.setVisibility(View.GONE);

        } else {
            binding.tabExpense.setTextColor(getResources().getColor(R.color.app_color_theme_main));
            binding.tabExpense.setBackground(null);
            binding.tabIncome.setTextColor(getResources().getColor(R.color.white));
            binding.tabIncome.setBackgroundResource(R.drawable.statistics_bg_solid_round);
            binding.refreshLayoutExpense.setVisibility(View.GONE);
            binding.refreshLayoutIncome.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Finishes the pending load-more on both refresh layouts and, for each side, shows either the
     * list or its empty layout; a side with no rows is also marked as having no more data.
     */
    private void doRefresh(LoadStatus loadStatus){
        // ERROR leaves the adapters as they were, so it shows the empty layouts as EMPTY does.
        switch (loadStatus) {
            case EXPENSEEMPTY:
                // 支出的刷新器 刷新完成并标记没有更多数据
                binding.refreshLayoutExpense.finishLoadMoreWithNoMoreData();
                // 收入的刷新器 刷新完成
                binding.refreshLayoutIncome.finishLoadMore();
                // 收入的列表
                binding.recyclerViewIcome.setVisibility(View.VISIBLE);
                binding.includeEmptyIncome.llEmpty.setVisibility(View.GONE);
                // 支出的空布局
                binding.recyclerViewExpense.setVisibility(View.GONE);
                binding.includeEmptyExpense.llEmpty.setVisibility(View.VISIBLE);
                break;
            case INCOMEEMPTY:
                // 支出的刷新器 刷新完成
                binding.refreshLayoutExpense.finishLoadMore();
                // 收入的刷新器 刷新完成并标记没有更多数据
                binding.refreshLayoutIncome.finishLoadMoreWithNoMoreData();
                // 收入的空布局
                binding.recyclerViewIcome.setVisibility(View.GONE);
                binding.includeEmptyIncome.llEmpty.setVisibility(View.VISIBLE);
                // 支出的列表
                binding.recyclerViewExpense.setVisibility(View.VISIBLE);
                binding.includeEmptyExpense.llEmpty.setVisibility(View.GONE);
                break;
            case SUCCESS:
                // 支出的刷新器 刷新完成
                binding.refreshLayoutExpense.finishLoadMore();
                // 收入的刷新器 刷新完成
                binding.refreshLayoutIncome.finishLoadMore();
                // 收入的列表
                binding.recyclerViewIcome.setVisibility(View.VISIBLE);
                binding.includeEmptyIncome.llEmpty.setVisibility(View.GONE);
                // 支出的列表
                binding.recyclerViewExpense.setVisibility(View.VISIBLE);
                binding.includeEmptyExpense.llEmpty.setVisibility(View.GONE);
                break;
            case ERROR:
            case EMPTY:
                // 支出的刷新器 刷新完成并标记没有更多数据
                binding.refreshLayoutExpense.finishLoadMoreWithNoMoreData();
                // 收入的刷新器 刷新完成并标记没有更多数据
                binding.refreshLayoutIncome.finishLoadMoreWithNoMoreData();
                // 收入的空布局
                binding.recyclerViewIcome.setVisibility(View.GONE);
                binding.includeEmptyIncome.llEmpty.setVisibility(View.VISIBLE);
                // 支出的空布局
                binding.recyclerViewExpense.setVisibility(View.GONE);
                binding.includeEmptyExpense.llEmpty.setVisibility(View.VISIBLE);
                break;
        }

    }

    /**
     * Groups the month's records by day and financial type on the calling thread, posts the two
     * sorted lists to the adapters (replacing their rows when isReload is true, appending
     * otherwise) and returns which sides have rows. Any exception thrown while querying or
     * grouping yields ERROR, and then nothing is posted to the adapters.
     */
    private LoadStatus loadData(final boolean isReload) {
        try {

            //倒序查询
            List<FinancialRecord> list = LitePal
                    .where("CreateTime >= ? and CreateTime <= ? ",
                            whereFirstDay, whereLastDay)
                    .order("id desc")
                    .find(FinancialRecord.class);

            // One summary per day-type key; the two lists below are filled from it and handed to
            // the UI thread without later changes.
            Map<String, StatisticsRecord> mapStatistics = new ConcurrentHashMap<>();
            final List<StatisticsRecord> expenseRecords = new ArrayList<>();
            final List<StatisticsRecord> incomeRecords = new ArrayList<>();

            if (!list.isEmpty()) {
                // 按 日期-类型 汇总金额
                Map<String, Integer> mapMoney = new ConcurrentHashMap<>();
                // The key is the record's day string, a dash and its type id, so records of the
                // same type on the same day share one sum: amounts 300 and 200 give 500.
                for (FinancialRecord record : list) {
                    String key = TimeUtils.dateToStr(record.getCreateTime())+ "-" + record.getFinancialTypeId();
                    if (!mapMoney.containsKey(key)) {
                        mapMoney.put(key, record.getMoney());
                    } else {
                        mapMoney.put(key, mapMoney.get(key) + record.getMoney());
                    }
                }

                typeMap = DbHelper.getType();
                // The second pass builds one StatisticsRecord per key from the first record met,
                // which under the id desc order is the one with the highest id; its record type,
                // type name and icon stand for the whole group, and the money comes from the sums
                // above.
                for (FinancialRecord record : list) {
                    FinancialType type = DbHelper.getType().get(record.getFinancialTypeId());
                    String day = TimeUtils.dateToStr(record.getCreateTime());
                    String key = day + "-" + record.getFinancialTypeId();
                    StatisticsRecord statisticsRecord = new StatisticsRecord();

                    if (!mapStatistics.containsKey(key)) {
                        statisticsRecord.setDay(day);
                        statisticsRecord.setRecordType(record.getRecordType());
                        statisticsRecord.setMoney(mapMoney.get(key));
                        statisticsRecord.setId(record.getFinancialTypeId());
                        statisticsRecord.setName(type.getName());
                        statisticsRecord.setIcon(type.getIcon());
                        statisticsRecord.setRemark(record.getNotes());
                        mapStatistics.put(key, statisticsRecord);
                    } else {
                        StatisticsRecord existingRecord = mapStatistics.get(key);
                        // Later records with the same key only add their notes, joined by a space,
                        // so the remarks read from the highest id to the lowest.
                        existingRecord.setRemark(existingRecord.getRemark() + ' ' + record.getNotes());
                        mapStatistics.put(key, existingRecord);
                    }
                }
            }

            // Groups with RecordType 1 go to expense and groups with 2 to income; any other value
            // is left out of both lists.
            for (Map.Entry<String, StatisticsRecord> entry : mapStatistics.entrySet()) {
                if(entry.getValue().getRecordType().equals(1)){
                    expenseRecords.add(entry.getValue());
                }else if(entry.getValue().getRecordType().equals(2)){
                    incomeRecords.add(entry.getValue());
                }
            }

            //支出降序
            Collections.sort(expenseRecords, new Comparator<StatisticsRecord>() {
                @Override
                public int compare(StatisticsRecord s1, StatisticsRecord s2) {
                    Integer money1 = s1.getMoney() == null ? 0 : s1.getMoney();
                    Integer money2 = s2.getMoney() == null ? 0 : s2.getMoney();
                    return money2 - money1; // 降序排序
                }
            });

            //收入降序
            Collections.sort(incomeRecords, new Comparator<StatisticsRecord>() {
                @Override
                public int compare(StatisticsRecord s1, StatisticsRecord s2) {
                    Integer money1 = s1.getMoney() == null ? 0 : s1.getMoney();
                    Integer money2 = s2.getMoney() == null ? 0 : s2.getMoney();
                    return money2 - money1; // 降序排序
                }
            });

            XUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // This class passes only true, so both adapters have their rows replaced on
                    // every load.
                    if (isReload) {
                        mAdapterExpense.refresh(expenseRecords);
                        mAdapterIncome.refresh(incomeRecords);
                    } else {
                        mAdapterExpense.loadMore(expenseRecords);
                        mAdapterIncome.loadMore(incomeRecords);
                    }
                }
            });

            // The status depends only on which lists are empty: expense empty with income present
            // gives EXPENSEEMPTY, and the reverse gives INCOMEEMPTY.
            if(expenseRecords.size() == 0 && incomeRecords.size() == 0){
                return LoadStatus.EMPTY;
            }
            else if(expenseRecords.size() == 0 && incomeRecords.size() > 0){
                return LoadStatus.EXPENSEEMPTY;
            }
            else if(expenseRecords.size() > 0 && incomeRecords.size() == 0){
                return LoadStatus.INCOMEEMPTY;
            }
            else {
                return LoadStatus.SUCCESS;
            }

        } catch (Exception ex) {
            return LoadStatus.ERROR;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // isFirstLoad is inherited from the base class; on the first resume startMd is still
        // empty, so setDate selects the current month, and later resumes keep the month already
        // shown.
        if (isFirstLoad) {
            isFirstLoad = false;
            setDate(startMd);
        }
    }
}
