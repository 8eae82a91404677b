/*
 * Shows one month of bookkeeping records on a calendar, with month totals, the totals of one
 * picked day and that day's record list. setDate turns a "yyyy-MM" month (or an empty string for
 * the current month) into first-day and last-day bounds and then calls the month load. The month
 * load queries the records, sums the month totals, marks each day that has records on the
 * calendar, and then picks today or the first day of the month for the per-day load. The two
 * header adapters read the shared total fields only when they bind, so each load sets those fields
 * before calling notifyDataSetChanged. Calendar selection, the arrow buttons and onResume all lead
 * back into these loads.
 */
package com.valletor.bookkeeping.fragment.business;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.xuexiang.xui.utils.XToastUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.valletor.bookkeeping.R;
import com.valletor.bookkeeping.adapter.base.broccoli.BroccoliSimpleDelegateAdapter;
import com.valletor.bookkeeping.adapter.base.delegate.SingleDelegateAdapter;
import com.valletor.bookkeeping.adapter.entity.DayRecord;
import com.valletor.bookkeeping.common.dao.DbHelper;
import com.valletor.bookkeeping.common.utils.StringUtil;
import com.valletor.bookkeeping.core.BaseFragment;
import com.valletor.bookkeeping.dao.FinancialRecord;
import com.valletor.bookkeeping.dao.FinancialType;
import com.valletor.bookkeeping.databinding.FragmentCalendarBinding;
import com.valletor.bookkeeping.enums.LoadStatus;
import com.valletor.bookkeeping.utils.TimeUtils;
import com.valletor.bookkeeping.utils.YearMonthUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import me.samlss.broccoli.Broccoli;

import org.litepal.LitePal;

@Page()
public class CalendarFragment extends BaseFragment<FragmentCalendarBinding> implements CalendarView.OnCalendarSelectListener, CalendarView.OnYearChangeListener, View.OnClickListener {
    /**
     * startDate and endDate are the "yyyy-MM-dd" first and last days of the shown month; startMd
     * and endMd are their "MM-dd" parts rewritten as "MM月dd日" for the range label.
     */
    private String startDate, endDate, startMd = "", endMd = "";
    /**
     * whereFirstDay and whereLastDay are the month bounds as long values in string form, used as
     * LitePal query arguments; date is the selected day as "yyyy-MM-dd".
     */
    private String whereFirstDay, whereLastDay, date;
    /**
     * All amounts are integer fen; the month totals and day totals are accumulated with += and are
     * reset at the start of each load.
     */
    private Integer expense = 0, income = 0, dayexpense = 0, dayincome = 0;
    /**
     * Maps a type id to its type; the per-day load copies name and icon from it onto each record,
     * and a record whose id is not in the map keeps its own name and icon.
     */
    private Map<Integer, FinancialType> typeMap;
    private BroccoliSimpleDelegateAdapter mAdapter;
    private SingleDelegateAdapter titleAdapter, titleDateAdapter;

    @Override
    protected FragmentCalendarBinding viewBindingInflate(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return FragmentCalendarBinding.inflate(inflater, container, attachToRoot);
    }

