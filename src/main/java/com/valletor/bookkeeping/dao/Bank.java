/*
 * LitePal model for a bank card record with an id, a name and an icon string; its only constructor
 * sets all three.
 */
package com.valletor.bookkeeping.dao;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

/**
 * 银行卡
 */
public class Bank extends LitePalSupport {
    @Column
    private Integer id;// id
    @Column
    private String BankName;// 银行卡名

    @Column
    private String BankIcon;// 图标

    public Bank(Integer id, String bankName, String bankIcon) {
        this.id = id;
        this.BankName = bankName;
        this.BankIcon = bankIcon;
    }

    /**
     * Returns a primitive int, so unboxing throws NullPointerException if id was never set.
     */
    public int getId() {
        return this.id;
    }

    public void setId(int Id) {
        this.id = Id;
    }

    public void setBankName(String _BankName) {
        this.BankName = _BankName;
    }

    public String getBankName() {
        return this.BankName;
    }

    public void setBankIcon(String _BankIcon) {
        this.BankIcon = _BankIcon;
    }

    public String getBankIcon() {
        return this.BankIcon;
    }
}
