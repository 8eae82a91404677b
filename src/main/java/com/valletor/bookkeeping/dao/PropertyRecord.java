/*
 * LitePal model for a financial asset: type id, amount, bank id, and whether it counts toward
 * total assets. The two constructors differ only in whether id is supplied. BankName and BankIcon
 * carry no @Column and are filled separately by plain setters.
 */
package com.valletor.bookkeeping.dao;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

/**
 * 金融资产
 */
public class PropertyRecord extends LitePalSupport {

    /**
     * Leaves id null, so getId throws NullPointerException until an id is assigned.
     */
    public PropertyRecord(Integer TypeId,Integer money, Integer bankId, Integer isInclude) {
        this.TypeId = TypeId;
        this.Money = money;
        this.BankId = bankId;
        this.IsInclude = isInclude;
    }
    public PropertyRecord(Integer id, Integer TypeId,Integer money, Integer bankId, Integer isInclude) {
        this.id = id;
        this.TypeId = TypeId;
        this.Money = money;
        this.BankId = bankId;
        this.IsInclude = isInclude;
    }

    @Column
    private Integer id;// id

    @Column
    private Integer TypeId;// 类型

    @Column
    private Integer Money;// 金额

    @Column
    private Integer BankId;// bankId

    /**
     * Per its comment, 0 leaves the asset out of the total and 1 counts it; setIsInclude accepts
     * any int.
     */
    @Column
    private Integer IsInclude;// 是否计入总资产   0：不计入  1：计入

    private String BankName;//  银行名

    private String BankIcon;//  图标

    public int getId() {
        return this.id;
    }

    public void setId(int Id) {
        this.id = Id;
    }

    public Integer getTypeId() {
        return TypeId;
    }

    public void setTypeId(Integer typeId) {
        TypeId = typeId;
    }

    /**
     * getMoney, getBankId and getIsInclude unbox their Integer fields, so each throws
     * NullPointerException if its field is null, as happens when null was passed to a constructor.
     */
    public int getMoney() {
        return this.Money;
    }

    public void setMoney(int _Money) {
        this.Money = _Money;
    }

    public int getBankId() {
        return this.BankId;
    }

    public void setBankId(int _BankId) {
        this.BankId = _BankId;
    }

    public int getIsInclude() {
        return this.IsInclude;
    }

    public void setIsInclude(int _IsInclude) {
        this.IsInclude = _IsInclude;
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
