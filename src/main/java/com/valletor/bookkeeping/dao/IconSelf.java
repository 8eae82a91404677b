/*
 * LitePal model for a custom icon entry with an id, an icon string and an icon type; only an
 * all-fields constructor is declared.
 */
package com.valletor.bookkeeping.dao;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

/**
 * 自定义类型图标
 */
public class IconSelf extends LitePalSupport {


    public IconSelf(Integer id, Integer iconType, String icon) {
        this.id = id;
        this.Icon = icon;
        this.IconType = iconType;
    }

    @Column
    private Integer id;// id

    @Column
    private String Icon;// 自定义图标

    public String getIcon() {
        return Icon;
    }

    public void setIcon(String Icon) {
        this.Icon = Icon;
    }

    @Column
    private Integer IconType;// 进账出账 0：收入 1：支出

    /**
     * Unboxes IconType, so it throws NullPointerException when that field is null; getId does the
     * same for id.
     */
    public int getIconType() {
        return IconType;
    }

    public void setIconType(int IconType) {
        this.IconType = IconType;
    }

    public int getId() {
        return this.id;
    }

    public void setId(int Id) {
        this.id = Id;
    }
}
