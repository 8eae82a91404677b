/*
 * Lists the money records that fall inside one budget's period, split by whether they count toward
 * the budget, merged per day and type, and shows the total spent. initViews loads the budget named
 * by the "id" argument and derives the period's date strings and millisecond bounds into fields.
 * initGroupListView then queries and renders the records for the current tabIndex. The two tab
 * buttons go through changeTab, which updates tabIndex, restyles the tabs and rebuilds the list
 * from the same stored bounds and type map.
 */
package com.valletor.bookkeeping.fragment.business;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.utils.XToastUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.grouplist.XUICommonListItemView;
import com.xuexiang.xui.widget.grouplist.XUIGroupListView;
import com.xuexiang.xutil.display.DensityUtils;
import com.valletor.bookkeeping.R;
import com.valletor.bookkeeping.common.dao.DbHelper;
import com.valletor.bookkeeping.common.utils.StringUtil;
import com.valletor.bookkeeping.core.BaseFragment;
import com.valletor.bookkeeping.dao.BudgetRecord;
import com.valletor.bookkeeping.dao.FinancialRecord;
import com.valletor.bookkeeping.dao.FinancialType;
import com.valletor.bookkeeping.databinding.FragmentBudgetdetailsBinding;
import com.valletor.bookkeeping.utils.DrawableUtils;
import com.valletor.bookkeeping.utils.TimeUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.litepal.LitePal;

@Page
public class BudgetdetailsFragment extends BaseFragment<FragmentBudgetdetailsBinding> implements View.OnClickListener {

    /**
     * Millisecond timestamps, as strings, used as inclusive lower and upper bounds on CreateTime
     * in both queries.
     */
    private String whereFirstDay,whereLastDay;

    /**
     * 生成类型Map
     */
    private Map<Integer, FinancialType> typeMap;
    /**
     * 1 shows records with IsBudget = 1 and 0 shows those with IsBudget 0 or NULL; starting at 1
     * makes the first render show the included records.
     */
    private Integer tabIndex = 1;
    private BudgetRecord record;
    /**
     * Date strings of the period; appending " 00:00:00" to them must parse with "yyyy-MM-dd
     * HH:mm:ss", and their first four characters are the year.
     */
    private String startDate,endDate;


    @Override
    protected FragmentBudgetdetailsBinding viewBindingInflate(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return FragmentBudgetdetailsBinding.inflate(inflater,container,attachToRoot);
    }

    @Override
    protected TitleBar initTitle() {
        return null;
    }

    @Override
    protected void initViews() {
        // A missing argument reads as 0, so both a missing and a non-positive id leave the page
        // before anything is queried.
        int id = getArguments().getInt("id", 0);
        if(id<=0){
            this.popToBack();
            return;
        }
        // LitePal.find returns null when no row has this id, which is handled just below.
        record = LitePal.find(BudgetRecord.class,id);
        if(record==null){
            XToastUtils.error("记录不存在！");
            this.popToBack();
            return;
        }
        typeMap = DbHelper.getType();

        // The budget period starts on the day the budget record was created.
        startDate = TimeUtils.dateToStr(record.getCreateTime());
        // A null or 0 record type is treated as a monthly budget ending on the last day of the
        // start month.
        if(record.getRecordType()==null || record.getRecordType()==0){
            endDate = TimeUtils.dateToStr(TimeUtils.getLastDate(startDate));
            binding.tvIncludeBudget.setText("计入本月预算");
            binding.tvExcludeBudget.setText("不计入本月预算");
        }else if(record.getRecordType()==1){
            // Yearly budget: the end is 31 December of the start year, built from the first four
            // characters of startDate.
            endDate = startDate.substring(0,4)+"-12-31";
            binding.tvIncludeBudget.setText("计入本年预算");
            binding.tvExcludeBudget.setText("不计入本年预算");
        }

        // The lower bound is the start of the first day and the upper bound is 23:59:59 of the
        // last day, so records made late on the last day still fall inside the inclusive range.
        whereFirstDay = String.valueOf(TimeUtils.formatToLong(startDate+" 00:00:00", "yyyy-MM-dd HH:mm:ss"));
        whereLastDay = String.valueOf(TimeUtils.formatToLong(endDate+" 23:59:59", "yyyy-MM-dd HH:mm:ss"));

        initGroupListView();
    }

    @Override
    protected void initListeners() {
        binding.ivBack.setOnClickListener(this);
        binding.tvIncludeBudget.setOnClickListener(this);
        binding.tvExcludeBudget.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The include tab maps to tabIndex 1 and the exclude tab to 0, matching the IsBudget
        // filters in initGroupListView.
        switch (view.getId()){
            case R.id.iv_back:
                this.popToBack();
                break;
            case R.id.tv_include_budget:
                changeTab(1);
                break;
            case R.id.tv_exclude_budget:
                changeTab(0);
                break;
        }
    }