    @Override
    protected void initViews() {
        StatusBarUtils.translucent(getActivity());
        // The type map is read once here, when the view is built.
        typeMap = DbHelper.getType();
        final VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(getContext());
        binding.recyclerView.setLayoutManager(virtualLayoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        binding.recyclerView.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(0, 10);

        // Month header; the balance is income minus expense in fen, so 1250 income and 300 expense
        // give 950 fen before conversion to yuan.
        titleAdapter = new SingleDelegateAdapter(R.layout.adapter_calendar_count) {
            @Override
            public void onBindViewHolder(RecyclerViewHolder holder, final int position) {
                holder.text(R.id.tv_expense, StringUtil.formatAmount(StringUtil.fenToYuan(expense)));
                holder.text(R.id.tv_income, StringUtil.formatAmount(StringUtil.fenToYuan(income)));
                holder.text(R.id.tv_balance, StringUtil.formatAmount(StringUtil.fenToYuan(income - expense)));
            }
        };

        // Day header showing the selected date string and the day totals set by the per-day load.
        titleDateAdapter = new SingleDelegateAdapter(R.layout.adapter_calendar_count_date) {
            @Override
            public void onBindViewHolder(RecyclerViewHolder holder, final int position) {
                holder.text(R.id.tv_date, date);
                holder.text(R.id.tv_total_income, StringUtil.formatAmount(StringUtil.fenToYuan(dayincome)));
                holder.text(R.id.tv_total_expense, StringUtil.formatAmount(StringUtil.fenToYuan(dayexpense)));
            }
        };

        // Starts with an empty list and is filled by mAdapter.refresh in the per-day load with the
        // selected day's records.
        mAdapter = new BroccoliSimpleDelegateAdapter<FinancialRecord>(R.layout.calendar_adapter_day_list_item, new LinearLayoutHelper(), new ArrayList()) {
            @Override
            protected void onBindData(RecyclerViewHolder holder, FinancialRecord model, int position) {
                if (null != model) {
                    // The number is the 1-based position in the day's list, which the query orders
                    // by id, highest first.
                    holder.text(R.id.tv_rank_num, String.valueOf(position + 1));
                    // The icon is looked up by its resource name among drawables, so it depends on
                    // the icon name taken from the type map.
                    holder.image(R.id.img_icon, getContext().getDrawable(getContext().getResources().getIdentifier(model.getFinancialTypeIcon(), "drawable", getContext().getPackageName())));
                    holder.text(R.id.tv_name, model.getFinancialTypeName());
                    holder.text(R.id.tv_notes, model.getNotes());
                    // Only recordType 1 is shown as a minus amount; every other value, including
                    // 2, is shown as a plus amount in green.
                    if (model.getRecordType().equals(1)) {
                        holder.text(R.id.tv_money, "-￥" + StringUtil.fenToYuan(model.getMoney()));
                        holder.textColorId(R.id.tv_money, R.color.app_color_theme_main);
                    } else {
                        holder.text(R.id.tv_money, "+￥" + StringUtil.fenToYuan(model.getMoney()));
                        holder.textColorId(R.id.tv_money, R.color.app_color_theme_green);
                    }
                    // Opens the detail page and passes the record id under the key "id".
                    holder.click(R.id.rl_root, v -> openNewPage(BilldetailsFragment.class, "id", model.getId()));
                }
            }

            @Override
            protected void onBindBroccoli(RecyclerViewHolder holder, Broccoli broccoli) {
                // These views are covered by placeholders while the row has no data.
                broccoli.addPlaceholders(
                        holder.findView(R.id.tv_rank_num),
                        holder.findView(R.id.img_icon),
                        holder.findView(R.id.tv_name),
                        holder.findView(R.id.tv_money),
                        holder.findView(R.id.rl_root)
                );
            }
        };

        // The order of addAdapter sets the order on screen: month totals, then the day header,
        // then the day's records.
        DelegateAdapter delegateAdapter = new DelegateAdapter(virtualLayoutManager);
        delegateAdapter.addAdapter(titleAdapter);
        delegateAdapter.addAdapter(titleDateAdapter);
        delegateAdapter.addAdapter(mAdapter);

        binding.recyclerView.setAdapter(delegateAdapter);
    }

    @Override
    protected void initListeners() {
        binding.imgLeft.setOnClickListener(this);
        binding.imgRight.setOnClickListener(this);
        binding.calendarView.setOnCalendarSelectListener(this);
        binding.calendarView.setOnYearChangeListener(this);
        binding.imgBack.setOnClickListener(this);
        binding.imgAdd.setOnClickListener(this);
    }


    /**
     * 自定义圆点的日历
     */
    private Calendar getSchemeCalendar(int year, int month, int day, int color, String text) {
        // Builds a marked calendar day whose scheme text is the income and expense label built by
        // the month load, plus fixed extra schemes. The month load uses its toString as the map
        // key.
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);//如果单独标记颜色、则会使用这个颜色
        calendar.setScheme(text);
        calendar.addScheme(new Calendar.Scheme());
        calendar.addScheme(0xFF008800, "假");
        calendar.addScheme(0xFF008800, "节");
        return calendar;
    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {

    }

    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        // Month and day are padded to two digits, so month 3 and day 7 become "03" and "07". This
        // gives the "yyyy-MM-dd" form that the time parsing and the "yyyy-MM" substring in
        // onResume expect.
        this.date = calendar.getYear() + "-" + (calendar.getMonth() < 10 ? "0" + calendar.getMonth() : calendar.getMonth()) + "-" + (calendar.getDay() < 10 ? "0" + calendar.getDay() : calendar.getDay());
        LoadStatus status = loadData(this.date);
        doRefresh(status);
    }

