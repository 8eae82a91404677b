/*
 * LitePal model for a budget entry: note, time, amount, financial type id and record type. Each
 * setter returns this, so values can be chained, as in new
 * BudgetRecord().setMoney(100).setRecordType(1), using the implicit no-argument constructor.
 */
package com.valletor.bookkeeping.dao;

import java.util.Date;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

/**
 * 预算类型
 */
public class BudgetRecord extends LitePalSupport {
    @Column
    private Integer id;// id

    @Column
    private String Notes;// 备注

    @Column
    private Date CreateTime;// 预算时间

    /**
     * Stored as a whole-number Integer, and getMoney returns it boxed, so it is null until set.
     */
    @Column
    private Integer Money;// 预算金额

    @Column
    private Integer FinancialTypeId;// 财务类型Id

    /**
     * As the field comment says, 0 means income and 1 means expense; nothing here checks the
     * value.
     */
    @Column
    private Integer RecordType;//  进账出账   0：收入 1：支出

    public Integer getId() {
        return id;
    }

    public BudgetRecord setId(Integer id) {
        this.id = id;
        return this;
    }

    public String getNotes() {
        return Notes;
    }

    public BudgetRecord setNotes(String notes) {
        Notes = notes;
        return this;
    }

    public Date getCreateTime() {
        return CreateTime;
    }

    public BudgetRecord setCreateTime(Date createTime) {
        CreateTime = createTime;
        return this;
    }

    public Integer getMoney() {
        return Money;
    }

    public BudgetRecord setMoney(Integer money) {
        Money = money;
        return this;
    }

    public Integer getFinancialTypeId() {
        return FinancialTypeId;
    }

    public BudgetRecord setFinancialTypeId(Integer financialTypeId) {
        FinancialTypeId = financialTypeId;
        return this;
    }

    public Integer getRecordType() {
        return RecordType;
    }

    public BudgetRecord setRecordType(Integer recordType) {
        RecordType = recordType;
        return this;
    }
}
