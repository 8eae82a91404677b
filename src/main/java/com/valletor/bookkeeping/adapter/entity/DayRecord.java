/*
 * Mutable holder that groups one day's records with that day's income and expense totals, and its
 * setters return this so one chained expression can fill it. The totals are stored apart from the
 * records and nothing here recomputes them, so callers must keep the two consistent. Boxed fields
 * stay null until set.
 */
package com.valletor.bookkeeping.adapter.entity;

import com.valletor.bookkeeping.dao.FinancialRecord;

import java.util.List;

public class DayRecord {

    // 日期
    private String day;
    // 收入总计
    private Integer incomeTotal;
    // 支出总计
    private Integer expenseTotal;

    // 记录
    private List<FinancialRecord> records;

    public String getDay() {
        return day;
    }

    public DayRecord setDay(String day) {
        this.day = day;
        return this;
    }

    public Integer getIncomeTotal() {
        return incomeTotal;
    }

    public DayRecord setIncomeTotal(Integer incomeTotal) {
        this.incomeTotal = incomeTotal;
        return this;
    }

    public Integer getExpenseTotal() {
        return expenseTotal;
    }

    public DayRecord setExpenseTotal(Integer expenseTotal) {
        this.expenseTotal = expenseTotal;
        return this;
    }

    public List<FinancialRecord> getRecords() {
        return records;
    }

    public DayRecord setRecords(List<FinancialRecord> records) {
        this.records = records;
        return this;
    }
}
