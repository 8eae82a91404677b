/*
 * A plain holder for two display strings, a membership type and its validity text, set in the
 * constructor and changeable through the setters.
 */
package com.sydevan.sdk.common.entity;

/**
 * 我的会员：会员类型与有效期的显示文字
 */
public class MineVip {

    private String VipType;
    private String VipTime;

    public MineVip(String vipType, String vipTime) {
        VipType = vipType;
        VipTime = vipTime;
    }

    public String getVipType() {
        return VipType;
    }

    public void setVipType(String vipType) {
        VipType = vipType;
    }

    public String getVipTime() {
        return VipTime;
    }

    public void setVipTime(String vipTime) {
        VipTime = vipTime;
    }
}