    /**
     * 生成列表detail
     */
    private void initGroupListView(){
        // Old sections are removed because this method runs again on every tab change.
        binding.groupListView.removeAllViews();
        List<FinancialRecord> records = new ArrayList<>();
        if(tabIndex==0){
            records = LitePal.where("CreateTime >= ? and CreateTime <= ? and (IsBudget = 0 or IsBudget IS NULL)", whereFirstDay, whereLastDay)
                    .order("id desc")
                    .find(FinancialRecord.class);
        }else {
            records = LitePal.where("CreateTime >= ? and CreateTime <= ? and IsBudget = 1", whereFirstDay, whereLastDay)
                    .order("id desc")
                    .find(FinancialRecord.class);
        }
        binding.tvOverview.setText(startDate.replaceAll("-","/")+"-"+endDate.replaceAll("-","/"));
        // Counts the raw records, before same-day, same-type records are merged into one row.
        binding.tvNum.setText(String.valueOf(!records.isEmpty()?records.size():0));
        Map<String, List<FinancialRecord>> map = new ConcurrentHashMap<>();
        if(!records.isEmpty()){
            // First pass sums money per "day-typeId" key; for example, two records of 500 and 300
            // fen of one type on one day give 800 for that key.
            Map<String, Integer> typeMoneyMap = new ConcurrentHashMap<>();
            for (FinancialRecord r : records){
                String key = TimeUtils.dateToStr(r.getCreateTime())+"-"+ r.getFinancialTypeId();
                if(!typeMoneyMap.containsKey(key)){
                    typeMoneyMap.put(key,r.getMoney());
                }else {
                    typeMoneyMap.put(key,typeMoneyMap.get(key) + r.getMoney());
                }
            }
            // Second pass keeps only the first record met per key, the one with the highest id
            // given the "id desc" order. It overwrites that record's money with the key's sum, so
            // each type shows one row per day. Only the loaded object is changed here.
            List<String> listedKeys = new ArrayList<>();
            for (FinancialRecord r : records){
                //生成key 相同为同一天同一个分类
                String key = TimeUtils.dateToStr(r.getCreateTime())+"-"+r.getFinancialTypeId();
                //先按日期分组 再去给对应的日期 放数据
                String day = TimeUtils.dateToStr(r.getCreateTime());
                // The day bucket is created before the duplicate check, so every day that has
                // records gets a bucket.
                if(!map.containsKey(day)){
                    map.put(day,new ArrayList<>());
                }
                if(!listedKeys.contains(key)){
                    listedKeys.add(key);
                }else {
                    continue;
                }
                if(typeMoneyMap.get(key)!=null){
                    r.setMoney(typeMoneyMap.get(key));
                }
                List<FinancialRecord> list = map.get(day);
                list.add(r);
            }
        }
        // Day keys are sorted in reverse string order, which puts the latest day first for
        // zero-padded dates.
        List<String> list = new ArrayList<>(map.keySet());
        Collections.sort(list, new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                return o2.compareTo(o1);
            }
        });
        Integer total = 0;
        for (String key : list) {
            List<FinancialRecord> dayRecords = map.get(key);
            String weekdays = TimeUtils.getWeekdayFromYyyyMmDd(key);
            // The weekday is taken from the real date before key is swapped for the today (0) or
            // yesterday (1) label.
            Integer judgeFlag = TimeUtils.judgeTodayOrYesterday(key);
            if(judgeFlag==0){
                key="今日";
            }else if(judgeFlag==1){
                key="昨日";
            }
            XUIGroupListView.Section section = XUIGroupListView.newSection(this.getContext());
            // Within a day, rows are ordered by CreateTime, newest first.
            Collections.sort(dayRecords, new Comparator<FinancialRecord>() {
                @Override
                public int compare(FinancialRecord o1, FinancialRecord o2) {
                    return o2.getCreateTime().compareTo(o1.getCreateTime());
                }
            });
            // Money values are in fen and are turned into yuan text only for display; this day sum
            // counts only rows whose record type is 1.
            Integer dayExpense = 0;
            for(FinancialRecord financialRecord : dayRecords) {
                String text = "";//类型名称
                String icon = "";//图标
                //金额
                String amount = StringUtil.fenToYuan(financialRecord.getMoney());
                // If no type matches, the row has an empty name, no icon and an unsigned amount.
                FinancialType financialType = typeMap.get(financialRecord.getFinancialTypeId());
                if (financialType != null) {
                    text = financialType.getName();
                    icon = financialType.getIcon();
                    // Model type 1 shows the amount with a minus sign and 2 with a plus sign;
                    // other values leave it unsigned.
                    if(financialType.getModelType()==1){
                        amount = "-"+amount;
                    }else if(financialType.getModelType()==2){
                        amount = "+"+amount;
                    }
                }
                XUICommonListItemView item = binding.groupListView.createItemView(text);
                if(!icon.isEmpty()){
                    // The type's icon string is looked up as a drawable resource name in this
                    // package and drawn inside a themed circle.
                    Drawable drawable = DrawableUtils.createCircleDrawableWithIcon(getResources(), 100, ContextCompat.getColor(getContext(), R.color.app_color_theme_main3), ContextCompat.getColor(getContext(), R.color.app_color_theme_main), 1, getContext().getDrawable(getContext().getResources().getIdentifier(icon, "drawable", getContext().getPackageName())), 0.6f);
                    item.setImageDrawable(drawable);
                }


                item.setAccessoryType(XUICommonListItemView.ACCESSORY_TYPE_CUSTOM);
                TextView textView = new TextView(getActivity());
                // 设置文本和大小
                textView.setText(amount);
                textView.setTextSize(16); // 设置文本大小（单位：sp）

                textView.setTypeface(Typeface.DEFAULT_BOLD);
                // Record type 1 rows are colored pink and added to the day's expense, and through
                // it to the page total; other rows keep the default color and are left out.
                if(financialRecord.getRecordType().equals(1)){
                    textView.setTextColor(Color.parseColor("#E77898"));
                    dayExpense += financialRecord.getMoney();
                }
                item.addAccessoryCustomView(textView);
                // The record id is stored as the tag on the row's title view.
                item.getTextView().setTag(financialRecord.getId());
                section.addItemView(item, null);
            }

            // The section heading joins the gray day label and the pink expense text, both at
            // 12sp, in one spannable string.
            String dayTitle = key + " " + weekdays;
            String value = "   支出 ￥" + StringUtil.fenToYuan(dayExpense);
            Typeface typeface = Typeface.defaultFromStyle(Typeface.NORMAL);
            Paint paint = new Paint();
            paint.setTextSize(DensityUtils.sp2px( 12));
            paint.setTypeface(Typeface.defaultFromStyle(typeface.getStyle()));

// 创建第一个字符串，设置第一段文本的样式
            SpannableStringBuilder builder = new SpannableStringBuilder();
            int startIndex1 = 0;
            int endIndex1 = dayTitle.length();
            builder.append(dayTitle);
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), startIndex1, endIndex1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE); // 设置字体颜色
            builder.setSpan(new AbsoluteSizeSpan(12, true), startIndex1, endIndex1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE); // 设置字体大小
            builder.setSpan(new StyleSpan(typeface.getStyle()), startIndex1, endIndex1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE); // 设置字体样式

