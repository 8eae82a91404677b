/*
 * LitePal model for a user-defined income or expense category holding a name, an icon and a model
 * type. A no-argument constructor sits beside one that sets all four fields.
 */
package com.valletor.bookkeeping.dao;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

/**
 * 财务类型
 */
public class FinancialType extends LitePalSupport {
    public FinancialType() {}

    public FinancialType(Integer id,Integer modelType, String name, String icon) {
        this.id = id;
        this.Name = name;
        this.Icon = icon;
        this.ModelType = modelType;
    }

    @Column
    private Integer id;// id

    @Column
    private String Name;// 自定义名

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    @Column
    private String Icon;// 自定义图标

    public String getIcon() {
        return Icon;
    }

    public void setIcon(String Icon) {
        this.Icon = Icon;
    }

    @Column
    private Integer ModelType;// 进账出账 0：收入 1：支出

    /**
     * Unboxes ModelType to int, so calling it before ModelType is set throws NullPointerException;
     * getId behaves the same for id.
     */
    public int getModelType() {
        return ModelType;
    }

    public void setModelType(int ModelType) {
        this.ModelType = ModelType;
    }

    public int getId() {
        return this.id;
    }

    public void setId(int Id) {
        this.id = Id;
    }
}
