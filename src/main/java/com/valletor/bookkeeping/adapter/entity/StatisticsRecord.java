/*
 * Mutable row of statistics data: day, record type, amount, name, icon, id and remark, each with a
 * getter and a setter that returns this for chaining. All fields are boxed or String and start as
 * null.
 */
package com.valletor.bookkeeping.adapter.entity;

public class StatisticsRecord {
    // 日期
    private String day;
    // 记录类型
    private Integer RecordType;
    // 金额
    private Integer Money;
    // 名称
    private String Name;
    // 图标
    private String Icon;
    // id
    private Integer id;
    // 记录备注
    private String Remark;


    public String getDay() {
        return day;
    }

    public StatisticsRecord setDay(String day) {
        this.day = day;
        return this;
    }

    public Integer getRecordType() {
        return RecordType;
    }

    public StatisticsRecord setRecordType(Integer recordType) {
        RecordType = recordType;
        return this;
    }

    public Integer getMoney() {
        return Money;
    }

    public StatisticsRecord setMoney(Integer money) {
        Money = money;
        return this;
    }

    public String getName() {
        return Name;
    }

    public StatisticsRecord setName(String name) {
        Name = name;
        return this;
    }

    public String getIcon() {
        return Icon;
    }

    public StatisticsRecord setIcon(String icon) {
        Icon = icon;
        return this;
    }

    public Integer getId() {
        return id;
    }

    /**
     * Takes a primitive int, unlike the other setters, so null cannot be passed here and the value
     * is autoboxed; getId still returns null until this is called.
     */
    public StatisticsRecord setId(int id) {
        this.id = id;
        return this;
    }

    public String getRemark() {
        return Remark;
    }

    public StatisticsRecord setRemark(String remark) {
        Remark = remark;
        return this;
    }
}