// 创建第二个字符串，设置第二段文本的样式
            int startIndex2 = endIndex1;
            int endIndex2 = startIndex2 + value.length();
            builder.append(value);
            builder.setSpan(new ForegroundColorSpan( Color.parseColor("#E77898")), startIndex2, endIndex2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE); // 设置字体颜色
            builder.setSpan(new AbsoluteSizeSpan(12, true), startIndex2, endIndex2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE); // 设置字体大小
            builder.setSpan(new StyleSpan(typeface.getStyle()), startIndex2, endIndex2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE); // 设置字体样式
            section.setTitle(builder);

            section.addTo(binding.groupListView);
            // The page total is the sum of every day's expense; with no records it stays 0 and
            // shows ￥ with the zero amount.
            total+=dayExpense;
        }
        // Displays the sum of all days' record type 1 amounts, converted from fen to yuan.
        binding.tvMoney.setText("￥"+StringUtil.fenToYuan(total));
    }

    private void changeTab(int newTabIndex){
        // Pressing the tab that is already selected does nothing, which avoids a needless query
        // and rebuild.
        if(tabIndex == newTabIndex){
            return;
        }

        tabIndex = newTabIndex;
        // The selected tab gets white text on the rounded background, and the other tab gets
        // theme-colored text with no background.
        if(tabIndex==0){
            binding.tvIncludeBudget.setTextColor(getResources().getColor(R.color.app_color_theme_main));
            binding.tvIncludeBudget.setBackground(null);

            binding.tvExcludeBudget.setTextColor(getResources().getColor(R.color.white));
            binding.tvExcludeBudget.setBackgroundResource(R.drawable.statistics_bg_solid_round);
        }else{
            binding.tvIncludeBudget.setTextColor(getResources().getColor(R.color.white));
            binding.tvIncludeBudget.setBackgroundResource(R.drawable.statistics_bg_solid_round);
            binding.tvExcludeBudget.setTextColor(getResources().getColor(R.color.app_color_theme_main));
            binding.tvExcludeBudget.setBackground(null);
        }

        // Re-runs the query with the new IsBudget filter over the same period bounds.
        initGroupListView();
    }
}