    @Override
    public void onYearChange(int year) {

    }

    @SingleClick
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                popToBack();
                break;
            case R.id.img_add:
                Bundle bundle = new Bundle();
                // The selected day is passed to the add page under the key "date".
                bundle.putString("date", date);
                openPage("AccountingFragment", bundle, CoreAnim.none, false);

                break;
            case R.id.img_left:
                // The "yyyy年MM月" text of the range label is turned back into "yyyy-MM" to find the
                // previous month. The data reload and scrollToPre must both happen, so the list
                // and the calendar show the same month.
                setDate(YearMonthUtils.getLastMonth(binding.tvDateRange.getText().toString().replace("年", "-").replace("月", "")));
                binding.calendarView.scrollToPre();
                break;
            case R.id.img_right:
                // The right arrow stops at the current month. The label text is compared against
                // the current month written in the same "yyyy年MM月" form.
                String currentYearMonth = YearMonthUtils.getCurrentYearMonth().replace("-", "年") + "月";
                if (!binding.tvDateRange.getText().equals(currentYearMonth)) {
                    setDate(YearMonthUtils.getNextMonth(binding.tvDateRange.getText().toString().replace("年", "-").replace("月", "")));
                    binding.calendarView.scrollToNext();
                } else {
                    XToastUtils.info("还未到下一月");
                }
                break;
        }
    }

    /**
     * An empty string selects the current month; any other value must be "yyyy-MM", and "-01" is
     * appended to get the first day.
     */
    public void setDate(String date) {
        if (date.equals("")) {
            startDate = YearMonthUtils.getCurrentYearMonth() + "-01"; //当前月起始日期
            endDate = TimeUtils.dateToStr(TimeUtils.getLastDate(startDate)); //当前月末尾日期
            // substring(5) drops "yyyy-", so "MM-dd" becomes "MM月dd日".
            startMd = startDate.substring(5).replace("-", "月") + "日";
            endMd = endDate.substring(5).replace("-", "月") + "日";
            binding.tvDateRange.setText(YearMonthUtils.getCurrentYearMonth().replace("-", "年") + "月");
        } else {
            startDate = date + "-01";
            endDate = TimeUtils.dateToStr(TimeUtils.getLastDate(startDate)); //月末尾日期
            startMd = startDate.substring(5).replace("-", "月") + "日";
            endMd = endDate.substring(5).replace("-", "月") + "日";
            binding.tvDateRange.setText(date.replace("-", "年") + "月");
        }

        //查询条件
        this.whereFirstDay = String.valueOf(TimeUtils.formatToLong(startDate + " 00:00:00", "yyyy-MM-dd HH:mm:ss"));
        // The upper bound is 23:59:59 of the last day, so records from any time on that day fall
        // inside the range.
        this.whereLastDay = String.valueOf(TimeUtils.formatToLong(endDate + " 23:59:59", "yyyy-MM-dd HH:mm:ss"));
        String yearStr = startDate.substring(0, 4) + "年";
        binding.tvDayRange.setText("月起始日：" + yearStr + startMd + "—"
                + yearStr + endMd);
        // The month load runs only after both bounds and startDate are set, because it reads all
        // three.
        loadData();
    }

    public void loadData() {
        // The totals are reset because the loop below adds to them.
        this.expense = 0;
        this.income = 0; //重置总计

        // Every record whose CreateTime falls inside the month bounds, highest id first.
        List<FinancialRecord> financialRecordArrayList = LitePal.where("CreateTime >= ? and CreateTime <= ? ", whereFirstDay, whereLastDay)
                .order("id desc")
                .find(FinancialRecord.class);

        // Groups the records by their "yyyy-MM-dd" day. The first record of a day creates its
        // DayRecord, and later ones add to it, so expenses of 200 and 150 and an income of 1000 on
        // one day give an expense total of 350 and an income total of 1000. Types other than 1 and
        // 2 add nothing.
        Map<String, DayRecord> map = new ConcurrentHashMap<>();
        if (!financialRecordArrayList.isEmpty()) {
            for (FinancialRecord financialRecord : financialRecordArrayList) {
                String day = TimeUtils.dateToStr(financialRecord.getCreateTime());
                if (!map.containsKey(day)) {
                    DayRecord dayRecord = new DayRecord();
                    dayRecord.setDay(day);
                    dayRecord.setExpenseTotal(0);
                    dayRecord.setIncomeTotal(0);
                    if (financialRecord.getRecordType().equals(1)) {
                        dayRecord.setExpenseTotal(financialRecord.getMoney());
                    } else if (financialRecord.getRecordType().equals(2)) {
                        dayRecord.setIncomeTotal(financialRecord.getMoney());
                    }
                    map.put(day, dayRecord);
                } else {
                    DayRecord dayRecord = map.get(day);
                    if (financialRecord.getRecordType().equals(1)) {
                        dayRecord.setExpenseTotal(dayRecord.getExpenseTotal() + financialRecord.getMoney());
                    } else if (financialRecord.getRecordType().equals(2)) {
                        dayRecord.setIncomeTotal(dayRecord.getIncomeTotal() + financialRecord.getMoney());
                    }
                    map.put(day, dayRecord);
                }

                // Month totals count only types 1 and 2, the same as the per-day totals.
                if (financialRecord.getRecordType().equals(1)) {
                    this.expense += financialRecord.getMoney();
                } else if (financialRecord.getRecordType().equals(2)) {
                    this.income += financialRecord.getMoney();
                }
            }
        }

        // Each grouped day becomes one calendar mark, and setSchemeDate replaces the marks of the
        // earlier load, so days with no records get no mark.
        Map<String, Calendar> calendarMap = new HashMap<>();
        for (Map.Entry<String, DayRecord> entry : map.entrySet()) {
            String label = "";
            String[] dateString = entry.getKey().split("-");
            // The label holds income first and expense after a "|" separator, for example 1250 and
            // 300 fen give "+" plus the yuan form of 1250, then "|-" plus that of 300. A day with
            // only expense still starts with "|", and one with only income ends with it. A day
            // whose totals are both zero gets an empty label.
            if (entry.getValue().getIncomeTotal() > 0) {
                label = "+" + StringUtil.fenToYuan(entry.getValue().getIncomeTotal()) + "|";
                if (entry.getValue().getExpenseTotal() > 0) {
                    label = label + "-" + StringUtil.fenToYuan(entry.getValue().getExpenseTotal());
                }
            } else {
                if (entry.getValue().getExpenseTotal() > 0) {
                    label = "|-" + StringUtil.fenToYuan(entry.getValue().getExpenseTotal());
                }
            }
            // The day key is split on "-", so it must be a dashed year-month-day string.
            Integer year = Integer.parseInt(dateString[0]);
            Integer month = Integer.parseInt(dateString[1]);
            Integer day = Integer.parseInt(dateString[2]);
            calendarMap.put(getSchemeCalendar(year, month, day, 0xFF40db25, label).toString(), getSchemeCalendar(year, month, day, 0xFF40db25, label));
        }
        binding.calendarView.setSchemeDate(calendarMap);
        // The month header binds again now that the month totals are final.
        titleAdapter.notifyDataSetChanged();

        //根据当前系统时间，判断是否是当前月，若是 显示当前时间的流水明细 反之显示开始日期的流水明细
        String todayStr = TimeUtils.getTodayStr();
        String[] todayStrs = todayStr.split("-");
        String[] startDates = this.startDate.split("-");
        // If the shown month is today's month, today is selected and shown. Otherwise the first
        // day of the month is shown, and this.date keeps its earlier value.
        if (todayStrs[0].equals(startDates[0]) && todayStrs[1].equals(startDates[1])) {
            this.date = todayStr;
            loadData(todayStr);
        } else {
            loadData(this.startDate);
        }
    }

    /**
     * Loads a single day from 00:00:00 to 23:59:59, sets the day totals and hands the list to the
     * record adapter. It returns EMPTY for no records and SUCCESS otherwise.
     */
    private LoadStatus loadData(String date) {
        try {
            String whereDayStart = String.valueOf(TimeUtils.formatToLong(date + " 00:00:00", "yyyy-MM-dd HH:mm:ss"));
            String whereDayEnd = String.valueOf(TimeUtils.formatToLong(date + " 23:59:59", "yyyy-MM-dd HH:mm:ss"));
            List<FinancialRecord> list = LitePal.where("CreateTime >= ? and CreateTime <= ? ", whereDayStart, whereDayEnd)
                    .order("id desc")
                    .find(FinancialRecord.class);
            // The day totals are reset after the query succeeds, so an exception during the query
            // leaves the earlier day's values in place.
            this.dayincome = 0;
            this.dayexpense = 0;
            if (!list.isEmpty()) {
                for (FinancialRecord item : list) {
                    FinancialType ft = typeMap.get(item.getFinancialTypeId());
                    if (ft != null) {
                        item.setFinancialTypeName(ft.getName());
                        item.setFinancialTypeIcon(ft.getIcon());
                    }
                    // Comparing an Integer with == against an int literal unboxes it, so a null
                    // recordType throws and the method returns ERROR.
                    if (item.getRecordType() == 1) {
                        this.dayexpense += item.getMoney();
                    } else if (item.getRecordType() == 2) {
                        this.dayincome += item.getMoney();
                    }
                }
            }
            // Both views are refreshed only after the loop, so the header and the list always show
            // the same day.
            titleDateAdapter.notifyDataSetChanged();
            mAdapter.refresh(list);
            if (list.isEmpty()) {
                return LoadStatus.EMPTY;
            } else {
                return LoadStatus.SUCCESS;
            }
        } catch (Exception e) {
            return LoadStatus.ERROR;
        }

    }

    private void doRefresh(LoadStatus status) {
        switch (status) {
            case SUCCESS:
                break;
            case EMPTY:
                break;
        }
    }

    @Override
    protected TitleBar initTitle() {
        // No title bar is built; going back and adding a record are handled by imgBack and imgAdd.
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // An empty or null date means no day has been picked yet, so the month range is built
        // first; otherwise the chosen day's month (totals and day marks) and then the day itself
        // are reloaded, so returning from another page shows its changes.
        if (null != this.date && !this.date.isEmpty()) {
            String day = this.date;
            setDate(day.substring(0, 7));
            // setDate may replace this.date with today when the month is the current month, so the
            // saved day is put back before it is reloaded.
            this.date = day;
            doRefresh(loadData(this.date));
        } else {
            setDate("");
        }
    }
}
