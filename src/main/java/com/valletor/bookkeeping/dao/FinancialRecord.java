/*
 * LitePal model for one income or expense record: title, notes, time, amount, financial type id,
 * record type, source and a budget flag. Setters for the annotated fields return this, so they can
 * be chained. FinancialTypeName and FinancialTypeIcon hold a type's name and icon next to the
 * record and are set on their own.
 */
package com.valletor.bookkeeping.dao;

import java.util.Date;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

/**
 * 财务记录
 */
public class FinancialRecord extends LitePalSupport {

    @Column
    private Integer id;// id

    @Column
    private String Title;// 标题

    @Column
    private String Notes;// 备注

    @Column
    private Date CreateTime;// 发生时间

    /**
     * Money is an Integer and getMoney returns the boxed value, so it can be null for a record
     * whose amount was never set; callers doing arithmetic must handle that.
     */
    @Column
    private Integer Money;// 发生金额

    @Column
    private Integer FinancialTypeId;// 财务类型Id

    @Column
    private Integer RecordType;// 钱哪里来，哪去了

    @Column
    private String Source;// 哪去了

    /**
     * Kept as an Integer flag rather than a boolean; no range is enforced on what is stored.
     */
    @Column
    private Integer IsBudget;// 是否是为预算

    private String FinancialTypeName;//  类型名

    private String FinancialTypeIcon;//  类型图标


    public Integer getId() {
        return id;
    }

    public FinancialRecord setId(Integer id) {
        this.id = id;
        return this;
    }

    public String getTitle() {
        return Title;
    }

    public FinancialRecord setTitle(String title) {
        Title = title;
        return this;
    }

    public String getNotes() {
        return Notes;
    }

    public FinancialRecord setNotes(String notes) {
        Notes = notes;
        return this;
    }

    public Date getCreateTime() {
        return CreateTime;
    }

    public FinancialRecord setCreateTime(Date createTime) {
        CreateTime = createTime;
        return this;
    }

    public Integer getMoney() {
        return Money;
    }

    public FinancialRecord setMoney(Integer money) {
        Money = money;
        return this;
    }

    public Integer getFinancialTypeId() {
        return FinancialTypeId;
    }

    public FinancialRecord setFinancialTypeId(Integer financialTypeId) {
        FinancialTypeId = financialTypeId;
        return this;
    }

    public Integer getRecordType() {
        return RecordType;
    }

    public FinancialRecord setRecordType(Integer recordType) {
        RecordType = recordType;
        return this;
    }

    public String getSource() {
        return Source;
    }

    public FinancialRecord setSource(String source) {
        Source = source;
        return this;
    }

    public Integer getIsBudget() {
        return IsBudget;
    }

    public FinancialRecord setIsBudget(Integer isBudget) {
        IsBudget = isBudget;
        return this;
    }

    public String getFinancialTypeName() {
        return FinancialTypeName;
    }

    public void setFinancialTypeName(String financialTypeName) {
        FinancialTypeName = financialTypeName;
    }

    public String getFinancialTypeIcon() {
        return FinancialTypeIcon;
    }

    public void setFinancialTypeIcon(String financialTypeIcon) {
        FinancialTypeIcon = financialTypeIcon;
    }
}
